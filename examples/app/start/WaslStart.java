/*
 * The start: launches MainActivity under Robolectric (the Android host), installs the
 * AndroidKeyStore stand-in as the host would, and plays the Dart side. It sends each call of a JSON
 * file (system property "calls", default examples/calls.json; a list of {"method", "arguments"}) on
 * the channel com.yamama.wasl/host, prints each answer and every call the app sends to Dart.
 * Byte arrays are written in JSON as {"$bytes": "<Base64>"}.
 */
package app.start;

import app.testing.DartSide;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaslStart {

    @Test
    public void run() throws Exception {
        // The file is read from the path in the "calls" system property, so another script can be
        // chosen without changing code.
        String file = System.getProperty("calls", "examples/calls.json");
        // The whole file is read as UTF-8 and must be a JSON array at the top level, or JSONArray
        // throws before any call is sent.
        JSONArray calls = new JSONArray(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        DartSide dart = DartSide.start();
        // seen counts the sent entries already printed and is kept across calls. After each call,
        // only entries added since the previous call are printed.
        int seen = 0;
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            String method = call.getString("method");
            // opt returns null when "arguments" is missing, and toJava keeps that null, so such a
            // call prints only the method name.
            Object arguments = toJava(call.opt("arguments"));
            System.out.println("-> " + method + (arguments == null ? "" : " " + toJson(arguments)));
            Object answer = dart.call(method, arguments);
            // NOT_IMPLEMENTED is compared by identity and printed as it is, without going through
            // toJson.
            System.out.println("<- " + (answer == DartSide.NOT_IMPLEMENTED ? DartSide.NOT_IMPLEMENTED : toJson(answer)));
            List<l5.o_2> sent = dart.sent();
            for (; seen < sent.size(); seen++) {
                l5.o_2 toDart = sent.get(seen);
                System.out.println("to Dart: " + toDart.a + " " + toJson(toDart.b));
            }
        }
    }

    static Object toJava(Object json) {
        // A missing value and an explicit JSON null both become Java null.
        if (json == null || json == JSONObject.NULL) return null;
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toJava(array.opt(i)));
            return list;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            // Only an object whose single key is "$bytes" is decoded, so {"$bytes":"AAE=","x":1}
            // stays a map; "AAE=" alone gives the bytes 0 and 1. Invalid Base64 makes the decoder
            // throw IllegalArgumentException.
            if (object.length() == 1 && object.has("$bytes")) {
                return Base64.getDecoder().decode(object.optString("$bytes"));
            }
            // LinkedHashMap keeps the keys in the order keys() returns them, so the printed
            // arguments follow that order.
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.opt(key)));
            }
            return map;
        }
        // Strings, numbers and booleans pass through unchanged.
        return json;
    }

    static String toJson(Object value) {
        if (value instanceof byte[]) {
            // This writes the same {"$bytes": ...} form that toJava reads, so byte arrays survive
            // a round trip.
            return "{\"$bytes\":\"" + Base64.getEncoder().encodeToString((byte[]) value) + "\"}";
        }
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // A length above 1 means at least one entry follows the "{", so every entry except
                // the first gets a leading comma.
                if (out.length() > 1) out.append(",");
                // Each key goes through String.valueOf and is quoted, so keys that are not strings
                // still produce valid JSON.
                out.append(toJson(String.valueOf(entry.getKey()))).append(":").append(toJson(entry.getValue()));
            }
            return out.append("}").toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                if (out.length() > 1) out.append(",");
                out.append(toJson(item));
            }
            return out.append("]").toString();
        }
        // Any "\/" that quote writes is turned back into "/" so paths stay readable.
        if (value instanceof String) return JSONObject.quote((String) value).replace("\\/", "/");
        // Numbers and booleans print as themselves, and null prints as "null".
        return String.valueOf(value);
    }
}
