/*
 * Serializable map of string settings with a "default" fallback on lookup.
 */
package app.settings;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConfigMap implements Serializable {
    public Map<String, String> values = new HashMap<>();

    // Falls back to the "default" entry, then to an empty string.
    public String getValue(String key) {
        String value;
        // For a null key, "default" is tried first. If it is missing, a null-key entry, which
        // HashMap allows, is checked next, and then "" is returned. For key "x" with no "x" entry
        // and default "a", the result is "a".
        if (key == null) {
            value = this.values.get("default");
            if (value != null) {
                return value;
            }
        }
        value = this.values.get(key);
        if (value != null) {
            return value;
        }
        value = this.values.get("default");
        if (value == null) {
            value = "";
        }
        return value;
    }
}
