/*
 * Binds a tab layout whose LinearLayout root holds a container and a label. Three factories use
 * different ids and tag the result with variant 0, 1 or 2. The first two use the root itself as
 * the container, while bindTertiary looks the container up as a separate child. Each one throws
 * with the resource name of the first child it cannot find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class TabBinding implements ViewBinding {
    // 0, 1 or 2 depending on which bind method created this binding
    public final int variant;

    public final LinearLayout rootView;

    public final LinearLayout container;

    public final TextView labelView;

    public TabBinding(LinearLayout rootView, LinearLayout container, TextView labelView,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.container = container;
        this.labelView = labelView;
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        return rootView;
    }

    /**
     * Only the label is looked up; the root is cast first, so a root that is not a LinearLayout
     * throws ClassCastException before any lookup.
     */
    public static TabBinding bind(View rootView) {
        int id;
        missingId: {
            LinearLayout root = (LinearLayout) rootView;
            id = 2131364666;
            TextView labelView = (TextView) ViewFinder.findChild(id, rootView);
            if (labelView == null) {
                break missingId;
            }

            // The root is passed as both rootView and container, so in variant 0 the two fields
            // refer to the same view.
            return new TabBinding(root, root, labelView, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as bind, but with another label id; container again equals rootView.
     */
    public static TabBinding bindSecondary(View rootView) {
        int id;
        missingId: {
            LinearLayout root = (LinearLayout) rootView;
            id = 2131364604;
            TextView labelView = (TextView) ViewFinder.findChild(id, rootView);
            if (labelView == null) {
                break missingId;
            }

            return new TabBinding(root, root, labelView, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Looks up the container before the label, so a layout missing both reports the container id.
     */
    public static TabBinding bindTertiary(View rootView) {
        int id;
        missingId: {
            id = 2131363577;
            LinearLayout container = (LinearLayout) ViewFinder.findChild(id, rootView);
            if (container == null) {
                break missingId;
            }

            id = 2131364959;
            TextView labelView = (TextView) ViewFinder.findChild(id, rootView);
            if (labelView == null) {
                break missingId;
            }

            // Here container is a child of the root rather than the root itself, which is what
            // sets variant 2 apart from the other two.
            return new TabBinding((LinearLayout) rootView, container, labelView, 2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
