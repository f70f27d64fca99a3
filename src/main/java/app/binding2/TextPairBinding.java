/*
 * Binds a two-line text row under a linear-layout root: bind finds both text views by ID and
 * getRoot returns the root.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

public final class TextPairBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    public TextPairBinding(LinearLayout rootView, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * text_view is searched first and becomes titleView, then subtitle_view becomes subtitleView;
     * i holds the ID of the lookup in progress, so a missing text_view stops the search and the
     * error names text_view.
     */
    public static TextPairBinding bind(View view) {
        int i = R.id.text_view;
        TextView textView = (TextView) ViewLookup.findChildView(R.id.text_view, view);
        if (textView != null) {
            i = R.id.subtitle_view;
            TextView textView2 = (TextView) ViewLookup.findChildView(R.id.subtitle_view, view);
            if (textView2 != null) {
                return new TextPairBinding((LinearLayout) view, textView, textView2);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
