/*
 * The zero-shutter-lag control: c is the ring buffer of settled frames that TaskDispatcher kind 3
 * fills.
 */
package app.vision;

public final class y0_2 {
    public final a1.i_2 c;

    public y0_2() {
        this.c = new a1.i_2(new a1.e_2());
    }
}
