/*
 * Holds the views of a conversation layout with the same nested bindings as ConversationBinding.
 * In place of the badge image and progress bar it has a divider view and a value text. All fields
 * are final and filled once by the constructor, and it does no lookups of its own.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import binding.IconTextRowBinding;

import app.ui.binding.BannerTitleBinding;
import app.ui.binding.ContactItemBinding;
import app.ui.binding.MultiLayoutBinding;
import ui.binding.ItemStatsBinding;
import ui.binding.MallSkeletonBinding;

public final class ExtendedConversationBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout contentFrame;

    /**
     * headerBinding and headerCardBinding are separate IconTextRowBinding instances for two
     * included rows.
     */
    public final IconTextRowBinding headerBinding;

    /**
     * Two separate CardBinding instances; each one's variant tells which id set bound it.
     */
    public final CardBinding leftCardBinding;

    public final CardBinding rightCardBinding;

    public final MallSkeletonBinding inputBinding;

    public final ItemStatsBinding actionBinding;

    /**
     * toolbarPanel and menuPanel share the MultiLayoutBinding type but wrap different included
     * layouts.
     */
    public final MultiLayoutBinding toolbarPanel;

    public final BannerTitleBinding emojiBinding;

    public final ContactItemBinding stickerBinding;

    public final MultiLayoutBinding menuPanel;

    public final IconTextRowBinding headerCardBinding;

    public final ImageView avatarView;

    public final ImageView iconView;

    /**
     * A plain View, so the divider is not assumed to be any particular widget subclass.
     */
    public final View dividerView;

    public final LinearLayout bottomPanel;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    /**
     * Callers must build every nested binding first; each argument is stored as given with no null
     * checks.
     */
    public ExtendedConversationBinding(LinearLayout rootView,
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
            View dividerView,
            LinearLayout bottomPanel,
            TextView titleView,
            TextView subtitleView,
            TextView valueView) {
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
        this.dividerView = dividerView;
        this.bottomPanel = bottomPanel;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    /**
     * Returns only the outer LinearLayout; children of nested bindings are reached through those
     * bindings.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
