package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * One class serves several one-child layouts (customer-service rows 4 and 5, profile sections 6):
 * type records which built it, contentView is the one bound child.
 */
public final class ContentBinding2 implements ViewBinding {
    public final int type;
    public final View contentView;
    public final View rootView;

    public ContentBinding2(int type, View contentView, View rootView) {
        this.type = type;
        this.contentView = contentView;
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
