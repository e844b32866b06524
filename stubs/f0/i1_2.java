/* Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener. */
package f0;

public interface i1_2 {
    void b(j1_2 reader);
}
