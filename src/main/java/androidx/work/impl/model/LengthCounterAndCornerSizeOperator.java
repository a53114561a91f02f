/*
 * Serves as a small adapter for three callback interfaces: a text-length counter that treats null
 * as empty, and a corner-size operator that clamps absolute sizes while returning every other kind
 * unchanged.
 */
package androidx.work.impl.model;

import android.text.Editable;

import androidx.arch.core.util.Function;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;

public final class LengthCounterAndCornerSizeOperator implements Function, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter {
    @Override
    public int countLength(Editable editable) {
        return editable != null ? editable.length() : 0;
    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        // Only an AbsoluteCornerSize is rewrapped, keeping its size value; relative and other
        // corner sizes pass through as the same object.
        return !(cornerSize instanceof AbsoluteCornerSize) ? cornerSize : new ClampedCornerSize(((AbsoluteCornerSize) cornerSize).getCornerSize());
    }
}
