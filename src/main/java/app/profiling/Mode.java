/* How a registration is encoded. */
package app.profiling;

public enum Mode {
    DEFAULT
}
