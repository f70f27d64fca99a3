/*
 * Keeps a fixed list of three ARGB color ints, each parsed once from a hex string when the class
 * initializes, so indexes 0 to 2 are valid.
 */
package app.mall.spirit;

import android.graphics.Color;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class SpiritColorPalette {
    public static final List<Integer> colors = CollectionsKt.listOf(new Integer[]{Integer.valueOf(Color.parseColor("#08B94E")), Integer.valueOf(Color.parseColor("#CCA300")), Integer.valueOf(Color.parseColor("#FF6B9C"))});
}
