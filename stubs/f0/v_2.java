/* Stand-in for CameraX's CameraCaptureMetaData.AwbState. */
package f0;

public enum v_2 { UNKNOWN, METERING, CONVERGED }
