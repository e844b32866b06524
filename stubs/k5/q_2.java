/* Stand-in for Flutter's MethodChannel.Result: the one answer to a call from Dart. */
package k5;

public interface q_2 {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
