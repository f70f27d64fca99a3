/*
 * Inflates an empty-state layout into a FrameLayout and returns an EmptyStateBinding2 over its
 * NestedScrollView root and four required children: a TextView, an ImageView and two more
 * TextViews. Each lookup must succeed before the next runs, and the view is added to root only
 * once all four are found.
 */
package app.util3;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ui.binding.EmptyStateBinding2;
import androidx.viewbinding.ViewBindings;

public abstract class ScrollBindingInflater {
    public static EmptyStateBinding2 inflateScrollBinding(FrameLayout root) {
        // Inflated with attachToRoot false, so root supplies layout params during inflation but
        // the view is attached explicitly below.
        View inflatedView = LayoutInflater.from(root.getContext()).inflate(2131559065, root, false);
        // viewId tracks the id being looked up, so when a lookup fails the exception names the
        // first missing view.
        int viewId = 2131361991;
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(inflatedView, 2131361991);
        if (firstTextView != null) {
            viewId = 2131362731;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflatedView, 2131362731);
            if (imageView != null) {
                viewId = 2131364473;
                TextView secondTextView = (TextView) ViewBindings.findChildViewById(inflatedView, 2131364473);
                if (secondTextView != null) {
                    viewId = 2131364474;
                    TextView thirdTextView = (TextView) ViewBindings.findChildViewById(inflatedView, 2131364474);
                    if (thirdTextView != null) {
                        NestedScrollView scrollView = (NestedScrollView) inflatedView;
                        EmptyStateBinding2 emptyStateBinding = new EmptyStateBinding2(scrollView, firstTextView, imageView, secondTextView, thirdTextView);
                        // Layout params are reset to fill the parent in both directions before the
                        // view joins root.
                        scrollView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        root.addView(scrollView);
                        return emptyStateBinding;
                    }
                }
            }
        }
        String missingId = inflatedView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
