package panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature.im.R;

/** Binding for a chat row's location card: the map icon, the place name and its address. */
public final class LocationContentBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView leftIcon;
    public final TextView subtitleText;
    public final TextView titleText;

    public LocationContentBinding(LinearLayout root, ImageView leftIcon, TextView subtitleText, TextView titleText) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LocationContentBinding bind(View rootView) {
        int id = R.id.leftIcon;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftIcon != null) {
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new LocationContentBinding((LinearLayout) rootView, leftIcon, subtitleText, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
