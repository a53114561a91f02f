// Stand-in for material's AbsoluteCornerSize: a fixed corner size.
package com.google.android.material.shape;

public final class AbsoluteCornerSize implements CornerSize {
    public final float a;

    public AbsoluteCornerSize(float size) {
        this.a = size;
    }
}
