/* Holds the profile, session and transport that a ProfileContext unpacks. */
package app.model;

public class ModelBundle {
    public final Object profile;
    public final Object session;
    public final Object transport;

    public ModelBundle(Object profile, Object session, Object transport) {
        this.profile = profile;
        this.session = session;
        this.transport = transport;
    }
}
