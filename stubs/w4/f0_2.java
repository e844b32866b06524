/* Stand-in for the scanner plugin's "no camera" error. */
package w4;

public class f0_2 extends Exception {
    public f0_2() {
        super("No camera");
    }
}
