package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of view_mall_payment_method.xml (a merge layout inflated into MallPaymentMethodView, which
 * is the root): the option container and the title.
 */
public final class MallPaymentMethodBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout container;

    public final TextView tvPaymentTitle;

    public MallPaymentMethodBinding(LinearLayout rootView, LinearLayout container, TextView tvPaymentTitle) {
        this.rootView = rootView;
        this.container = container;
        this.tvPaymentTitle = tvPaymentTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
