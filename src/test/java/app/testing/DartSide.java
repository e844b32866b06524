/*
 * Plays the host and the Dart side under Robolectric: clears the app's shared static state,
 * installs the AndroidKeyStore stand-in, starts MainActivity, then sends method calls on the host
 * channel and reads back the answers and the calls the app sent to Dart.
 */
package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import app.channel.ClipboardHelper;
import app.channel.WaslNativeBridge;

import com.yamama.wasl_remote.MainActivity;
import com.yamama.wasl_remote.WaslAccessibilityService;
import com.yamama.wasl_remote.WaslProjectionService;
import com.yamama.wasl_remote.WaslReadyService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

public final class DartSide {
    public static final String CHANNEL = "com.yamama.wasl/host";
    public static final String NOT_IMPLEMENTED = "not-implemented";
    /** The services that the host runs, as Android would: started, then stopped or stopping. */
    public static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final l5.f_2 messenger;

    private DartSide(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.messenger = WaslNativeBridge.engine.c.W;
    }

    /** Clears what an earlier test left in static fields, then launches MainActivity with focus. */
    public static DartSide start() {
        reset();
        return new DartSide(Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true));
    }

    public static void reset() {
        b5.d.a().S.clear();
        WaslNativeBridge.activity = null;
        WaslNativeBridge.engine = null;
        WaslNativeBridge.channel = null;
        WaslNativeBridge.shareSink = null;
        WaslNativeBridge.pendingShare = null;
        WaslProjectionService.running = false;
        WaslProjectionService.notificationConfig = null;
        WaslProjectionService.eventSink = null;
        WaslReadyService.ready = false;
        WaslReadyService.notificationStrings = null;
        WaslReadyService.hostCallback = null;
        WaslAccessibilityService.instance = null;
        ClipboardHelper.pendingTask = null;
        services.clear();
        hoststubs.keystore.AndroidKeyStoreProvider.install();
    }

    /** Sends one call and waits (at most five seconds) for its answer. */
    public Object call(String method, Object arguments) {
        final Object[] answer = new Object[1];
        final boolean[] answered = new boolean[1];
        messenger.handlers.get(CHANNEL).onMethodCall(new l5.o_2(method, arguments), new k5.q_2() {
            public void success(Object result) {
                answer[0] = result;
                answered[0] = true;
            }

            public void error(String code, String message, Object details) {
                answer[0] = "error:" + code;
                answered[0] = true;
            }

            public void notImplemented() {
                answer[0] = NOT_IMPLEMENTED;
                answered[0] = true;
            }
        });
        long deadline = System.currentTimeMillis() + 5000;
        while (!answered[0] && System.currentTimeMillis() < deadline) {
            idle();
            Thread.yield();
        }
        idle();
        if (!answered[0]) throw new AssertionError("no answer to " + method);
        return answer[0];
    }

    /** The calls that the app has sent to Dart on the host channel so far. */
    public List<l5.o_2> sent() {
        return messenger.sent.getOrDefault(CHANNEL, new ArrayList<>());
    }

    /** Runs the main looper, and starts and stops services as the host would, until all is done. */
    public static void idle() {
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Intent intent;
            while ((intent = host.getNextStartedService()) != null) {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService(serviceClass(name), intent).create();
                    services.put(name, service);
                }
                service.withIntent(intent).startCommand(0, 0);
                changed = true;
            }
            while ((intent = host.getNextStoppedService()) != null) {
                changed |= stop(intent.getComponent().getClassName());
            }
            for (String name : new ArrayList<>(services.keySet())) {
                if (shadowOf(services.get(name).get()).isStoppedBySelf()) changed |= stop(name);
            }
        }
    }

    private static boolean stop(String name) {
        ServiceController<? extends Service> service = services.remove(name);
        if (service != null) service.destroy();
        return service != null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
