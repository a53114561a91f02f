package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.util.concurrent.Callable;

public final class a_2 implements Callable {
    public final IdGenerator a;

    public a_2(IdGenerator idGenerator) {
        this.a = idGenerator;
    }

    /**
     * Hands out the stored id and persists the next one. An absent preference starts the sequence
     * at 0.
     */
    @Override
    public final Object call() {
        IdGenerator idGenerator = this.a;
        WorkDatabase workDatabase = idGenerator.a;
        Long longValue = workDatabase.b().getLongValue("next_alarm_manager_id");
        int currentId = longValue != null ? (int) longValue.longValue() : 0;
        // Wraps around to 0 once the id reaches Integer.MAX_VALUE
        int nextId = 0;
        if (currentId != Integer.MAX_VALUE) {
            nextId = currentId + 1;
        }
        workDatabase.b().insertPreference(new Preference("next_alarm_manager_id", (long) nextId));
        // The id from before the increment is returned. For example, a stored 5 returns 5 and
        // stores 6.
        return Integer.valueOf(currentId);
    }
}
