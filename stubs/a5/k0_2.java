/* Stand-in for Flutter's key-event responder callback: c(handled) receives whether Dart handled it. */
package a5;

public class k0_2 {
    public Boolean handled;

    public void c(boolean handled) {
        this.handled = handled;
    }
}
