/* A point inside the unit square. */
package app.channel;

public final class NormalizedPoint {
    public final double x;
    public final double y;

    public NormalizedPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
