/* Stand-in for Flutter's MethodCallHandler: what a channel hands each call from Dart to. */
package l5;

public interface p_2 {
    void onMethodCall(o_2 call, k5.q_2 result);
}
