/* Stand-in for the scanner plugin's handler: c0 is its camera scanner. */
package w4;

public class z_2 {
    public final v_2 c0;

    public z_2(v_2 c0) {
        this.c0 = c0;
    }
}
