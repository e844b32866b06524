/* Stand-in for CameraX's AsyncFunction: apply(input) returns a future. */
package k0;

public interface a_2 {
    g4.a_2 apply(Object input);
}
