/* Stand-in for CameraX's CameraControl. */
package f0;

public interface d0_2 {
}
