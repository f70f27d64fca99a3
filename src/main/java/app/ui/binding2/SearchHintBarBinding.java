package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

/** Binding for an included search bar that shows only its hint text (layout_search_hint_bar). */
public final class SearchHintBarBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView searchHint;

    public SearchHintBarBinding(LinearLayout rootView, TextView searchHint) {
        this.rootView = rootView;
        this.searchHint = searchHint;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static SearchHintBarBinding bind(View view) {
        int id = R.id.search_hint;
        TextView searchHint = ViewBindings.findChildViewById(view, id);
        if (searchHint != null) {
            return new SearchHintBarBinding((LinearLayout) view, searchHint);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
