/* Stand-in for AndroidX arch Function: apply_2(input) returns the mapped value. */
package h;

public interface a_2 {
    Object apply_2(Object input);
}
