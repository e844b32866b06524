/*
 * Links one cached Flutter engine to Android features over the "com.yamama.wasl/host" method
 * channel, using static fields that every caller shares: the current activity, engine, channel,
 * event sinks and a parked share answer. attachEngine has to run before host events can flow,
 * because it creates the channel and the sinks that the projection service, the ready service and
 * handleAskIntent push into. Incoming calls go through handleNotifications, which tries
 * handleMethodCall first. That method covers an AES-GCM vault in SharedPreferences, the ready
 * service, share-request notifications, accessibility focus and guarded clipboard reads and
 * writes. The remaining methods build notifications and parse or decode the values these calls
 * use.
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
import android.security.keystore.KeyProperties;
import android.service.quicksettings.TileService;
import android.text.InputType;
import android.util.Base64;

import androidx.lifecycle.n0_2;

import com.yamama.wasl_remote.MainActivity;
import com.yamama.wasl_remote.R;
import com.yamama.wasl_remote.ShareAskReceiver;
import com.yamama.wasl_remote.WaslAccessibilityService;
import com.yamama.wasl_remote.WaslProjectionService;
import com.yamama.wasl_remote.WaslReadyService;
import com.yamama.wasl_remote.WaslShareTile;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import app.vision.CancelCallback;
import app.vision.ResultMapper;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class WaslNativeBridge {

    public static MainActivity activity;

    public static Object pendingShare;

    public static l5.r_2 channel;

    public static b5.c_2 engine;

    public static ShareEventSink shareSink;

    public static final byte[] PNG_SIGNATURE = new byte[]{
            -119, 80, 78, 71, 13, 10, 26, 10};

    /**
     * Returns at once when the same engine is passed again, so repeated calls keep the existing
     * channel and sinks. A different engine replaces the channel and every sink, so events from
     * then on go to the new engine. All sinks share one main-looper Handler, so their results are
     * posted on the main thread. The channel handler gets the application context, so it does not
     * hold on to the caller's activity or service.
     */
    public static void attachEngine(final Context context, final b5.c_2 engine) {
        if (WaslNativeBridge.engine == engine) return;
        WaslNativeBridge.engine = engine;
        final Context appContext = context.getApplicationContext();
        final l5.r_2 hostChannel = new l5.r_2(engine.c.W, "com.yamama.wasl/host");
        channel = hostChannel;
        final Handler mainThread = new Handler(Looper.getMainLooper());
        WaslProjectionService.eventSink = new ShareEventSink(mainThread, hostChannel, 0);
        shareSink = new ShareEventSink(mainThread, hostChannel, 1);
        WaslReadyService.hostCallback = new CancelCallback(6, mainThread, hostChannel);
        hostChannel.b(new r5.d(appContext));
    }

    /**
     * Returns true when it has answered the call and false when the method is not its own, so the
     * caller can try other handlers. Methods starting with "vault." are always answered here, even
     * unknown ones, which get notImplemented. The two clipboard methods leave the switch and run
     * the guarded clipboard code after it, and every other known method answers inside the switch.
     */
    public static boolean handleMethodCall(Context context, l5.o_2 call, k5.q_2 result) {
        // Fallback used in place of call arguments that are not a Map, so the later get calls
        // never run on null.
        Map emptyArguments = MapsKt.emptyMap();
        if (StringsKt.startsWith(call.a, "vault.", false)) {
            try {
                String key = (String) call.a("key");
                if (key == null) throw new IllegalArgumentException();
                int length = key.length();
                // Keys must be 1 to 512 characters long. An empty or over-long key throws, which
                // the catch below turns into VAULT_ERROR.
                boolean validKey = 1 <= length && length < 513;
                if (!validKey) throw new IllegalArgumentException("Failed requirement.");
                final SharedPreferences sharedPreferences = context.getSharedPreferences("wasl_vault_ciphertext", Context.MODE_PRIVATE);
                String vaultMethod = call.a;
                // Matches on the hash code first and then confirms with equals, so a different
                // name with the same hash still falls through to notImplemented. A null method
                // name maps to -2, which matches no case.
                switch (vaultMethod == null ? -2 : vaultMethod.hashCode()) {
                    case 353896739:
                        if (vaultMethod.equals("vault.write")) {
                            String plainValue = (String) call.a("value");
                            if (plainValue == null) throw new IllegalArgumentException();
                            // Plain values may be at most 1024 characters, and an empty string is
                            // allowed.
                            boolean validValue = plainValue.length() <= 1024;
                            if (!validValue)
                                throw new IllegalArgumentException("Failed requirement.");
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            // ENCRYPT_MODE encrypts with a fresh random IV from the keystore key,
                            // which is why the IV is read back from the cipher and stored next to
                            // the ciphertext.
                            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateVaultKey());
                            String base64 = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP);
                            byte[] encrypted = cipher.doFinal(plainValue.getBytes(Charsets.UTF_8));
                            // Stored as "<iv>:<ciphertext>", both Base64 without line wraps.
                            String value = base64 + ":" + Base64.encodeToString(encrypted, Base64.NO_WRAP);
                            // commit is used rather than apply so that a failed write throws and
                            // the caller gets VAULT_ERROR instead of a false success.
                            if (!sharedPreferences.edit().putString(key, value).commit()) {
                                throw new IllegalStateException();
                            }
                            result.success(null);
                            return true;
                        }
                        break;
                    case 1535274962:
                        if (vaultMethod.equals("vault.read")) {
                            // A missing key is answered with null rather than an error, so
                            // "absent" and "decrypt failed" stay distinct for the caller.
                            String value = sharedPreferences.getString(key, null);
                            if (value == null) {
                                result.success(null);
                                return true;
                            }
                            // The first part is the IV and the second is the ciphertext with its
                            // GCM tag. A stored value without a colon makes get(1) throw, which
                            // the catch turns into VAULT_ERROR.
                            List<String> parts = StringsKt.split(value, new String[]{":"}, false, 0);
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            // The 128-bit tag length has to match what encryption produced. A
                            // wrong key or altered data makes doFinal throw, not return garbage.
                            cipher.init(Cipher.DECRYPT_MODE, getOrCreateVaultKey(), new GCMParameterSpec(128, Base64.decode(parts.get(0), Base64.NO_WRAP)));
                            byte[] decrypted = cipher.doFinal(Base64.decode(parts.get(1), Base64.NO_WRAP));
                            result.success(new String(decrypted, Charsets.UTF_8));
                            return true;
                        }
                        break;
                    case 1824980199:
                        if (vaultMethod.equals("vault.delete")) {
                            // apply writes in the background, so a read that follows at once in
                            // this process still sees the removal through the in-memory
                            // preferences.
                            sharedPreferences.edit().remove(key).apply();
                            result.success(null);
                            return true;
                        }
                        break;
                }
                result.notImplemented();
                return true;
            } catch (Exception unused) {
                result.error("VAULT_ERROR", "Android secure storage is unavailable. Sign in again.", null);
                return true;
            }
        }
        String method = call.a;
        if (method == null) {
            return false;
        }
        switch (method) {
            // Both clipboard methods only break out of the switch, and the code after the switch
            // tells them apart by name.
            case "sessionClipboardRead":
                break;
            case "sessionClipboardWrite":
                break;
            case "sessionFocus": {
                WaslAccessibilityService service = WaslAccessibilityService.instance;
                if (service == null) {
                    result.success(null);
                    return true;
                }
                // DelayedResult wraps the reply so that the immediate early exits and the
                // asynchronous path through resolveFocusedTarget answer the same way.
                DelayedResult focusResult = new DelayedResult(result, 0);
                // Focus lookup needs API 33 or later, an enabled service and an unlocked device.
                // Otherwise the session id is cleared and the answer is null.
                if (Build.VERSION.SDK_INT < 33 || !service.serviceEnabled || service.isDeviceLocked()) {
                    service.sessionId = null;
                    focusResult.invoke(null);
                    return true;
                }
                AccessibilityCapture capture = service.currentRequest;
                if (capture == null) {
                    focusResult.invoke(null);
                    return true;
                }
                WaslAccessibilityService.resolveFocusedTarget(service, capture, focusResult);
                return true;
            }
            case "shareAsk.pending": {
                // Hands over the parked answer once and then clears it, so a second call returns
                // null until handleAskIntent parks a new one.
                result.success(pendingShare);
                pendingShare = null;
                return true;
            }
            case "ready.start": {
                Object arguments = call.b;
                Map strings = Map.class.isInstance(arguments) ? (Map) arguments : null;
                if (strings == null) {
                    strings = emptyArguments;
                }
                // The ready service reads these strings from a static field. The same four strings
                // are also written to the "wasl_ready" preferences together with enabled=true.
                WaslReadyService.notificationStrings = strings;
                SharedPreferences.Editor editor = context.getSharedPreferences("wasl_ready", Context.MODE_PRIVATE).edit();
                Object channelValue = strings.get("channel");
                editor.putString("channel", String.class.isInstance(channelValue) ? (String) channelValue : null);
                Object titleValue = strings.get("title");
                editor.putString("title", String.class.isInstance(titleValue) ? (String) titleValue : null);
                Object bodyValue = strings.get("body");
                editor.putString("body", String.class.isInstance(bodyValue) ? (String) bodyValue : null);
                Object offValue = strings.get("off");
                // A non-string value is written as null. Clearing "turnedOff" here means an
                // earlier "turned off" flag is not reported by ready.takeOff after a fresh start.
                editor.putString("off", String.class.isInstance(offValue) ? (String) offValue : null).remove("turnedOff").putBoolean("enabled", true).apply();
                context.startForegroundService(new Intent(context, WaslReadyService.class));
                result.success(null);
                return true;
            }
            case "shareAsk.show": {
                Object arguments = call.b;
                Map askMap = Map.class.isInstance(arguments) ? (Map) arguments : null;
                if (askMap == null) askMap = emptyArguments;
                Object askIdValue = askMap.get("askId");
                String askId = String.class.isInstance(askIdValue) ? (String) askIdValue : null;
                // A call without a string askId posts nothing but still succeeds.
                if (askId != null) {
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    Object channelValue = askMap.get("channel");
                    String channelName = String.class.isInstance(channelValue) ? (String) channelValue : null;
                    // Creating the channel again each time is allowed, and it only updates the
                    // name. IMPORTANCE_HIGH is passed so the request notification can interrupt.
                    NotificationChannel notificationChannel = new NotificationChannel("wasl_ask", channelName == null ? "Requests" : channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setShowBadge(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                    // Derived from the ask id so the same notification can be cancelled later.
                    int requestCode = 23040 + (askId.hashCode() & 4095);
                    Intent intent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("com.yamama.wasl_remote.ASK", askId).putExtra("com.yamama.wasl_remote.ASK_ALLOW", true);
                    // Only the Allow action carries this activity intent with ASK_ALLOW=true; a tap
                    // on the content just opens the app and answers nothing. Decline goes to a
                    // broadcast receiver with its own action instead.
                    PendingIntent allowIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    PendingIntent declineIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(context, ShareAskReceiver.class).setAction("com.yamama.wasl_remote.ASK_DECLINE").putExtra("com.yamama.wasl_remote.ASK", askId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    Object expiresValue = askMap.get("expires");
                    Number expires = Number.class.isInstance(expiresValue) ? (Number) expiresValue : null;
                    long timeout = expires != null ? expires.longValue() : 0L;
                    // "expires" is taken as an absolute time in epoch milliseconds. For example,
                    // now + 30000 gives a 30-second timeout. A missing value gives 0, so the
                    // difference is negative and no timeout is set.
                    long timeoutAfter = timeout - System.currentTimeMillis();
                    Object titleValue = askMap.get("title");
                    String title = String.class.isInstance(titleValue) ? (String) titleValue : null;
                    Object bodyValue = askMap.get("body");
                    String body = String.class.isInstance(bodyValue) ? (String) bodyValue : null;
                    Notification.Builder builder = new Notification.Builder(context, "wasl_ask").setSmallIcon(R.drawable.ic_stat_wasl).setContentTitle(title == null ? "" : title).setContentText(body == null ? "" : body).setStyle(new Notification.BigTextStyle().bigText(body == null ? "" : body)).setCategory("call").setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                    builder.setAutoCancel(true);
                    Object declineValue = askMap.get("decline");
                    String declineLabel = String.class.isInstance(declineValue) ? (String) declineValue : null;
                    // Decline is added before Allow, so the two actions appear in that order.
                    builder.addAction(new Notification.Action.Builder((Icon) null, declineLabel == null ? "Decline" : declineLabel, declineIntent).build());
                    Object allowValue = askMap.get("allow");
                    String allowLabel = String.class.isInstance(allowValue) ? (String) allowValue : null;
                    builder.addAction(new Notification.Action.Builder((Icon) null, allowLabel == null ? "Allow" : allowLabel, allowIntent).build());
                    if (timeoutAfter > 0) {
                        builder.setTimeoutAfter(timeoutAfter);
                    }
                    notificationManager.notify(requestCode, builder.build());
                }
                result.success(null);
                return true;
            }
            case "sessionCapabilities": {
                WaslAccessibilityService service = WaslAccessibilityService.instance;
                // Scrolling support needs the accessibility service to be present, enabled and on
                // an unlocked device.
                boolean accessible = service != null && service.serviceEnabled && !service.isDeviceLocked();
                MainActivity currentActivity = WaslNativeBridge.activity;
                // The supported clipboard formats are only offered while this exact activity is
                // current, has window focus and the keyguard is not locked. Otherwise the
                // empty list is reported for both read and write.
                List clipboardFormats = (currentActivity == null || WaslNativeBridge.activity != currentActivity || !currentActivity.hasWindowFocus() || currentActivity.getSystemService(KeyguardManager.class).isKeyguardLocked()) ? EmptyList.INSTANCE : ClipboardHelper.supportedFormats;
                Pair[] pairs = new Pair[7];
                pairs[0] = new Pair("horizontalScroll", accessible);
                pairs[1] = new Pair("scrollTarget", accessible);
                // Editable focus also needs API 33, the same limit sessionFocus applies.
                boolean editableFocus = accessible && Build.VERSION.SDK_INT >= 33;
                pairs[2] = new Pair("editableFocus", editableFocus);
                pairs[3] = new Pair("clipboardRead", clipboardFormats);
                pairs[4] = new Pair("clipboardWrite", clipboardFormats);
                pairs[5] = new Pair("clipboardRevision", Boolean.FALSE);
                pairs[6] = new Pair("clipboardOwner", Boolean.FALSE);
                result.success(MapsKt.mapOf(pairs));
                return true;
            }
            case "sessionClipboardCancel": {
                // Raising the shared revision count moves it past the value that every
                // ClipboardRevisionGuard built earlier captured. Any pending background task is
                // also told via a().
                ClipboardHelper.revision.count += 1L;
                o.g_2 pendingTask = ClipboardHelper.pendingTask;
                if (pendingTask != null) {
                    pendingTask.a();
                }
                result.success(null);
                return true;
            }
            case "ready.takeOff": {
                SharedPreferences prefs = context.getSharedPreferences("wasl_ready", Context.MODE_PRIVATE);
                // Reads the flag and clears it in one step, so each "turned off" press is reported
                // only once.
                boolean pressed = prefs.getBoolean("turnedOff", false);
                prefs.edit().remove("turnedOff").apply();
                result.success(pressed);
                return true;
            }
            case "shareAsk.cancel": {
                String askId = (String) call.a("askId");
                // A missing askId is treated as an empty string, so the code formula below still
                // runs without a null check.
                if (askId == null) askId = "";
                context.getSystemService(NotificationManager.class).cancel(23040 + (askId.hashCode() & 4095));
                result.success(null);
                return true;
            }
            case "ready.stop": {
                // Sets enabled=false before stopping the service, which leaves the stored
                // notification strings in place for the next ready.start.
                context.getSharedPreferences("wasl_ready", Context.MODE_PRIVATE).edit().putBoolean("enabled", false).apply();
                context.stopService(new Intent(context, WaslReadyService.class));
                result.success(null);
                return true;
            }
            case "ready.running": {
                result.success(WaslReadyService.ready);
                return true;
            }
            default:
                return false;
        }
        // Only the two clipboard methods reach here. With no activity, a read answers null and a
        // write answers false.
        MainActivity act = WaslNativeBridge.activity;
        if (act == null) {
            result.success(Intrinsics.areEqual(call.a, "sessionClipboardRead") ? null : Boolean.FALSE);
            return true;
        }
        // Only a literal Boolean.TRUE "host" argument counts. A missing value or any other value
        // is treated as false.
        boolean fromHost = Intrinsics.areEqual(call.a("host"), Boolean.TRUE);
        WaslAccessibilityService accessibilityService = WaslAccessibilityService.instance;
        // Takes a snapshot of the activity's focus-loss count and the accessibility state version
        // at the time of the call, so the guard can compare them with later values.
        OwnerGuard ownerGuard = new OwnerGuard(
                act, act.focusLostCount, fromHost, accessibilityService,
                accessibilityService != null
                        ? Long.valueOf(accessibilityService.stateVersion)
                        : null);
        // Takes the revision count at the time of the call. A sessionClipboardCancel after this
        // point raises the shared count above the value held here.
        ClipboardRevisionGuard guard = new ClipboardRevisionGuard(
                ClipboardHelper.revision.count, ClipboardHelper.revision, ownerGuard);
        if (Intrinsics.areEqual(call.a, "sessionClipboardRead")) {
            List requested = (List) call.a("formats");
            boolean metaOnly = Intrinsics.areEqual(call.a("metadataOnly"), Boolean.TRUE);
            ResultCallback readCallback = new ResultCallback(result, guard, 0);
            List supported = ClipboardHelper.supportedFormats;
            // A missing format list means every supported format is requested, while an explicit
            // empty list answers null.
            if (requested == null) requested = supported;
            if (!guard.invoke() || (requested != null && requested.isEmpty())) {
                readCallback.invoke(null);
                return true;
            }
            // At least one requested format has to be supported.
            boolean anySupported = false;
            for (Object format : requested) {
                // Checks only whether an answer is possible. The filter below then keeps just
                // string formats that are supported and present on the current clip.
                if (CollectionsKt.contains(supported, format)) {
                    anySupported = true;
                    break;
                }
            }
            if (!anySupported) {
                readCallback.invoke(null);
                return true;
            }
            ClipboardManager clipboardManager = act.getSystemService(ClipboardManager.class);
            try {
                ClipDescription primaryClipDescription = clipboardManager.getPrimaryClipDescription();
                ArrayList stringFormats = new ArrayList();
                for (Object format : requested) {
                    if (String.class.isInstance(format)) {
                        stringFormats.add(format);
                    }
                }
                ArrayList available = new ArrayList<>();
                for (Object format : stringFormats) {
                    String mimeType = (String) format;
                    if (supported.contains(mimeType) && primaryClipDescription != null && primaryClipDescription.hasMimeType(mimeType)) {
                        available.add(format);
                    }
                }
                // When metadata only is asked for, or no format matched, the reply is at most
                // {"format": first match} without reading the clip content. For example,
                // requesting ["image/png","text/plain"] while only text is on the clip returns
                // {"format":"text/plain"}.
                if (metaOnly || available.isEmpty()) {
                    String firstFormat = (String) (available.isEmpty() ? null : available.get(0));
                    readCallback.invoke(firstFormat == null ? null : Collections.singletonMap("format", firstFormat));
                    return true;
                }
                ClipData clip = clipboardManager.getPrimaryClip();
                if (clip == null || clip.getItemCount() == 0) {
                    readCallback.invoke(null);
                    return true;
                }
                // Only the first clip item is read, and formats are tried in the caller's
                // requested order.
                ClipData.Item item = clip.getItemAt(0);
                Iterator formatIterator = available.iterator();
                while (formatIterator.hasNext()) {
                    String mimeType = (String) formatIterator.next();
                    if (clip.getDescription().hasMimeType(mimeType)) {
                        if (Intrinsics.areEqual(mimeType, "text/plain")) {
                            CharSequence clipText = item.getText();
                            if (clipText != null) {
                                int textLength = clipText.length();
                                // Text must be 1 to 16000 characters. Empty or longer text does
                                // not stop the loop, so later formats are still tried.
                                if (1 <= textLength && textLength < 16001) {
                                    readCallback.invoke(MapsKt.mapOf(new Pair[]{
                                            new Pair("format", "text/plain"),
                                            new Pair("text", clipText.toString())}));
                                    return true;
                                }
                            }
                        } else {
                            Uri uri = item.getUri();
                            // Only content URIs are read. A file or other scheme is skipped and
                            // the loop moves on to the next format.
                            if (uri == null || !Intrinsics.areEqual(uri.getScheme(), "content")) {
                                continue;
                            }
                            ContentResolver contentResolver = act.getContentResolver();
                            // The URI is read off the main thread, and the result is delivered
                            // through readCallback with the same guard. This branch returns at
                            // once, so the reply comes later.
                            ClipboardHelper.runInBackground(new ResultMapper(7, contentResolver, uri),
                                    new n0_2(14, readCallback), new ClipReadCallback(readCallback, guard));
                            return true;
                        }
                    }
                }
                readCallback.invoke(null);
                return true;
            } catch (Exception unused) {
                readCallback.invoke(null);
                return true;
            }
        } else {
            String format = (String) call.a("format");
            String text = (String) call.a("text");
            byte[] imageBytes = (byte[]) call.a("bytes");
            ResultCallback writeCallback = new ResultCallback(result, guard, 1);
            // A write is refused at once when the guard reports false.
            if (!guard.invoke()) {
                writeCallback.invoke(Boolean.FALSE);
                return true;
            }
            if (Intrinsics.areEqual(format, "text/plain")) {
                boolean written = false;
                if (text != null) {
                    int textLength = text.length();
                    // Uses the same 1..16000 character limit as reads. Text outside it, or missing
                    // text, answers false without touching the clipboard.
                    if (1 <= textLength && textLength < 16001) {
                        ClipData content = ClipData.newPlainText("Wasl", text);
                        written = ClipboardHelper.writeClip(act, content, guard).success;
                    }
                }
                writeCallback.invoke(written);
                return true;
            }
            if (!Intrinsics.areEqual(format, "image/png")) {
                writeCallback.invoke(Boolean.FALSE);
                return true;
            }
            // PNG data must be 1 to 8388608 bytes, which is 8 × 1024 × 1024.
            if (imageBytes == null || !(1 <= imageBytes.length && imageBytes.length < 8388609)) {
                writeCallback.invoke(Boolean.FALSE);
                return true;
            }
            Context appContext = act.getApplicationContext();
            // The image bytes go to a background task with the application context. The reply goes
            // through writeCallback after ImageClipboardCallback has checked the guard against
            // this activity.
            ClipboardHelper.runInBackground(new ResultMapper(8, imageBytes, appContext),
                    new n0_2(15, writeCallback), new ImageClipboardCallback(guard, act, writeCallback));
            return true;
        }
    }

    /**
     * Asks the system to rebind the share tile so it shows the new state. Any exception from this
     * request is swallowed, so a failed tile refresh never breaks the caller.
     */
    public static void requestTileUpdate(Context context) {
        try {
            TileService.requestListeningState(context, new ComponentName(context, WaslShareTile.class));
        } catch (Exception unused) {
        }
    }

    /**
     * Splits the value into a class (low 4 bits) and a variation (bits 4..11). For example, 129
     * gives class 1 and variation 128, which is "protected". 18 gives class 2 and variation 16,
     * which is also "protected". 2 gives class 2 and variation 0, which is "editable". 0 gives
     * "unknown".
     */
    public static final String classifyInputType(int inputType) {
        int classType = inputType & InputType.TYPE_MASK_CLASS;
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        if (classType == InputType.TYPE_CLASS_NUMBER && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            return "protected";
        }
        if (classType == InputType.TYPE_CLASS_TEXT && CollectionsKt.listOf(new Integer[]{InputType.TYPE_TEXT_VARIATION_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD}).contains(variation)) {
            return "protected";
        }
        return (classType == InputType.TYPE_CLASS_TEXT || classType == InputType.TYPE_CLASS_NUMBER || classType == InputType.TYPE_CLASS_PHONE
                || classType == InputType.TYPE_CLASS_DATETIME) ? "editable" : "unknown";
    }

    /**
     * AndroidKeyStore needs load(null) before lookup. The key stays inside the keystore under the
     * alias "wasl_remote_token" and is created on first use as an AES key limited to GCM with no
     * padding. PURPOSE_ENCRYPT | PURPOSE_DECRYPT allows both encryption and decryption. Randomized
     * encryption is required, so callers cannot supply their own IV when encrypting, which matches
     * how the vault write reads the IV back.
     */
    public static SecretKey getOrCreateVaultKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey("wasl_remote_token", null);
        if (key instanceof SecretKey) {
            return (SecretKey) key;
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder("wasl_remote_token", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(true).build());
        return keyGenerator.generateKey();
    }

    /**
     * Looks up the engine cached under "wasl_main" and returns it when present, so the Dart
     * entrypoint runs only once per process. A new engine runs "main" from the loader's bundle
     * path, is cached under that id, and is then passed to attachEngine.
     */
    public static b5.c_2 getOrCreateEngine(ContextWrapper wrapper) {
        b5.c_2 existing = (b5.c_2) b5.d.a().S.get("wasl_main");
        if (existing != null) return existing;
        b5.c_2 engine = new b5.c_2(wrapper.getApplicationContext(), null, new io.flutter.plugin.platform.k_2());
        f5.d loader = (f5.d) n5.a_2.f().T;
        // The bundle path is only valid after the loader has finished initialising, so this check
        // fails fast instead of running from an empty path.
        if (!loader.b) {
            throw new AssertionError("DartEntrypoints can only be created once a FlutterEngine is created.");
        }
        String bundlePath = loader.e.b;
        engine.c.b(new c5.a_2(bundlePath, "main"), null);
        b5.d.a().S.put("wasl_main", engine);
        attachEngine(wrapper, engine);
        return engine;
    }

    /**
     * Always stores the config, so the projection service can use it later. The notification is
     * reposted under id 47831, and the tile refreshed, only while the service is running.
     */
    public static void updateSharingNotification(Context context, SharingNotificationConfig config) {
        WaslProjectionService.notificationConfig = config;
        if (WaslProjectionService.running) {
            context.getSystemService(NotificationManager.class).notify(47831, buildSharingNotification(context, config));
            requestTileUpdate(context);
        }
    }

    /**
     * Both coordinates must be Numbers inside the closed unit square. For example, {x:1.0, y:0.5}
     * is accepted, while {x:1.2, y:0.5} or a missing y gives null.
     */
    public static NormalizedPoint parseNormalizedPoint(Map map) {
        Object xValue = map.get("x");
        Number xNumber = xValue instanceof Number ? (Number) xValue : null;
        if (xNumber != null) {
            double x = xNumber.doubleValue();
            Object yValue = map.get("y");
            Number yNumber = yValue instanceof Number ? (Number) yValue : null;
            if (yNumber != null) {
                double y = yNumber.doubleValue();
                // Both coordinates have to lie within the unit square.
                if (0.0 <= x && x <= 1.0 && 0.0 <= y && y <= 1.0) {
                    return new NormalizedPoint(x, y);
                }
            }
        }
        return null;
    }

    /**
     * Accepts a null map. Every missing or non-string label falls back to a fixed default, and
     * control counts as active only for Boolean.TRUE.
     */
    public static SharingNotificationConfig parseNotificationConfig(Map map) {
        Object channelValue = map != null ? map.get("channel") : null;
        String channelName = String.class.isInstance(channelValue) ? (String) channelValue : null;
        if (channelName == null) {
            channelName = "Wasl";
        }
        Object titleValue = map != null ? map.get("title") : null;
        String title = String.class.isInstance(titleValue) ? (String) titleValue : null;
        if (title == null) {
            title = "Wasl";
        }
        Object bodyValue = map != null ? map.get("body") : null;
        String body = String.class.isInstance(bodyValue) ? (String) bodyValue : null;
        if (body == null) {
            body = "";
        }
        Object stopValue = map != null ? map.get("stop") : null;
        String stopLabel = String.class.isInstance(stopValue) ? (String) stopValue : null;
        if (stopLabel == null) {
            stopLabel = "Stop";
        }
        Object stopControlValue = map != null ? map.get("stopControl") : null;
        String stopControlLabel = String.class.isInstance(stopControlValue) ? (String) stopControlValue : null;
        if (stopControlLabel == null) {
            stopControlLabel = "Stop control";
        }
        boolean controlActive = map != null && Intrinsics.areEqual(map.get("control"), Boolean.TRUE);
        return new SharingNotificationConfig(channelName, title, body, stopLabel, stopControlLabel, controlActive);
    }

    /**
     * The chronometer counts from WaslProjectionService.startedAt, so the shown elapsed time
     * depends on that field being set before this runs.
     */
    public static Notification buildSharingNotification(Context context, SharingNotificationConfig config) {
        Notification.Builder builder = new Notification.Builder(
                context,
                "wasl_share").setSmallIcon(R.drawable.ic_stat_wasl).setContentTitle(config.title).setContentText(config.body).setContentIntent(
                PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).setCategory("service").setOngoing(true).setOnlyAlertOnce(true).setShowWhen(true).setUsesChronometer(true).setWhen(WaslProjectionService.startedAt);
        if (Build.VERSION.SDK_INT >= 31) {
            t.e_2.k(builder);
        }
        Icon icon = Icon.createWithResource(context, R.drawable.ic_stat_wasl);
        // The stop and stop-control PendingIntents use different request codes and actions, so
        // neither one replaces the other. Stop is always present.
        Notification.Action actionBuild = new Notification.Action.Builder(icon, config.stopLabel,
                PendingIntent.getService(context, 1534507292, new Intent(context, WaslProjectionService.class).setAction("com.yamama.wasl_remote.STOP_SHARING"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build();
        builder.addAction(actionBuild);
        // The second action is added only while control is active.
        if (config.controlActive) {
            Notification.Action actionBuild2 = new Notification.Action.Builder(icon, config.stopControlLabel,
                    PendingIntent.getService(context, 431828381, new Intent(context, WaslProjectionService.class).setAction("com.yamama.wasl_remote.STOP_CONTROL"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build();
            builder.addAction(actionBuild2);
        }
        return builder.build();
    }

    /**
     * Tries the shared handler first. Of the rest, both "notificationsEnabled" and
     * "requestNotifications" just report whether notifications are enabled, without showing any
     * prompt, and anything else gets notImplemented.
     */
    public static void handleNotifications(Context context, l5.o_2 methodCall, k5.q_2 result) {
        if (handleMethodCall(context, methodCall, result)) {
            return;
        }
        String method = methodCall.a;
        if (!Intrinsics.areEqual(method, "notificationsEnabled") && !Intrinsics.areEqual(method, "requestNotifications")) {
            result.notImplemented();
            return;
        }
        result.success(context.getSystemService(NotificationManager.class).areNotificationsEnabled());
    }

    /**
     * Does nothing for a null intent or one without an ask id. Removing the extras means a second
     * call with the same intent returns at that first check. The notification is cancelled with
     * the same code formula used when it was posted.
     */
    public static void handleAskIntent(MainActivity mainActivity, Intent intent, boolean coldStart) {
        String askId;
        if (intent == null || (askId = intent.getStringExtra("com.yamama.wasl_remote.ASK")) == null) {
            return;
        }
        Pair pair = new Pair("askId", askId);
        boolean allow = intent.getBooleanExtra("com.yamama.wasl_remote.ASK_ALLOW", false);
        intent.removeExtra("com.yamama.wasl_remote.ASK");
        intent.removeExtra("com.yamama.wasl_remote.ASK_ALLOW");
        mainActivity.getSystemService(NotificationManager.class).cancel(23040 + (askId.hashCode() & 4095));
        Map map = MapsKt.mapOf(new Pair[]{pair, new Pair("allow", allow)});
        // On a cold start the answer is always parked for shareAsk.pending instead of being sent.
        // Otherwise it goes to shareSink if one is attached, and is parked when none is.
        if (coldStart) {
            pendingShare = map;
            return;
        }
        ShareEventSink sink = shareSink;
        if (sink != null) {
            sink.invoke(map);
        } else {
            pendingShare = map;
        }
    }

    /**
     * Reads four bytes from offset as one big-endian int, masking each byte so it is not
     * sign-extended. For example, bytes 0,0,1,2 give 258, and bytes -1,-1,-1,-1 give -1. The
     * caller must make sure that offset + 3 is within the array.
     */
    public static final int readBigEndianInt(int offset, byte[] value) {
        return (value[offset] & 255) << 24 | (value[offset + 1] & 255) << 16 | (value[offset + 2] & 255) << 8 | (value[offset + 3] & 255);
    }
}
