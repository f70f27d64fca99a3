package app.showcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.user.ui.mine.MineInterestFlowLayout;

/**
 * View binding of header_edit_career.xml.
 */
public final class CareerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MineInterestFlowLayout flowCareerTags;
    public final ImageView backButton;
    public final View externalLinksLine;
    public final TextView saveButton;

    public CareerBinding(LinearLayout rootView, MineInterestFlowLayout flowCareerTags, ImageView backButton, View externalLinksLine, TextView saveButton) {
        this.rootView = rootView;
        this.flowCareerTags = flowCareerTags;
        this.backButton = backButton;
        this.externalLinksLine = externalLinksLine;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
