/*
 * Action-mode callback that records which text view owns the adapter's active text selection and
 * restores the parent's gesture handling when that mode ends.
 */
package app.systemnotify;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListAdapter;

public final class SystemNotifyActionModeCallback implements ActionMode.Callback {
    public final SystemNotifyListAdapter adapter;
    public final TextView titleView;

    public SystemNotifyActionModeCallback(SystemNotifyListAdapter systemNotifyListAdapter, TextView textView) {
        this.adapter = systemNotifyListAdapter;
        this.titleView = textView;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Returning false leaves menu clicks to the default handling.
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Marks this text view as the adapter's focused content while the action mode is open.
        this.adapter.focusedContentView = this.titleView;
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        // The focus is cleared only if it still points at this view, so a mode that ends late does
        // not wipe another view's focus.
        if (this.adapter.focusedContentView == this.titleView) {
            this.adapter.focusedContentView = null;
        }
        // Re-enables swiping and lets parents intercept touches again; this runs even when the
        // focus belonged to another view.
        SystemNotifyListAdapter.enableParentSwipe(this.titleView);
        SystemNotifyListAdapter.requestParentsDisallowIntercept(this.titleView, false);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return true;
    }
}
