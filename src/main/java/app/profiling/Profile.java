/* The Profile type that the profiling code names. */
package app.profiling;

public class Profile {
}
