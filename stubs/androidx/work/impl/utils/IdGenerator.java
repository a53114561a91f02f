// Stand-in for androidx.work's IdGenerator: holds the database that the id callable reads.
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;

public class IdGenerator {
    public final WorkDatabase workDatabase;

    public IdGenerator(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
