/* Stand-in for CameraX's CameraControlInternal: i(ratio) sets the zoom ratio. */
package f0;

public class c_2 implements d0_2 {
    public float zoomRatio = 1.0f;

    public void i(float ratio) {
        zoomRatio = ratio;
    }
}
