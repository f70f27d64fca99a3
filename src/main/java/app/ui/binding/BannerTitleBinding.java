package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * One binding type for several small layouts, told apart by kind: each has a root (c), one
 * container view (d) and one content view (b: an image, a title or a banner) inside it. icon is b
 * under the name the entry cards read it by.
 */
public final class BannerTitleBinding implements ViewBinding {
    public final int kind;
    public final View c;
    public final View d;
    public final View b;
    public final View icon;

    public BannerTitleBinding(View root, View container, View content, int kind) {
        this.kind = kind;
        this.c = root;
        this.d = container;
        this.b = content;
        this.icon = content;
    }

    @Override
    public View getRoot() {
        return c;
    }
}
