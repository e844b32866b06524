/* Stand-in for CameraX's CaptureConfig (passed through only). */
package f0;

public class z0_2 {
}
