/*
 * Plain mutable holder pairing a label and an index with a RectF.
 */
package app.geometry;

import android.graphics.RectF;

public final class RectInfo {
    public String label;
    public Integer index;
    public RectF bounds;
}
