/* Stand-in for AndroidX CallbackToFutureAdapter.Resolver: gets the completer, returns a label. */
package y0;

public interface j_2 {
    Object d(i_2 completer);
}
