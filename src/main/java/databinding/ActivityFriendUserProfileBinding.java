package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixrivel.app.R;

/**
 * A friend's profile (activity_friend_user_profile): the collapsing shared header, the tabs and
 * their pager, the sticky bar and the add-friend bar; includes are bound from their roots.
 */
public final class ActivityFriendUserProfileBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingFriendProfile;
    public final LayoutMineHeaderBinding layoutMineHeader;
    public final SlidingTabLayout tabFriendProfile;
    public final ViewPager vpFriendProfile;
    public final LayoutFriendProfileStickyBarBinding layoutFriendProfileStickyBar;
    public final LayoutFriendProfileApplyBarBinding layoutFriendProfileApplyBar;

    public ActivityFriendUserProfileBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
                                            CollapsingToolbarLayout collapsingFriendProfile,
                                            LayoutMineHeaderBinding layoutMineHeader, SlidingTabLayout tabFriendProfile,
                                            ViewPager vpFriendProfile,
                                            LayoutFriendProfileStickyBarBinding layoutFriendProfileStickyBar,
                                            LayoutFriendProfileApplyBarBinding layoutFriendProfileApplyBar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingFriendProfile = collapsingFriendProfile;
        this.layoutMineHeader = layoutMineHeader;
        this.tabFriendProfile = tabFriendProfile;
        this.vpFriendProfile = vpFriendProfile;
        this.layoutFriendProfileStickyBar = layoutFriendProfileStickyBar;
        this.layoutFriendProfileApplyBar = layoutFriendProfileApplyBar;
    }

    @Override
    public final CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityFriendUserProfileBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_friend_user_profile, null, false));
    }

    public static ActivityFriendUserProfileBinding bind(View root) {
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(root, id);
        if (appBarLayout != null) {
            id = R.id.collapsing_friend_profile;
            CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(root, id);
            if (collapsing != null) {
                id = R.id.layout_mine_header;
                View header = ViewBindings.findChildViewById(root, id);
                if (header != null) {
                    LayoutMineHeaderBinding headerBinding = LayoutMineHeaderBinding.bind(header);
                    id = R.id.tab_friend_profile;
                    SlidingTabLayout tabs = ViewBindings.findChildViewById(root, id);
                    if (tabs != null) {
                        id = R.id.vp_friend_profile;
                        ViewPager pager = ViewBindings.findChildViewById(root, id);
                        if (pager != null) {
                            id = R.id.layout_friend_profile_sticky_bar;
                            View sticky = ViewBindings.findChildViewById(root, id);
                            if (sticky != null) {
                                LayoutFriendProfileStickyBarBinding stickyBinding = LayoutFriendProfileStickyBarBinding.bind(sticky);
                                id = R.id.layout_friend_profile_apply_bar;
                                View apply = ViewBindings.findChildViewById(root, id);
                                if (apply != null) {
                                    return new ActivityFriendUserProfileBinding((CoordinatorLayout) root, appBarLayout,
                                            collapsing, headerBinding, tabs, pager, stickyBinding,
                                            LayoutFriendProfileApplyBarBinding.bind(apply));
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
