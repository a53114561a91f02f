/*
 * Supplies the Data Binding mapper for this module, which maps no layouts of its own and relies on
 * the base adapters library.
 */
package com.brivetro.watomatic;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static class InnerBrLookup {
        static {
            new SparseArray<>(1).put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        static {
            new HashMap<>(0);
        }
    }

    static {
        new SparseIntArray(0);
    }

    /**
     * Returns a one-element list, so binding lookups fall through to the base adapters library's
     * mapper.
     */
    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
