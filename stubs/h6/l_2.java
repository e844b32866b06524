/* Stand-in for Kotlin's one-argument function type (Function1) under its short name. */
package h6;

public interface l_2 {
    Object f(Object value);
}
