/* Stand-in for Flutter's DartEntrypoint: a bundle path and a function name. */
package c5;

public final class a_2 {
    public final String bundlePath;
    public final String function;

    public a_2(String bundlePath, String function) {
        this.bundlePath = bundlePath;
        this.function = function;
    }
}
