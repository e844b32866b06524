/* Stand-in for CameraX's SessionConfig (passed through only). */
package f0;

public class b2_2 {
}
