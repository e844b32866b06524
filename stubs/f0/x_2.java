/* Stand-in for CameraX's CameraCaptureResult: g() focus, e() exposure, f() white balance states. */
package f0;

public final class x_2 {
    public final u_2 af;
    public final t_2 ae;
    public final v_2 awb;

    public x_2(u_2 af, t_2 ae, v_2 awb) {
        this.af = af;
        this.ae = ae;
        this.awb = awb;
    }

    public u_2 g() {
        return af;
    }

    public t_2 e() {
        return ae;
    }

    public v_2 f() {
        return awb;
    }
}
