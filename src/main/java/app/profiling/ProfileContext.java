/*
 * Unpacks a ModelBundle into typed profile, session and transport fields by casting; a bundle
 * holding other types fails with ClassCastException in the constructor.
 */
package app.profiling;

import app.model.ModelBundle;

public final class ProfileContext {

    public final Transport transport;

    public final Profile profile;
    public final Session session;

    public ProfileContext(ModelBundle modelBundle) {
        this.profile = (Profile) modelBundle.profile;
        this.session = (Session) modelBundle.session;
        this.transport = (Transport) modelBundle.transport;
    }

}
