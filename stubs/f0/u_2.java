/* Stand-in for CameraX's CameraCaptureMetaData.AfState. */
package f0;

public enum u_2 { UNKNOWN, SCANNING, PASSIVE_FOCUSED, LOCKED_FOCUSED }
