/*
 * Wraps an error message and renders it as a JSON object with a fixed code of 7 and a Cause entry.
 * The message and a fixed domain string are each passed through TextLimiter.truncate with a limit
 * of 1000. Equality and hashing depend on the message alone, and toString prints the JSON indented
 * by two spaces.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReport2 {
    public final String message;

    public ErrorReport2(String message) {
        this.message = message;
    }

    public final JSONObject buildJson(int i) throws JSONException {
        JSONObject encoded = new JSONObject();
        encoded.put("Code", 7);
        encoded.put("Message", TextLimiter.truncate(1000, message));
        encoded.put("Domain", TextLimiter.truncate(1000, "com.google.android.libraries.ads.mobile.sdk"));
        // Cause holds the four-letter string, not a JSON null.
        encoded.put("Cause", "null");
        return encoded;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ErrorReport2) {
            ErrorReport2 other = (ErrorReport2) o;
            if (this.message.equals(other.message)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        try {
            String json = buildJson(0).toString(2);
            json.getClass();
            return json;
        } catch (JSONException e) {
            return "Error forming toString output.";
        }
    }

}
