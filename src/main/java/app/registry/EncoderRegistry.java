/*
 * Keeps the descriptions that the encoder sets register, in registration order, and makes the
 * exception that encoders throw for a type they cannot encode.
 */
package app.registry;

import app.profiling.Registration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EncoderRegistry {
    /**
     * Only register and registered touch this list, and both are static synchronized, so every
     * access holds the class lock.
     */
    private static final List<Description> registered = new ArrayList<>();

    public static final class Description {
        public final Class<?> type;
        public final Registration registration;

        /**
         * The constructor is package-private, so code outside app.registry gets a Description only
         * through describe.
         */
        Description(Class<?> type, Registration registration) {
            this.type = type;
            this.registration = registration;
        }
    }

    public static Description describe(Class<?> type, Registration registration) {
        return new Description(type, registration);
    }

    /**
     * Duplicates are not rejected: registering the same description twice lists it twice.
     */
    public static synchronized void register(Description description) {
        registered.add(description);
    }

    public static synchronized List<Description> registered() {
        // The list is copied under the lock and then wrapped, so callers get a snapshot that later
        // register calls do not change and that they cannot modify.
        return Collections.unmodifiableList(new ArrayList<>(registered));
    }

    public static IllegalArgumentException missingEncoder(Object obj) {
        // The exception is returned, not thrown. A null gives "No encoder registered for null"; a
        // Profile gives "...for app.profiling.Profile".
        String type = obj == null ? "null" : obj.getClass().getName();
        return new IllegalArgumentException("No encoder registered for " + type);
    }
}
