/*
 * Pairs a list of strokes with a list of stickers, keeping both lists as given without copying
 * them.
 */
package app.chat.edit;

import java.util.ArrayList;
import java.util.List;

public final class StrokeSnapshot {
    public final List stickers;
    public final List strokes;

    public StrokeSnapshot(ArrayList strokes, ArrayList stickers) {
        this.strokes = strokes;
        this.stickers = stickers;
    }
}
