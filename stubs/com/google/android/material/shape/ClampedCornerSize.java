// Stand-in for material's ClampedCornerSize: a corner size that is not to exceed what its bounds allow.
package com.google.android.material.shape;

public final class ClampedCornerSize implements CornerSize {
    public final float a;

    public ClampedCornerSize(float size) {
        this.a = size;
    }
}
