package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature.im.R;

/**
 * Binding for a chat row's card content (a file or a card message): the title, the subtitle and
 * the line under them. bindFile and bindCard bind the two includes of the same shape.
 */
public final class ContentCardBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final View time;

    public ContentCardBinding(LinearLayout root, TextView title, TextView subtitle, View time) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ContentCardBinding bindFile(View rootView) {
        return bind(rootView);
    }

    public static ContentCardBinding bindCard(View rootView) {
        return bind(rootView);
    }

    public static ContentCardBinding bind(View rootView) {
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = R.id.time;
                View time = ViewBindings.findChildViewById(rootView, id);
                if (time != null) {
                    return new ContentCardBinding((LinearLayout) rootView, title, subtitle, time);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
