/* Stand-in for CameraX's CameraCaptureMetaData.AeState. */
package f0;

public enum t_2 { UNKNOWN, SEARCHING, CONVERGED }
