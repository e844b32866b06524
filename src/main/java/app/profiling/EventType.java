/* The EventType type that the profiling code names. */
package app.profiling;

public class EventType {
}
