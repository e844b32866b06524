/* The Transport type that the profiling code names. */
package app.profiling;

public class Transport {
}
