/* Stand-in for AndroidX CallbackToFutureAdapter.Completer: a(value), b() cancel, c(failure). */
package y0;

public final class i_2 {
    public final g4.a_2 future;

    public i_2(g4.a_2 future) {
        this.future = future;
    }

    public boolean a(Object value) {
        return future.finish(value, null, false);
    }

    public boolean b() {
        return future.finish(null, null, true);
    }

    public boolean c(Throwable failure) {
        return future.finish(null, failure, false);
    }
}
