/* Stand-in for Kotlin's Pair: two values, first and second. */
package u5;

public final class g_2 {
    public final Object first;
    public final Object second;

    public g_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
