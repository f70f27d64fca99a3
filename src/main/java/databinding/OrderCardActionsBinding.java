package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

/**
 * Views of layout_mall_order_actions.xml: the order card's bottom bar with its "more" entry and
 * three action buttons.
 */
public final class OrderCardActionsBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView tvMore;

    public final TextView btnAction1;

    public final TextView btnAction2;

    public final TextView btnAction3;

    public OrderCardActionsBinding(LinearLayout root, TextView tvMore, TextView btnAction1, TextView btnAction2,
            TextView btnAction3) {
        this.root = root;
        this.tvMore = tvMore;
        this.btnAction1 = btnAction1;
        this.btnAction2 = btnAction2;
        this.btnAction3 = btnAction3;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static OrderCardActionsBinding bind(View view) {
        int id = R.id.tv_more;
        TextView tvMore = ViewBindings.findChildViewById(view, id);
        if (tvMore != null) {
            id = R.id.btn_action1;
            TextView btnAction1 = ViewBindings.findChildViewById(view, id);
            if (btnAction1 != null) {
                id = R.id.btn_action2;
                TextView btnAction2 = ViewBindings.findChildViewById(view, id);
                if (btnAction2 != null) {
                    id = R.id.btn_action3;
                    TextView btnAction3 = ViewBindings.findChildViewById(view, id);
                    if (btnAction3 != null) {
                        return new OrderCardActionsBinding((LinearLayout) view, tvMore, btnAction1, btnAction2,
                                btnAction3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
