package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.EmptyStateBinding;
import com.ixrivel.core.common.SideBar;
import com.ixrivel.feature.mall.widget.MallSkeletonShimmerLayout;
import com.ixrivel.feature_im.R;
import androidx.viewbinding.ViewBindings;

/** View binding for activity_contacts (the contacts screen: title bar, search, discover banner, list, side bar). */
public final class ActivityContactsBinding implements ViewBinding {
    /** The included title bar; ivRight is its right icon (img). */
    public static final class TitleBar {
        public final View root;
        public final ImageView ivRight;

        TitleBar(View root, ImageView ivRight) {
            this.root = root;
            this.ivRight = ivRight;
        }
    }

    public final View rootView;
    public final TitleBar layoutTitle;
    public final View layoutSearch;
    public final EditText etSearch;
    public final View layoutDiscoverContacts;
    public final View ivDiscoverClose;
    public final RecyclerView rvContacts;
    public final SideBar sideBar;
    public final TextView tvLetterBubble;
    public final MallSkeletonShimmerLayout skeletonLoading;
    public final EmptyStateBinding layoutSearchEmpty;

    public ActivityContactsBinding(View rootView, TitleBar layoutTitle, View layoutSearch, EditText etSearch,
            View layoutDiscoverContacts, View ivDiscoverClose, RecyclerView rvContacts, SideBar sideBar,
            TextView tvLetterBubble, MallSkeletonShimmerLayout skeletonLoading, EmptyStateBinding layoutSearchEmpty) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.layoutSearch = layoutSearch;
        this.etSearch = etSearch;
        this.layoutDiscoverContacts = layoutDiscoverContacts;
        this.ivDiscoverClose = ivDiscoverClose;
        this.rvContacts = rvContacts;
        this.sideBar = sideBar;
        this.tvLetterBubble = tvLetterBubble;
        this.skeletonLoading = skeletonLoading;
        this.layoutSearchEmpty = layoutSearchEmpty;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** Inflates activity_contacts with no parent; every view is required. */
    public static ActivityContactsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_contacts, null, false);
        int[] ids = {R.id.layoutTitle, R.id.img, R.id.layoutSearch, R.id.etSearch, R.id.layoutDiscoverContacts,
                R.id.ivDiscoverClose, R.id.rvContacts, R.id.sideBar, R.id.tvLetterBubble, R.id.skeletonLoading,
                R.id.layoutSearchEmpty};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new ActivityContactsBinding(root, new TitleBar(views[0], (ImageView) views[1]), views[2],
                (EditText) views[3], views[4], views[5], (RecyclerView) views[6], (SideBar) views[7],
                (TextView) views[8], (MallSkeletonShimmerLayout) views[9], EmptyStateBinding.bind(views[10]));
    }
}
