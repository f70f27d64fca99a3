package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the two action cells that close a group member grid: the invite cell and the remove
 * cell. Each is a single view; the adapters set its click listener on root.
 */
public final class ConfirmReceiveContinuation implements ViewBinding {
    public final View root;

    public ConfirmReceiveContinuation(View root) {
        this.root = root;
    }

    public static ConfirmReceiveContinuation inflateInvite(LayoutInflater inflater, ViewGroup parent) {
        return new ConfirmReceiveContinuation(inflater.inflate(R.layout.item_group_member_invite, parent, false));
    }

    public static ConfirmReceiveContinuation inflateRemove(LayoutInflater inflater, ViewGroup parent) {
        return new ConfirmReceiveContinuation(inflater.inflate(R.layout.item_group_member_remove, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
