/* Stand-in for CameraX's CameraCaptureResultImageInfo: an image info carrying capture result a. */
package l0;

public final class b_2 implements z.s0_2 {
    public final f0.x_2 a;
    public final int rotation;

    public b_2(f0.x_2 a, int rotation) {
        this.a = a;
        this.rotation = rotation;
    }

    @Override
    public int d() {
        return rotation;
    }
}
