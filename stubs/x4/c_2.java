/* Stand-in for the scanner plugin's DetectionSpeed. */
package x4;

public enum c_2 { NO_DUPLICATES, NORMAL, UNRESTRICTED }
