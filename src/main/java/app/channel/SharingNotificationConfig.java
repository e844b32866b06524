/* The words of the sharing notification and whether remote control is active. */
package app.channel;

/**
 * All six fields are final and set only in the constructor, which takes them in field order. There
 * are no checks, so null strings are kept as given.
 */
public final class SharingNotificationConfig {
    public final String channelName;
    public final String title;
    public final String body;
    public final String stopLabel;
    public final String stopControlLabel;
    public final boolean controlActive;

    public SharingNotificationConfig(String channelName, String title, String body, String stopLabel,
                                     String stopControlLabel, boolean controlActive) {
        this.channelName = channelName;
        this.title = title;
        this.body = body;
        this.stopLabel = stopLabel;
        this.stopControlLabel = stopControlLabel;
        this.controlActive = controlActive;
    }
}
