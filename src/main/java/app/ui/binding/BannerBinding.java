package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature_user.R;

/**
 * One binding type for several four-view rows (settings option rows, evidence tiles, toggle rows,
 * tag rows, ...). The views are kept as View; each caller casts them and reads them under its own
 * names. variant records the row kind where the caller gives one.
 */
public final class BannerBinding implements ViewBinding {
    public final int variant;

    public final View rootView;

    public final View first;

    public final View second;

    public final View third;

    public final View fourth;

    // settings option row (inflate): root, title, check mark, divider
    public final View itemLayout;

    public final View titleView;

    public final View checkIcon;

    public final View divider;

    // evidence tile: remove button, image, add frame
    public final View btnRemove;

    public final View ivEvidence;

    public final View layoutAdd;

    /** The edit-profile tags row (variant 9): scrolling tag strip, chevron, tag container and label. */
    public final View hsvTags;

    public final View ivChevron;

    public final View llTags;

    public final View tvLabel;

    /** The private-space album preview header (variant 10, bind): back, more, date and page indicator. */
    public final View backButton;

    public final View moreButton;

    public final TextView dateText;

    public final TextView tvIndicator;

    public BannerBinding(View rootView, View first, View second, View third, View fourth) {
        this(rootView, first, second, third, fourth, 0);
    }

    public BannerBinding(View rootView, View first, View second, View third, View fourth, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.itemLayout = rootView;
        this.titleView = first;
        this.checkIcon = second;
        this.divider = third;
        this.btnRemove = first;
        this.ivEvidence = second;
        this.layoutAdd = third;
        this.hsvTags = first;
        this.ivChevron = second;
        this.llTags = third;
        this.tvLabel = fourth;
        this.backButton = first;
        this.moreButton = second;
        this.dateText = variant == 10 ? (TextView) third : null;
        this.tvIndicator = variant == 10 ? (TextView) fourth : null;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The settings option row: a title, a check mark shown on the selected row and a divider.
     */
    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.user_item_option_row, parent, false);
        return new BannerBinding(root, root.findViewById(R.id.user_option_title), root.findViewById(R.id.user_option_check),
                root.findViewById(R.id.user_option_divider), null, 1);
    }

    public static BannerBinding bind(View root) {
        return new BannerBinding(root, root.findViewById(R.id.iv_preview_back), root.findViewById(R.id.iv_preview_more),
                root.findViewById(R.id.tv_preview_date), root.findViewById(R.id.tv_preview_indicator), 10);
    }
}
