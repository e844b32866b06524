/* Stand-in for CameraX's Futures.immediateFuture(null): U is a future that is already done. */
package k0;

public final class h_2 {
    public static final g4.a_2 U = new g4.a_2();

    static {
        U.finish(null, null, false);
    }
}
