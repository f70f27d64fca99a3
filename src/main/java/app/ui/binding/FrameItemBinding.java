package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a FrameLayout row holding one image and one text view. kind names the layout that
 * built it: 1 the order item cell, 3 the customer-service image message.
 */
public final class FrameItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView imageView;
    public final TextView textView;
    public final int kind;

    public FrameItemBinding(FrameLayout root, ImageView imageView, TextView textView, int kind) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
