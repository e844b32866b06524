/* Stand-in for CameraX's CameraInfoInternal, passed through when use-case configs are merged. */
package f0;

public class e0_2 {
}
