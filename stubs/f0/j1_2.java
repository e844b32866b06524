/* Stand-in for CameraX's ImageReaderProxy: acquireLatestImage() gives the newest frame or null. */
package f0;

public interface j1_2 {
    z.y0_2 acquireLatestImage();
}
