// Stand-in for material's CornerSize: a marker for the corner sizes that the app hands on.
package com.google.android.material.shape;

public interface CornerSize {
}
