/* Stand-in for CameraX's ImageProxy: h() its info, close() releases it. */
package z;

public interface y0_2 {
    s0_2 h();

    void close();
}
