// Stand-in for material's TextInputLayout: only the members that the app reads and implements.
package com.google.android.material.textfield;

import android.text.Editable;

public class TextInputLayout {
    public static int[][] C0;

    public interface LengthCounter {
        int a(Editable editable);
    }
}
