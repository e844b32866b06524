/* Stand-in for CameraX's CameraInternal: release() returns a future that is done once released. */
package f0;

public interface g0_2 {
    g4.a_2 release();
}
