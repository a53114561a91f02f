// Stand-in for androidx.work's WorkDatabase: an in-memory store with only the preference DAO that the app calls.
package androidx.work.impl;

import androidx.work.impl.model.PreferenceDao;

public class WorkDatabase {
    private final PreferenceDao preferenceDao = new PreferenceDao();

    public PreferenceDao preferenceDao() {
        return preferenceDao;
    }
}
