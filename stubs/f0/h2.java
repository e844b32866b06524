/* Stand-in for CameraX capture options (passed through only). */
package f0;

public class h2 {
}
