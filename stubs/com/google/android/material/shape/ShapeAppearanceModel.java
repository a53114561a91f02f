// Stand-in for material's ShapeAppearanceModel: only the operator interface that the app implements.
package com.google.android.material.shape;

public class ShapeAppearanceModel {

    public interface CornerSizeUnaryOperator {
        CornerSize b(CornerSize cornerSize);
    }
}
