package app.settings;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConfigMap implements Serializable {
    public Map<String, String> values = new HashMap<>();

    // Falls back to the "default" entry, then to an empty string.
    public String getValue(String str) {
        String str2;
        // A null key checks "default" first, because HashMap would otherwise accept a null key
        // lookup.
        if (str == null) {
            str2 = this.values.get("default");
            if (str2 != null) {
                return str2;
            }
        }
        str2 = this.values.get(str);
        if (str2 != null) {
            return str2;
        }
        // Missing or unmapped keys fall back to "default"; never returns null.
        str2 = this.values.get("default");
        if (str2 == null) {
            str2 = "";
        }
        return str2;
    }
}
