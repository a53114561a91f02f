// Stand-in for androidx.work's PreferenceDao: keeps the preferences in memory.
package androidx.work.impl.model;

import java.util.HashMap;
import java.util.Map;

public class PreferenceDao {
    private final Map<String, Long> values = new HashMap<>();

    /** The stored value, or null when absent. */
    public Long getLongValue(String key) {
        return values.get(key);
    }

    /** Stores the preference, replacing any under the same key. */
    public void insertPreference(Preference preference) {
        values.put(preference.key, preference.value);
    }
}
