package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * One binding type for the "add image" tiles of the report (0), customer-service (1) and cover
 * (2) lists: a FrameLayout root holding one FrameLayout add button.
 */
public final class AddImageBinding implements ViewBinding {
    // 0, 1 or 2 depending on which list built this binding
    public final int variant;

    public final FrameLayout root;

    public final FrameLayout rootView;

    public final FrameLayout addButton;

    public final FrameLayout btnAdd;

    public AddImageBinding(FrameLayout root, FrameLayout addButton, int variant) {
        this.variant = variant;
        this.root = root;
        this.rootView = root;
        this.addButton = addButton;
        this.btnAdd = addButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
