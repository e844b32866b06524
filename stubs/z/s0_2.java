/* Stand-in for CameraX's ImageInfo: d() is the rotation in degrees. */
package z;

public interface s0_2 {
    int d();
}
