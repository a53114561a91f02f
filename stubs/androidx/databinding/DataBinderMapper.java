// Stand-in for androidx.databinding's DataBinderMapper: only the list of mappers that a mapper depends on.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public abstract class DataBinderMapper {

    /** The mappers this one depends on: none unless a subclass says otherwise. */
    public List collectDependencies() {
        return new ArrayList();
    }
}
