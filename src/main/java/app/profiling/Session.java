/* The Session type that the profiling code names. */
package app.profiling;

public class Session {
}
