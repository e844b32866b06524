/*
 * Bridges a Flutter host engine to Android-side features: encrypted key/value storage,
 * share-request notifications, a ready-state foreground service, session capabilities, focus
 * queries and guarded clipboard access. getOrCreateEngine caches one engine under "wasl_main" and
 * calls setupChannels, which stores the engine and its "com.yamama.wasl/host" channel in static
 * fields and points the projection, share-ask and ready dispatchers at that channel on the main
 * looper. Incoming calls reach handleMethodCall, which returns true once it has answered the
 * result and false so that callers such as handleNotificationCall can try their own methods.
 * Static fields are the shared state between these entry points, the activity and the services.
 */
package app.channel;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.service.quicksettings.TileService;
import android.util.Base64;

import callbacks.FailureCallback;

import com.yamama.wasl_remote.MainActivity;
import com.yamama.wasl_remote.R;
import com.yamama.wasl_remote.ShareAskReceiver;
import com.yamama.wasl_remote.WaslAccessibilityService;
import com.yamama.wasl_remote.WaslProjectionService;
import com.yamama.wasl_remote.WaslReadyService;
import com.yamama.wasl_remote.WaslShareTile;

import dispatch.ReadyEventSink;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public abstract class ChannelHandler {
    /**
     * Channel bound to the current engine; it is replaced each time setupChannels sees a different
     * engine.
     */
    public static q1.r_2 channel;
    /**
     * Engine the static channel and dispatchers were last set up for; setupChannels compares
     * against it to skip repeat setup.
     */
    public static g1.c_2 engine;
    /**
     * Current activity, if any. The clipboard and capability paths read it and treat null as
     * having no foreground window.
     */
    public static MainActivity activity;
    /**
     * Sink that delivers share-ask answers to the host; it stays null until setupChannels has run,
     * and handleAskIntent parks answers in pendingAsk meanwhile.
     */
    public static HandlerDispatcher shareAskSink;
    /**
     * Single slot for an ask answer that could not be delivered yet. A newer answer overwrites an
     * older one, and "shareAsk.pending" returns it once and then clears it.
     */
    public static Object pendingAsk;
    // PNG file signature
    public static final byte[] pngSignature = {-119, 80, 78, 71, 13, 10, 26, 10};

    /**
     * Wires the static dispatchers to a new engine. The early return makes repeat calls with the
     * same engine harmless, so getOrCreateEngine and other callers need not track whether setup
     * already happened. All dispatchers share one Handler on the main looper, so events they send
     * are posted from the main thread. The MethodCallHandler gets the application context so it
     * does not hold an activity.
     */
    public static void setupChannels(final Context context, g1.c_2 newEngine) {
        if (engine == newEngine) {
            return;
        }
        engine = newEngine;
        Context applicationContext = context.getApplicationContext();
        q1.r_2 hostChannel = new q1.r_2(newEngine.c.h, "com.yamama.wasl/host");
        channel = hostChannel;
        Handler handler = new Handler(Looper.getMainLooper());
        WaslProjectionService.dispatcher = new HandlerDispatcher(handler, hostChannel, 0);
        shareAskSink = new HandlerDispatcher(handler, hostChannel, 1);
        WaslReadyService.events = new ReadyEventSink(1, handler, hostChannel);
        hostChannel.b(new MethodCallHandler(applicationContext));
    }

    /**
     * Tries the shared handler first and only falls back to the notification methods when it
     * returned false. Both "notificationsEnabled" and "requestNotifications" answer with the
     * current areNotificationsEnabled value and show no prompt here. Any other method gets
     * notImplemented.
     */
    public static void handleNotificationCall(Context context, q1.o_2 call, p1.k_2 result) {
        if (handleMethodCall(context, call, result)) {
            return;
        }
        String method = call.a;
        if (k2.i_2.a(method, "notificationsEnabled") || k2.i_2.a(method, "requestNotifications")) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            result.success(Boolean.valueOf(notificationManager.areNotificationsEnabled()));
            return;
        }
        result.notImplemented();
    }

    /**
     * Splits inputType into a class (low four bits, mask 15) and a variation (mask 4080). Class 2
     * with variation 16, or class 1 with variation 128, 144 or 224, counts as "protected"; other
     * classes 1 to 4 are "editable" and everything else "unknown". Example: 129 gives class 1 and
     * variation 128, so "protected"; 1 gives class 1 and variation 0, so "editable"; 0 gives
     * "unknown". The protected test runs first, so those variations never fall through to
     * "editable".
     */
    public static final String classifyInputType(int inputType) {
        int inputClass = inputType & 15;
        int variation = 4080 & inputType;
        if ((inputClass == 2 && variation == 16) || (inputClass == 1 && u.a_2.w(new Integer[]{128, 144, 224}).contains(Integer.valueOf(variation)))) {
            return "protected";
        }
        return (inputClass == 1 || inputClass == 2 || inputClass == 3 || inputClass == 4) ? "editable" : "unknown";
    }

    /**
     * Returns the engine cached under "wasl_main" when present, so every caller shares one engine.
     * Otherwise it builds one on the application context, starts its "main" entrypoint, caches it
     * under the same key and wires its channels. It throws AssertionError when loader.b is false,
     * before anything is cached, so a later call can retry.
     */
    public static g1.c_2 getOrCreateEngine(ContextWrapper contextWrapper) {
        g1.c_2 cachedEngine = (g1.c_2) g1.d_2.a().a.get("wasl_main");
        if (cachedEngine != null) {
            return cachedEngine;
        }
        g1.c_2 newEngine = new g1.c_2(contextWrapper.getApplicationContext(), null, new io.flutter.plugin.platform.k_2());
        k1.d_2 loader = (k1.d_2) e1.b_2.z().e;
        if (!loader.b) {
            throw new AssertionError("DartEntrypoints can only be created once a FlutterEngine is created.");
        }
        h1.a_2 entrypoint = new h1.a_2(loader.e.b, "main");
        newEngine.c.b(entrypoint, null);
        g1.d_2.a().a.put("wasl_main", newEngine);
        setupChannels(contextWrapper, newEngine);
        return newEngine;
    }

    /**
     * Reads a normalised point from a map. Both "x" and "y" must be Numbers and both must lie in
     * the closed range 0 to 1; otherwise the result is null. Example: {x: 0.25, y: 1} gives a
     * point (0.25, 1.0); {x: 1.5, y: 0.2} or a map missing "y" gives null. Non-number values such
     * as strings also give null rather than throwing.
     */
    public static ScrollPoint parsePoint(Map<?, ?> map) {
        double doubleValueoubleValue = 0.0d;
        double dValue = 1.0d;
        Object obj2 = map.get("x");
        Number tk = obj2 instanceof Number ? (Number) obj2 : null;
        if (tk != null) {
            doubleValueoubleValue = tk.doubleValue();
            Object obj32 = map.get("y");
            Number townKey = obj32 instanceof Number ? (Number) obj32 : null;
            if (townKey != null) {
                dValue = townKey.doubleValue();
                if (0.0d <= doubleValueoubleValue && doubleValueoubleValue <= 1.0d && 0.0d <= dValue && dValue <= 1.0d) {
                    return new ScrollPoint(doubleValueoubleValue, dValue);
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Builds the sharing notification wording from an optional map, treating a null map or any
     * non-String value as missing. Defaults are "Wasl" for channel and title, an empty body,
     * "Stop" and "Stop control" for the two action labels. control is true only when the map's
     * "control" entry is Boolean.TRUE, so a missing map or a string "true" leaves it false.
     */
    public static Words parseNotificationSpec(Map<?, ?> map) {
        String title = "Wasl";
        Object channelValue = map != null ? map.get("channel") : null;
        String channelName = channelValue instanceof String ? (String) channelValue : null;
        if (channelName == null) {
            channelName = "Wasl";
        }
        Object titleValue = map != null ? map.get("title") : null;
        String titleText = titleValue instanceof String ? (String) titleValue : null;
        if (titleText != null) {
            title = titleText;
        }
        Object bodyValue = map != null ? map.get("body") : null;
        String body = bodyValue instanceof String ? (String) bodyValue : null;
        if (body == null) {
            body = "";
        }
        Object stopValue = map != null ? map.get("stop") : null;
        String stop = stopValue instanceof String ? (String) stopValue : null;
        if (stop == null) {
            stop = "Stop";
        }
        Object stopControlValue = map != null ? map.get("stopControl") : null;
        String stopControl = stopControlValue instanceof String ? (String) stopControlValue : null;
        return new Words(channelName, title, body, stop, stopControl == null ? "Stop control" : stopControl, map != null && k2.i_2.a(map.get("control"), Boolean.TRUE));
    }

    /**
     * Turns an activity intent carrying an ask id into an answer map of askId plus allow (false
     * when that extra is absent). The extras are removed so the same intent is not answered twice
     * if it is handled again, and the ask notification is cancelled using the same id formula as
     * "shareAsk.show". When deferred is true, or no sink exists yet, the answer waits in
     * pendingAsk for the host to collect through "shareAsk.pending"; intents without the ask extra
     * are ignored.
     */
    public static void handleAskIntent(MainActivity mainActivity, Intent intent, boolean deferred) {
        String askId;
        if (intent != null && (askId = intent.getStringExtra("com.yamama.wasl_remote.ASK")) != null) {
            Map askMap = z1.r_2.C(new y1.b_2[]{new y1.b_2("askId", askId), new y1.b_2("allow", Boolean.valueOf(intent.getBooleanExtra("com.yamama.wasl_remote.ASK_ALLOW", false)))});
            intent.removeExtra("com.yamama.wasl_remote.ASK");
            intent.removeExtra("com.yamama.wasl_remote.ASK_ALLOW");
            NotificationManager notificationManager = mainActivity.getSystemService(NotificationManager.class);
            notificationManager.cancel(23040 + (askId.hashCode() & 4095));
            if (deferred) {
                pendingAsk = askMap;
                return;
            }
            HandlerDispatcher sink = shareAskSink;
            if (sink != null) {
                sink.accept(askMap);
            } else {
                pendingAsk = askMap;
            }
        }
    }

    /**
     * Builds the ongoing sharing notification on the "wasl_share" channel. Its chronometer counts
     * from WaslProjectionService.startedAt, and tapping it opens MainActivity. A Stop action
     * always sends STOP_SHARING to WaslProjectionService. A second action sends STOP_CONTROL and
     * is added only when words.control is true. Each action has its own request code and action
     * string, so the two PendingIntents stay distinct. On API 31 and above the builder also passes
     * through GraphicsApi.setForegroundServiceImmediate.
     */
    public static Notification buildSharingNotification(Context context, Words words) {
        Notification.Builder builder = new Notification.Builder(context, "wasl_share").setSmallIcon(R.drawable.ic_stat_wasl).setContentTitle(words.title).setContentText(words.body).setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 201326592)).setCategory("service").setOngoing(true).setOnlyAlertOnce(true).setShowWhen(true).setUsesChronometer(true).setWhen(WaslProjectionService.startedAt);
        if (Build.VERSION.SDK_INT >= 31) {
            GraphicsApi.setForegroundServiceImmediate(builder);
        }
        Icon icon = Icon.createWithResource(context, R.drawable.ic_stat_wasl);
        builder.addAction(new Notification.Action.Builder(icon, words.stopLabel, PendingIntent.getService(context, 1534507292, new Intent(context, WaslProjectionService.class).setAction("com.yamama.wasl_remote.STOP_SHARING"), 201326592)).build());
        if (words.control) {
            builder.addAction(new Notification.Action.Builder(icon, words.stopControlLabel, PendingIntent.getService(context, 431828381, new Intent(context, WaslProjectionService.class).setAction("com.yamama.wasl_remote.STOP_CONTROL"), 201326592)).build());
        }
        return builder.build();
    }

    // Reads a big-endian 32-bit integer at the given offset.
    public static final int readInt(int offset, byte[] bytes) {
        // Each byte is masked with 255 before shifting so negative Java bytes do not sign-extend
        // into the higher bits. Example: bytes 0, 0, 1, 0 give 256, and bytes 255, 255, 255, 255
        // give -1. The caller must ensure offset + 3 is inside the array or an
        // ArrayIndexOutOfBoundsException is thrown.
        return ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8) | (bytes[offset + 3] & 255);
    }

    /**
     * Asks the system to bind WaslShareTile so it can refresh its state. Any exception is
     * swallowed, so a tile refresh never breaks the notification update that calls this.
     */
    public static void requestTileUpdate(Context context) {
        try {
            TileService.requestListeningState(context, new ComponentName(context, (Class<?>) WaslShareTile.class));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true whenever it has answered result, including with an error, and false only for
     * methods it does not know, so callers can chain other handlers. Methods starting with
     * "vault." never return false; an unknown vault method gets notImplemented.
     */
    public static boolean handleMethodCall(final Context context, final q1.o_2 call, final p1.k_2 result) {
        // Fallback used when a call's arguments are not a Map, so the map-reading branches below
        // can read entries without null checks.
        Map map = z1.p_2.d;
        if (call.a.startsWith("vault.")) {
            // Every failure in the vault branch lands in the catch below as a single VAULT_ERROR.
            // That covers a missing key, a key outside 1 to 512 characters, a value over 1024
            // characters, keystore trouble, a corrupt stored entry or a failed commit.
            try {
                String key = (String) call.a("key");
                if (key == null) {
                    throw new IllegalArgumentException();
                }
                if (1 <= key.length() && key.length() < 513) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("wasl_vault_ciphertext", 0);
                    String method = call.a;
                    if (method != null) {
                        // Dispatches on the name's hash and then confirms with equals, so a hash
                        // collision still reaches notImplemented.
                        int methodHash = method.hashCode();
                        if (methodHash != 353896739) {
                            if (methodHash != 1535274962) {
                                if (methodHash == 1824980199 && method.equals("vault.delete")) {
                                    // Deleting a key that was never written still succeeds with
                                    // null.
                                    sharedPreferences.edit().remove(key).apply();
                                    result.success(null);
                                    return true;
                                }
                            } else if (method.equals("vault.read")) {
                                String stored = sharedPreferences.getString(key, null);
                                // An unknown key reads as null rather than an error, which lets
                                // the host tell "never stored" apart from the VAULT_ERROR of a
                                // decrypt failure.
                                if (stored == null) {
                                    result.success(null);
                                    return true;
                                }
                                // Stored as "<iv>:<ciphertext>", both Base64
                                List parts = p2.m_2.W(stored, new String[]{":"});
                                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                                // Decrypts with the stored IV as the GCM nonce and a 128-bit tag.
                                // If the key was regenerated or the ciphertext altered, doFinal
                                // throws and the caller gets VAULT_ERROR instead of wrong data.
                                cipher.init(2, getOrCreateVaultKey(), new GCMParameterSpec(128, Base64.decode((String) parts.get(0), 2)));
                                byte[] plain = cipher.doFinal(Base64.decode((String) parts.get(1), 2));
                                result.success(new String(plain, p2.a_2.a));
                                return true;
                            }
                        } else if (method.equals("vault.write")) {
                            String value = (String) call.a("value");
                            if (value == null) {
                                throw new IllegalArgumentException();
                            }
                            // Length is counted in chars before encoding; for example 1024 chars
                            // is accepted and 1025 is rejected.
                            if (value.length() > 1024) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            Cipher cipher2 = Cipher.getInstance("AES/GCM/NoPadding");
                            // No IV is supplied, so the keystore picks a fresh random one per
                            // write; it is read back with getIV and stored in front of the
                            // ciphertext. The Base64 flag matches the one used when reading, so
                            // the stored text round-trips.
                            cipher2.init(1, getOrCreateVaultKey());
                            String encoded = Base64.encodeToString(cipher2.getIV(), 2) + ":" + Base64.encodeToString(cipher2.doFinal(value.getBytes(p2.a_2.a)), 2);
                            // commit is synchronous so that success is only reported once the
                            // entry is on disk; a false return becomes VAULT_ERROR through the
                            // exception.
                            if (sharedPreferences.edit().putString(key, encoded).commit()) {
                                result.success(null);
                                return true;
                            }
                            throw new IllegalStateException();
                        }
                    }
                    result.notImplemented();
                    return true;
                }
                throw new IllegalArgumentException("Failed requirement.");
            } catch (Exception ignored) {
                result.error("VAULT_ERROR", "Android secure storage is unavailable. Sign in again.", null);
                return true;
            }
        }
        String method = call.a;
        if (method != null) {
            switch (method) {
                case "shareAsk.cancel": {
                    String askId = (String) call.a("askId");
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    // Uses the same id formula as "shareAsk.show", so a missing askId cancels
                    // whatever notification the empty-string id maps to.
                    notificationManager.cancel(23040 + ((askId != null ? askId : "").hashCode() & 4095));
                    result.success(null);
                    return true;
                }
                case "shareAsk.pending":
                    // Read-and-clear: the host gets the parked answer, or null, at most once.
                    result.success(pendingAsk);
                    pendingAsk = null;
                    return true;
                case "shareAsk.show": {
                    Object arguments = call.b;
                    Map map2 = arguments instanceof Map ? (Map) arguments : null;
                    if (map2 == null) {
                        map2 = map;
                    }
                    Object askIdValue = map2.get("askId");
                    String askId = askIdValue instanceof String ? (String) askIdValue : null;
                    // Without a String askId no notification is posted, yet the call still
                    // succeeds.
                    if (askId != null) {
                        NotificationManager notificationManager2 = context.getSystemService(NotificationManager.class);
                        Object channelValue = map2.get("channel");
                        String channelName = channelValue instanceof String ? (String) channelValue : null;
                        // Creates the channel on every show; the label falls back to "Requests"
                        // when the host sends no "channel" string.
                        NotificationChannel notificationChannel = new NotificationChannel("wasl_ask", channelName == null ? "Requests" : channelName, 4);
                        notificationChannel.setShowBadge(false);
                        notificationManager2.createNotificationChannel(notificationChannel);
                        // Per-request notification id derived from the ask id
                        int notificationId = 23040 + (askId.hashCode() & 4095);
                        // The notification id doubles as the request code, so each ask gets its
                        // own PendingIntents. Allow opens MainActivity with the ask extras, and
                        // handleAskIntent then answers with allow true; a body tap only opens it.
                        PendingIntent activity = PendingIntent.getActivity(context, notificationId, new Intent(context, MainActivity.class).addFlags(805306368).putExtra("com.yamama.wasl_remote.ASK", askId).putExtra("com.yamama.wasl_remote.ASK_ALLOW", true), 201326592);
                        // Decline goes to ShareAskReceiver as a broadcast with only the ask id,
                        // without opening the activity.
                        PendingIntent broadcast = PendingIntent.getBroadcast(context, notificationId, new Intent(context, ShareAskReceiver.class).setAction("com.yamama.wasl_remote.ASK_DECLINE").putExtra("com.yamama.wasl_remote.ASK", askId), 201326592);
                        Object expiresValue = map2.get("expires");
                        Number number = expiresValue instanceof Number ? (Number) expiresValue : null;
                        // Timeout is the remaining time until "expires", in the same milliseconds
                        // as currentTimeMillis. Example: expires equal to now plus 30000 gives
                        // 30000 ms. A missing or past expiry gives zero or less, and the check
                        // below then leaves the notification without a timeout.
                        long timeout = (number != null ? number.longValue() : 0L) - System.currentTimeMillis();
                        Object titleValue = map2.get("title");
                        String title = titleValue instanceof String ? (String) titleValue : null;
                        Object bodyValue = map2.get("body");
                        String body = bodyValue instanceof String ? (String) bodyValue : null;
                        Object declineValue = map2.get("decline");
                        String declineLabel = declineValue instanceof String ? (String) declineValue : null;
                        Object allowValue = map2.get("allow");
                        String allowLabel = allowValue instanceof String ? (String) allowValue : null;
                        Notification.Builder builderSetCategory = new Notification.Builder(context, "wasl_ask").setSmallIcon(R.drawable.ic_stat_wasl).setContentTitle(title == null ? "" : title).setContentText(body == null ? "" : body).setStyle(new Notification.BigTextStyle().bigText(body == null ? "" : body)).setCategory("call");
                        Notification.Action.Builder builder = new Notification.Action.Builder((Icon) null, declineLabel == null ? "Decline" : declineLabel, broadcast);
                        Notification.Action.Builder builder2 = new Notification.Action.Builder((Icon) null, allowLabel == null ? "Allow" : allowLabel, activity);
                        // Decline is added before Allow, so the two actions appear in that order;
                        // auto-cancel removes the notification when its body is tapped.
                        Notification.Builder builderAddAction = builderSetCategory.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 201326592)).setAutoCancel(true).addAction(builder.build());
                        builderAddAction.addAction(builder2.build());
                        if (timeout > 0) {
                            builderAddAction.setTimeoutAfter(timeout);
                        }
                        Notification notification = builderAddAction.build();
                        notificationManager2.notify(notificationId, notification);
                    }
                    result.success(null);
                    return true;
                }
                case "ready.start": {
                    Object arguments = call.b;
                    Map settings = arguments instanceof Map ? (Map) arguments : null;
                    if (settings == null) {
                        settings = map;
                    }
                    // The settings map goes to the service in memory and is also persisted.
                    // Non-String fields are written as null. turnedOff is cleared and enabled set
                    // to true before the service starts, so a fresh start does not report an
                    // earlier turn-off.
                    WaslReadyService.settings = settings;
                    SharedPreferences.Editor editor = context.getSharedPreferences("wasl_ready", 0).edit();
                    Object channelValue = settings.get("channel");
                    SharedPreferences.Editor editor2 = editor.putString("channel", channelValue instanceof String ? (String) channelValue : null);
                    Object titleValue = settings.get("title");
                    SharedPreferences.Editor editor3 = editor2.putString("title", titleValue instanceof String ? (String) titleValue : null);
                    Object bodyValue = settings.get("body");
                    SharedPreferences.Editor editor4 = editor3.putString("body", bodyValue instanceof String ? (String) bodyValue : null);
                    Object offValue = settings.get("off");
                    editor4.putString("off", offValue instanceof String ? (String) offValue : null).remove("turnedOff").putBoolean("enabled", true).apply();
                    context.startForegroundService(new Intent(context, WaslReadyService.class));
                    result.success(null);
                    return true;
                }
                case "ready.stop":
                    // enabled is persisted as false before stopping, so stored state already shows
                    // the service is off.
                    context.getSharedPreferences("wasl_ready", 0).edit().putBoolean("enabled", false).apply();
                    context.stopService(new Intent(context, WaslReadyService.class));
                    result.success(null);
                    return true;
                case "ready.takeOff": {
                    SharedPreferences sharedPreferences2 = context.getSharedPreferences("wasl_ready", 0);
                    // Read-and-clear flag: true at most once per turn-off, then false until it is
                    // set again.
                    boolean turnedOff = sharedPreferences2.getBoolean("turnedOff", false);
                    sharedPreferences2.edit().remove("turnedOff").apply();
                    result.success(Boolean.valueOf(turnedOff));
                    return true;
                }
                case "ready.running":
                    result.success(Boolean.valueOf(WaslReadyService.running));
                    return true;
                case "sessionCapabilities": {
                    WaslAccessibilityService waslAccessibilityServiceAvailable = WaslAccessibilityService.instance;
                    // The accessibility service counts only when it exists, is connected and is
                    // not suspended; scrolling, scroll targets and editable focus all depend on
                    // this.
                    final boolean zAvailable = waslAccessibilityServiceAvailable != null && waslAccessibilityServiceAvailable.connected && !waslAccessibilityServiceAvailable.isSuspended();
                    MainActivity mainActivity = activity;
                    // Clipboard formats are offered only while the activity has window focus and
                    // the keyguard is unlocked; otherwise both read and write get z1.o_2.d.
                    List list = mainActivity != null && activity == mainActivity && mainActivity.hasWindowFocus() && !mainActivity.getSystemService(KeyguardManager.class).isKeyguardLocked() ? Clipboard.formats : z1.o_2.d;
                    // editableFocus additionally needs API 33. clipboardRevision and
                    // clipboardOwner are always reported false.
                    Map mapOf = z1.r_2.C(new y1.b_2[]{new y1.b_2("horizontalScroll", Boolean.valueOf(zAvailable)), new y1.b_2("scrollTarget", Boolean.valueOf(zAvailable)), new y1.b_2("editableFocus", Boolean.valueOf(zAvailable && Build.VERSION.SDK_INT >= 33)), new y1.b_2("clipboardRead", list), new y1.b_2("clipboardWrite", list), new y1.b_2("clipboardRevision", Boolean.FALSE), new y1.b_2("clipboardOwner", Boolean.FALSE)});
                    result.success(mapOf);
                    return true;
                }
                case "sessionClipboardCancel": {
                    SessionHolder sessionHolder = Clipboard.session;
                    // Increments the generation that every SessionMatch is built with, and cancels
                    // any in-flight write task.
                    sessionHolder.generation += 1;
                    ClipboardWriteTask clipboardWriteTask = Clipboard.writeTask;
                    if (clipboardWriteTask != null) {
                        clipboardWriteTask.cancel();
                    }
                    result.success(null);
                    return true;
                }
                case "sessionClipboardRead":
                    // Both clipboard methods leave the switch and share the code after it.
                    break;
                case "sessionClipboardWrite":
                    break;
                case "sessionFocus": {
                    WaslAccessibilityService waslAccessibilityService = WaslAccessibilityService.instance;
                    if (waslAccessibilityService == null) {
                        result.success(null);
                        return true;
                    }
                    ResultCallback callback = new ResultCallback(0, result);
                    // Focus is queried only on API 33 and above with a connected, unsuspended
                    // service. In every other case pendingFocus is cleared and the result gets
                    // null, so a caller always gets an answer.
                    if (Build.VERSION.SDK_INT >= 33 && waslAccessibilityService.connected && !waslAccessibilityService.isSuspended()) {
                        FlakyStateHolder focusState = waslAccessibilityService.focusState;
                        if (focusState == null) {
                            callback.accept(null);
                            return true;
                        }
                        WaslAccessibilityService.queryFocus(waslAccessibilityService, focusState, callback);
                        return true;
                    }
                    waslAccessibilityService.pendingFocus = null;
                    callback.accept(null);
                    return true;
                }
                default:
                    // Unknown methods return false so that handleNotificationCall or another
                    // handler can take them.
                    return false;
            }
            MainActivity mainActivity = activity;
            if (mainActivity == null) {
                // Without an activity, a read answers null and a write answers false, the same
                // values the paths below use for refusal.
                result.success(k2.i_2.a(call.a, "sessionClipboardRead") ? null : Boolean.FALSE);
                return true;
            }
            boolean fromHost = k2.i_2.a(call.a("host"), Boolean.TRUE);
            long focusedAt = mainActivity.focusedAt;
            WaslAccessibilityService accessibilityService = WaslAccessibilityService.instance;
            // ForegroundCheck captures the activity's focusedAt, whether the host flagged the
            // request, and the accessibility service with its connectedAt, or null when there is
            // no service.
            ForegroundCheck foregroundCheck = new ForegroundCheck(mainActivity, focusedAt, fromHost, accessibilityService, accessibilityService != null ? Long.valueOf(accessibilityService.connectedAt) : null);
            SessionHolder session = Clipboard.session;
            // SessionMatch pairs the current generation with the session and the foreground check;
            // its check() gates both paths, and it is also handed to the async work and the
            // forwarders.
            SessionMatch sessionMatch = new SessionMatch(session.generation, session, foregroundCheck);
            if (!k2.i_2.a(call.a, "sessionClipboardRead")) {
                String format = (String) call.a("format");
                String text = (String) call.a("text");
                byte[] bytes = (byte[]) call.a("bytes");
                ResultForwarder resultForwarder = new ResultForwarder(result, sessionMatch, 1);
                // A failed check refuses the write before any argument is inspected.
                if (!((Boolean) sessionMatch.check()).booleanValue()) {
                    resultForwarder.accept(Boolean.FALSE);
                    return true;
                }
                if (k2.i_2.a(format, "text/plain")) {
                    // Plain text must be 1 to 16000 characters; an empty string or a missing text
                    // gives false without touching the clipboard.
                    boolean written = (text != null && 1 <= text.length() && text.length() < 16001) && Clipboard.writeClip(mainActivity, ClipData.newPlainText("Wasl", text), sessionMatch).written;
                    resultForwarder.accept(Boolean.valueOf(written));
                    return true;
                }
                if (k2.i_2.a(format, "image/png")) {
                    // PNG payloads must be 1 to 8388608 bytes (8 × 1024 × 1024). The bytes are
                    // processed off the calling path by runAsync, and its failure and success
                    // handlers answer the result.
                    if (bytes == null || 1 > bytes.length || bytes.length >= 8388609) {
                        resultForwarder.accept(Boolean.FALSE);
                        return true;
                    }
                    Context applicationContext = mainActivity.getApplicationContext();
                    Clipboard.runAsync(new ClipboardLoader(1, bytes, applicationContext), new FailureCallback(2, resultForwarder), new ImageWriteHandler(sessionMatch, mainActivity, resultForwarder));
                    return true;
                }
                // Formats other than text/plain and image/png are refused.
                resultForwarder.accept(Boolean.FALSE);
                return true;
            }
            List requestedFormats = (List) call.a("formats");
            boolean metadataOnly = k2.i_2.a(call.a("metadataOnly"), Boolean.TRUE);
            ResultForwarder resultForwarder2 = new ResultForwarder(result, sessionMatch, 0);
            List supportedFormats = Clipboard.formats;
            if (requestedFormats == null) {
                // Missing formats mean every supported format. The request's order sets the
                // preference used below.
                requestedFormats = supportedFormats;
            }
            // Proceed only if at least one requested format is supported
            boolean anySupported = false;
            // anySupported stays false when the check fails or the list is empty, so both cases
            // return null before the clipboard is touched.
            if (((Boolean) sessionMatch.check()).booleanValue() && !requestedFormats.isEmpty()) {
                for (Object requested : requestedFormats) {
                    if (supportedFormats.contains(requested)) {
                        anySupported = true;
                        break;
                    }
                }
            }
            if (!anySupported) {
                resultForwarder2.accept(null);
                return true;
            }
            ClipboardManager clipboardManager = mainActivity.getSystemService(ClipboardManager.class);
            try {
                ClipDescription primaryClipDescription = clipboardManager.getPrimaryClipDescription();
                ArrayList stringFormats = new ArrayList();
                // Non-String entries are dropped before matching, so a malformed list entry is
                // skipped instead of failing the cast.
                for (Object requested : requestedFormats) {
                    if (requested instanceof String) {
                        stringFormats.add(requested);
                    }
                }
                ArrayList availableFormats = new ArrayList();
                for (Object next : stringFormats) {
                    String mimeType = (String) next;
                    // A format counts as available only if it is supported and the primary clip's
                    // description has that MIME type. Example: request [image/png, text/plain]
                    // while the clip holds only text gives [text/plain].
                    if (supportedFormats.contains(mimeType) && primaryClipDescription != null && primaryClipDescription.hasMimeType(mimeType)) {
                        availableFormats.add(next);
                    }
                }
                // Metadata-only reads return just the first available format, so the clip content
                // is not read; with no match the answer is null.
                if (metadataOnly || availableFormats.isEmpty()) {
                    String firstFormat = (String) (availableFormats.isEmpty() ? null : availableFormats.get(0));
                    Map formatMap = firstFormat != null ? Collections.singletonMap("format", firstFormat) : null;
                    resultForwarder2.accept(formatMap);
                    return true;
                }
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                if (primaryClip == null || primaryClip.getItemCount() == 0) {
                    resultForwarder2.accept(null);
                    return true;
                }
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                // Formats are tried in request order. Text must be 1 to 16000 characters, or the
                // loop moves on to the next format. Any other format needs a content URI on the
                // first item; that URI is then loaded asynchronously and its handlers answer the
                // result.
                for (Object available : availableFormats) {
                    String mimeType = (String) available;
                    if (primaryClip.getDescription().hasMimeType(mimeType)) {
                        if (k2.i_2.a(mimeType, "text/plain")) {
                            CharSequence clipText = itemAt.getText();
                            if (clipText != null && 1 <= clipText.length() && clipText.length() < 16001) {
                                Map textMap = z1.r_2.C(new y1.b_2[]{new y1.b_2("format", "text/plain"), new y1.b_2("text", clipText.toString())});
                                resultForwarder2.accept(textMap);
                                return true;
                            }
                        } else {
                            Uri uri = itemAt.getUri();
                            if (uri == null || !k2.i_2.a(uri.getScheme(), "content")) {
                                continue;
                            }
                            ContentResolver contentResolver = mainActivity.getContentResolver();
                            Clipboard.runAsync(new ClipboardLoader(0, contentResolver, uri), new FailureCallback(1, resultForwarder2), new ImageResultHandler(resultForwarder2, sessionMatch));
                            return true;
                        }
                    }
                }
                // Reached when no requested format yielded usable data; the answer is null, as for
                // any exception in this block.
                resultForwarder2.accept(null);
                return true;
            } catch (Exception ignored) {
                resultForwarder2.accept(null);
                return true;
            }
        }
        return false;
    }

    /**
     * Words are always stored on the service, so a later start uses them. The notification is
     * reposted under id 47831, and the tile is asked to refresh, only while the service is
     * running.
     */
    public static void updateSharingNotification(Context context, Words words) {
        WaslProjectionService.words = words;
        if (WaslProjectionService.running) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.notify(47831, buildSharingNotification(context, words));
            requestTileUpdate(context);
        }
    }

    /**
     * Reuses the AES key under alias "wasl_remote_token" in the Android keystore, or creates it on
     * first use. load(null) must run before getKey. The key is limited to GCM without padding and
     * requires randomized encryption, which is why encryption lets the keystore choose the IV. A
     * new key cannot decrypt entries written under a lost earlier key, so those reads end in
     * VAULT_ERROR.
     */
    public static SecretKey getOrCreateVaultKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey("wasl_remote_token", null);
        SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
        if (secretKey != null) {
            return secretKey;
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder("wasl_remote_token", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(true).build());
        return keyGenerator.generateKey();
    }
}
