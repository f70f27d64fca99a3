/*
 * Long-click listener that always returns true, marking every long click as consumed.
 */
package app.galvilix;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return true;
    }
}
