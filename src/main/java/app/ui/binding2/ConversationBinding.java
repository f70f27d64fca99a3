/*
 * Holds the views of a conversation layout. It combines plain views (a content frame, images, a
 * bottom panel, a progress bar, title and subtitle) with many nested bindings for included
 * layouts, including two CardBinding instances. All fields are final and set once by the
 * constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import binding.IconTextRowBinding;

import app.ui.binding.BannerTitleBinding;
import app.ui.binding.ContactItemBinding;
import app.ui.binding.MultiLayoutBinding;
import ui.binding.ItemStatsBinding;
import ui.binding.MallSkeletonBinding;

public final class ConversationBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout contentFrame;

    /**
     * headerBinding and headerCardBinding share a type but are separate instances for two included
     * rows.
     */
    public final IconTextRowBinding headerBinding;

    /**
     * Two separate CardBinding instances; read each one's variant to know which id set bound it.
     */
    public final CardBinding leftCardBinding;

    public final CardBinding rightCardBinding;

    public final MallSkeletonBinding inputBinding;

    public final ItemStatsBinding actionBinding;

    /**
     * toolbarPanel and menuPanel are two separate MultiLayoutBinding instances of the same type.
     */
    public final MultiLayoutBinding toolbarPanel;

    public final BannerTitleBinding emojiBinding;

    public final ContactItemBinding stickerBinding;

    public final MultiLayoutBinding menuPanel;

    public final IconTextRowBinding headerCardBinding;

    public final ImageView avatarView;

    public final ImageView iconView;

    public final ImageView badgeView;

    public final LinearLayout bottomPanel;

    public final ProgressBar progressBar;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Takes the nested bindings already built. Each is stored as given with no null checks, so
     * callers must build them first.
     */
    public ConversationBinding(LinearLayout rootView,
            FrameLayout contentFrame,
            IconTextRowBinding headerBinding,
            CardBinding leftCardBinding,
            CardBinding rightCardBinding,
            MallSkeletonBinding inputBinding,
            ItemStatsBinding actionBinding,
            MultiLayoutBinding toolbarPanel,
            BannerTitleBinding emojiBinding,
            ContactItemBinding stickerBinding,
            MultiLayoutBinding menuPanel,
            IconTextRowBinding headerCardBinding,
            ImageView avatarView,
            ImageView iconView,
            ImageView badgeView,
            LinearLayout bottomPanel,
            ProgressBar progressBar,
            TextView titleView,
            TextView subtitleView) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.headerBinding = headerBinding;
        this.leftCardBinding = leftCardBinding;
        this.rightCardBinding = rightCardBinding;
        this.inputBinding = inputBinding;
        this.actionBinding = actionBinding;
        this.toolbarPanel = toolbarPanel;
        this.emojiBinding = emojiBinding;
        this.stickerBinding = stickerBinding;
        this.menuPanel = menuPanel;
        this.headerCardBinding = headerCardBinding;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.bottomPanel = bottomPanel;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Returns only the outer LinearLayout; views inside the nested bindings are reached through
     * their own fields.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
