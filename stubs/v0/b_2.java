/* Stand-in for CameraX's Camera: l() is its camera control. */
package v0;

public final class b_2 {
    public final f0.d0_2 control;

    public b_2(f0.d0_2 control) {
        this.control = control;
    }

    public f0.d0_2 l() {
        return control;
    }
}
