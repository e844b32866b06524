/* Stand-in for a Kotlin-compiled helper: n(message) is error()/checkNotNull's failure. */
package a1;

public final class e_2 {
    public static void n(String message) {
        throw new IllegalStateException(message);
    }
}
