/* Stand-in for AndroidX CallbackToFutureAdapter.getFuture: a future whose completer the resolver gets. */
package y3;

public final class kc {
    public static g4.a_2 a(y0.j_2 resolver) {
        g4.a_2 future = new g4.a_2();
        resolver.d(new y0.i_2(future));
        return future;
    }
}
