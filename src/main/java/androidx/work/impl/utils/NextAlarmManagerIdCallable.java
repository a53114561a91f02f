/*
 * Hands out ids from a counter stored as a long preference in WorkDatabase, returning the current
 * value and storing its successor in the same call.
 */
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.util.concurrent.Callable;

public final class NextAlarmManagerIdCallable implements Callable {
    public final IdGenerator idGenerator;

    public NextAlarmManagerIdCallable(IdGenerator idGenerator) {
        this.idGenerator = idGenerator;
    }

    @Override
    public final Object call() {
        WorkDatabase workDatabase = this.idGenerator.workDatabase;
        Long longValue = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
        // A missing preference counts as 0, so the first call returns 0 and stores 1; a stored
        // value of 5 returns 5 and stores 6.
        int currentId = longValue != null ? (int) longValue.longValue() : 0;
        // Wraps around to 0 once the id reaches Integer.MAX_VALUE
        int nextId = 0;
        if (currentId != Integer.MAX_VALUE) {
            nextId = currentId + 1;
        }
        workDatabase.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", (long) nextId));
        return Integer.valueOf(currentId);
    }
}
