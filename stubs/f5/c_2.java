/* Stand-in for Flutter's application info: b is the asset bundle path. */
package f5;

public final class c_2 {
    public final String b;

    public c_2(String bundlePath) {
        this.b = bundlePath;
    }
}
