// Stand-in for material's MaskableFrameLayout: only the static field that the app reads.
package com.google.android.material.carousel;

public class MaskableFrameLayout {
    public static int d;
}
