/*
 * Feeds a list of discover videos whose rows are diffed with FeedDiscoverDiffCallback. Each row is
 * inflated into a DiscoverVideoItemBinding and wrapped in a FeedVideoHolder, which does the actual
 * drawing. Page state, such as whether comments are open, the panel's bounds and the followed
 * authors, is read live through provider functions, and user actions leave through the callback
 * fields. Payload binds refresh only the follow button, the counts or the bottom margins.
 * Recycling undoes the holder's timers, transforms, cover load and stage views before the holder
 * is reused.
 */
package app.feed.base;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import app.util3.LayoutUtils;
import app.ui.media.LoadingOverlay;
import com.google.android.material.card.MaterialCardView;
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem;
import com.ixrivel.service.im.data.dao.DaoUtils;
import androidx.recyclerview.widget.ListAdapter;
import ui.binding.DiscoverVideoItemBinding;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.util3.AuthSession;

public final class DiscoverVideoAdapter extends ListAdapter {
    /**
     * Handed to each holder through getVideoLayout; it is the only constructor argument that is
     * null-checked.
     */
    public final TouchZoneConfig touchZoneConfig;
    /** Whether the page's comment presentation is open (Boolean). */
    public final Function0 commentOpenProvider;
    /** Top of the comment panel on screen, in px (Number). */
    public final Function0 commentPanelTopProvider;
    /** Bottom of the comment panel on screen, in px (Number). */
    public final Function0 commentPanelBottomProvider;
    /** Authors followed during this session (Set of Long). */
    public final Function0 followedAuthorIdsProvider;
    /**
     * The click callbacks are stored as given, without null checks; getters expose the like,
     * comment, favorite, share and fullscreen ones.
     */
    public final Function1 onLikeClick;
    public final Function1 onCommentClick;
    public final Function1 onFavoriteClick;
    public final Function1 onShareClick;
    /** The own feed's share slot opens the owner's actions (delete). */
    public final Function1 onOwnerActionClick;
    public final Function1 onDoubleTapLike;
    public final Function1 onFullscreenClick;
    /** Follows an item's author; the Function1 is told whether it succeeded. */
    public final Function2 onFollowClick;
    /** The author's avatar or name; returns true when the click was handled. */
    public final Function1 onAuthorClick;
    public final boolean showNearby;
    public final boolean isDrama;
    public final LinkedHashSet visibleHolders;
    /** Feed ids whose description is shown expanded. */
    public final LinkedHashSet<Long> expandedDescriptions;
    /**
     * Changed only through setChromeVisible, which skips equal values; it starts false.
     */
    public boolean chromeVisible;
    public boolean released;
    /** Height the stage shrinks to while the comment panel is open; null before it is measured. */
    public Integer commentPanelHeight;
    public Integer lastPosition;
    /**
     * Not a constructor argument, so it stays null until assigned from outside, and getOnItemClick
     * may return null.
     */
    public Function0 onItemClick;
    /** Told true while a drag on a row (seek bar, controls) must not page the list horizontally. */
    public Function1 onVideoClick;

    /**
     * Every adapter starts with empty sets and chromeVisible false; the rows themselves arrive
     * later through ListAdapter's submitted lists.
     */
    public DiscoverVideoAdapter(boolean showNearby, boolean isDrama, TouchZoneConfig touchZoneConfig, Function0 commentOpenProvider, Function0 commentPanelTopProvider, Function0 commentPanelBottomProvider, Function0 followedAuthorIdsProvider, Function1 onLikeClick, Function1 onCommentClick, Function1 onFavoriteClick, Function1 onShareClick, Function1 onOwnerActionClick, Function1 onDoubleTapLike, Function1 onFullscreenClick, Function2 onFollowClick, Function1 onAuthorClick) {
        super(FeedDiscoverDiffCallback.INSTANCE);
        Intrinsics.checkNotNullParameter(touchZoneConfig, "touchZoneConfig");
        this.showNearby = showNearby;
        this.isDrama = isDrama;
        this.touchZoneConfig = touchZoneConfig;
        this.commentOpenProvider = commentOpenProvider;
        this.commentPanelTopProvider = commentPanelTopProvider;
        this.commentPanelBottomProvider = commentPanelBottomProvider;
        this.followedAuthorIdsProvider = followedAuthorIdsProvider;
        this.onLikeClick = onLikeClick;
        this.onCommentClick = onCommentClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onShareClick = onShareClick;
        this.onOwnerActionClick = onOwnerActionClick;
        this.onDoubleTapLike = onDoubleTapLike;
        this.onFullscreenClick = onFullscreenClick;
        this.onFollowClick = onFollowClick;
        this.onAuthorClick = onAuthorClick;
        // The sets keep insertion order and start empty.
        this.visibleHolders = new LinkedHashSet();
        this.expandedDescriptions = new LinkedHashSet<>();
    }

    /**
     * Each call invokes the provider again, so the answer reflects the page at that moment; a
     * provider that returns a non-Boolean fails with ClassCastException.
     */
    public final boolean isCommentOpen() {
        return ((Boolean) commentOpenProvider.invoke()).booleanValue();
    }

    /**
     * Any Number type is accepted and converted to float, so an Integer 640 becomes 640.0f.
     */
    public final float commentPanelTop() {
        return ((Number) commentPanelTopProvider.invoke()).floatValue();
    }

    public final float commentPanelBottom() {
        return ((Number) commentPanelBottomProvider.invoke()).floatValue();
    }

    /**
     * Unchecked cast: the provider's Set object is returned directly, so its contents are whatever
     * the page holds when it is read.
     */
    public final Set<Long> followedAuthorIds() {
        return (Set<Long>) followedAuthorIdsProvider.invoke();
    }

    /** The signed-in user's id, 0 when nobody is signed in. */
    public final long currentUserId() {
        return AuthSession.getUserId();
    }

    /**
     * Returns the touchZoneConfig passed to the constructor.
     */
    public final TouchZoneConfig getVideoLayout() {
        return touchZoneConfig;
    }

    public final Function1 getOnLikeClick() {
        return onLikeClick;
    }

    public final Function1 getOnCommentClick() {
        return onCommentClick;
    }

    public final Function1 getOnFavoriteClick() {
        return onFavoriteClick;
    }

    public final Function1 getOnShareClick() {
        return onShareClick;
    }

    public final Function1 getOnFullscreenClick() {
        return onFullscreenClick;
    }

    public final Function0 getOnItemClick() {
        return onItemClick;
    }

    public final Function1 getOnVideoClick() {
        return onVideoClick;
    }

    public final boolean getChromeVisible() {
        return chromeVisible;
    }

    /**
     * Narrows ListAdapter's item to FeedDiscoverVideoItem; an item of any other type throws
     * ClassCastException here.
     */
    @Override
    public final FeedDiscoverVideoItem getItem(int position) {
        return (FeedDiscoverVideoItem) super.getItem(position);
    }

    /**
     * Equal values return early; the flag is only stored, and no rows are rebound or notified.
     */
    public final void setChromeVisible(boolean chromeVisible) {
        if (this.chromeVisible == chromeVisible) {
            return;
        }
        this.chromeVisible = chromeVisible;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i2) {
        FeedVideoHolder viewHolder = (FeedVideoHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object object = getItem(i2);
        Intrinsics.checkNotNullExpressionValue(object, "getItem(...)");
        viewHolder.bindItem((FeedDiscoverVideoItem) object);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = DaoUtils.inflateLayout(parent, "parent", 2131558830, parent, false);
        // id of the child view that is being looked up; reported if it is missing
        int id = 2131361860;
        // A break exits this labeled block and falls through to the exception below; the only
        // normal exit is the return at its end.
        lookup: {
            LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(itemView, 2131361860);
            if (linearLayout1 == null) {
                break lookup;
            }
            id = 2131361863;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(itemView, 2131361863);
            if (linearLayout2 == null) {
                break lookup;
            }
            id = 2131361864;
            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(itemView, 2131361864);
            if (linearLayout3 == null) {
                break lookup;
            }
            id = 2131361865;
            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(itemView, 2131361865);
            if (linearLayout4 == null) {
                break lookup;
            }
            id = 2131362053;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(itemView, 2131362053);
            if (textView1 == null) {
                break lookup;
            }
            id = 2131362166;
            if ((MaterialCardView) ViewBindings.findChildViewById(itemView, 2131362166) == null) {
                break lookup;
            }
            id = 2131362673;
            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(itemView, 2131362673);
            if (imageView1 == null) {
                break lookup;
            }
            id = 2131362732;
            ImageView coverView = (ImageView) ViewBindings.findChildViewById(itemView, 2131362732);
            if (coverView == null) {
                break lookup;
            }
            id = 2131362753;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(itemView, 2131362753);
            if (imageView2 == null) {
                break lookup;
            }
            id = 2131362812;
            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(itemView, 2131362812);
            if (imageView3 == null) {
                break lookup;
            }
            id = 2131362867;
            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(itemView, 2131362867);
            if (imageView4 == null) {
                break lookup;
            }
            id = 2131362878;
            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(itemView, 2131362878);
            if (imageView5 == null) {
                break lookup;
            }
            id = 2131362926;
            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(itemView, 2131362926);
            if (imageView6 == null) {
                break lookup;
            }
            id = 2131362940;
            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(itemView, 2131362940);
            if (imageView7 == null) {
                break lookup;
            }
            id = 2131362941;
            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(itemView, 2131362941);
            if (imageView8 == null) {
                break lookup;
            }
            id = 2131362942;
            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(itemView, 2131362942);
            if (imageView9 == null) {
                break lookup;
            }
            id = 2131362943;
            ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(itemView, 2131362943);
            if (imageView10 == null) {
                break lookup;
            }
            id = 2131363073;
            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(itemView, 2131363073);
            if (linearLayout5 == null) {
                break lookup;
            }
            id = 2131363126;
            FrameLayout stageFrame = (FrameLayout) ViewBindings.findChildViewById(itemView, 2131363126);
            if (stageFrame == null) {
                break lookup;
            }
            id = 2131363216;
            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(itemView, 2131363216);
            if (linearLayout6 == null) {
                break lookup;
            }
            id = 2131363329;
            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(itemView, 2131363329);
            if (linearLayout7 == null) {
                break lookup;
            }
            id = 2131363407;
            LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(itemView, 2131363407);
            if (linearLayout8 == null) {
                break lookup;
            }
            id = 2131363430;
            LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(itemView, 2131363430);
            if (linearLayout9 == null) {
                break lookup;
            }
            id = 2131363520;
            if ((LinearLayout) ViewBindings.findChildViewById(itemView, 2131363520) == null) {
                break lookup;
            }
            id = 2131363533;
            FrameLayout frameLayout1 = (FrameLayout) ViewBindings.findChildViewById(itemView, 2131363533);
            if (frameLayout1 == null) {
                break lookup;
            }
            id = 2131363534;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(itemView, 2131363534);
            if (frameLayout2 == null) {
                break lookup;
            }
            id = 2131363800;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(itemView, 2131363800);
            if (playerView == null) {
                break lookup;
            }
            id = 2131364112;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(itemView, 2131364112);
            if (seekBar == null) {
                break lookup;
            }
            id = 2131364458;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, 2131364458);
            if (textView2 == null) {
                break lookup;
            }
            id = 2131364510;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(itemView, 2131364510);
            if (textView3 == null) {
                break lookup;
            }
            id = 2131364511;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(itemView, 2131364511);
            if (textView4 == null) {
                break lookup;
            }
            id = 2131364558;
            TextView textView5 = (TextView) ViewBindings.findChildViewById(itemView, 2131364558);
            if (textView5 == null) {
                break lookup;
            }
            id = 2131364590;
            ImageView tvFollowPlus = (ImageView) ViewBindings.findChildViewById(itemView, 2131364590);
            if (tvFollowPlus == null) {
                break lookup;
            }
            id = 2131364691;
            TextView textView6 = (TextView) ViewBindings.findChildViewById(itemView, 2131364691);
            if (textView6 == null) {
                break lookup;
            }
            id = 2131364698;
            TextView textView7 = (TextView) ViewBindings.findChildViewById(itemView, 2131364698);
            if (textView7 == null) {
                break lookup;
            }
            id = 2131364771;
            TextView textView8 = (TextView) ViewBindings.findChildViewById(itemView, 2131364771);
            if (textView8 == null) {
                break lookup;
            }
            id = 2131364843;
            TextView textView9 = (TextView) ViewBindings.findChildViewById(itemView, 2131364843);
            if (textView9 == null) {
                break lookup;
            }
            id = 2131364971;
            TextView textView10 = (TextView) ViewBindings.findChildViewById(itemView, 2131364971);
            if (textView10 == null) {
                break lookup;
            }
            id = 2131365005;
            TextView textView11 = (TextView) ViewBindings.findChildViewById(itemView, 2131365005);
            if (textView11 == null) {
                break lookup;
            }
            id = 2131365141;
            TextView textView12 = (TextView) ViewBindings.findChildViewById(itemView, 2131365141);
            if (textView12 == null) {
                break lookup;
            }
            id = 2131365307;
            View view1 = ViewBindings.findChildViewById(itemView, 2131365307);
            if (view1 == null) {
                break lookup;
            }
            id = 2131365308;
            View view2 = ViewBindings.findChildViewById(itemView, 2131365308);
            if (view2 == null) {
                break lookup;
            }
            id = 2131365309;
            View view3 = ViewBindings.findChildViewById(itemView, 2131365309);
            if (view3 == null) {
                break lookup;
            }
            id = 2131365314;
            View view4 = ViewBindings.findChildViewById(itemView, 2131365314);
            if (view4 == null) {
                break lookup;
            }
            // The argument order must match DiscoverVideoItemBinding's constructor, and the
            // inflated root is cast to FrameLayout.
            DiscoverVideoItemBinding discoverVideoItemBinding = new DiscoverVideoItemBinding((FrameLayout) itemView,
                    linearLayout1, linearLayout2, linearLayout3, linearLayout4,
                    textView1, imageView1, coverView, imageView2, imageView3,
                    imageView4, imageView5, imageView6, imageView7, imageView8,
                    imageView9, imageView10, linearLayout5, stageFrame,
                    linearLayout6, linearLayout7, linearLayout8, linearLayout9,
                    frameLayout1, frameLayout2, playerView, seekBar, textView2,
                    textView3, textView4, textView5, tvFollowPlus, textView6,
                    textView7, textView8, textView9, textView10, textView11,
                    textView12, view1, view2, view3, view4);
            // The built-in controller is turned off and the buffering indicator never shows (0 is
            // SHOW_BUFFERING_NEVER). Keeping content on player reset leaves the last frame visible
            // instead of blanking the view when the player is reset or swapped.
            playerView.setUseController(false);
            playerView.setShowBuffering(0);
            playerView.setKeepContentOnPlayerReset(true);
            // The holder receives the adapter itself, which gives it access to the callbacks,
            // providers and shared sets.
            return new FeedVideoHolder(this, discoverVideoItemBinding);
        }
        // getResourceName turns the numeric id into its resource name for the message; this runs
        // only after a lookup has failed.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns a holder to a neutral state before reuse, undoing what a bind or playback may have
     * changed; super is called last, after every reset.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        FeedVideoHolder viewHolder = (FeedVideoHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Re-enables the row and stops the follow button's loading overlay in case it was still
        // running when the row scrolled away.
        viewHolder.setDisabled(false);
        DiscoverVideoItemBinding discoverVideoItemBinding2 = viewHolder.getBinding();
        ImageView imageView = discoverVideoItemBinding2.tvFollowPlus;
        Intrinsics.checkNotNullExpressionValue(imageView, "tvFollowPlus");
        LoadingOverlay.stop(imageView, true);
        int i = 1;
        // Both counters rise by one, so any value captured before recycling no longer matches the
        // holder's current one.
        viewHolder.setGeneration(viewHolder.getGeneration() + i);
        viewHolder.setFeedRevision(viewHolder.getFeedRevision() + i);
        // Queued fit and cover work and the progress runnable are cancelled, so none of them runs
        // against the row once it holds another item.
        viewHolder.cancelFitRunnable();
        viewHolder.cancelCoverRunnable();
        viewHolder.getMainHandler().removeCallbacks(viewHolder.getProgressRunnable());
        viewHolder.hideControls(false);
        int i2 = 0;
        // Zeroed so that a tap time from the previous item is not compared with taps on the next
        // one.
        viewHolder.setLastTapTime(i2);
        // Views added to the stage frame by the previous bind are dropped.
        discoverVideoItemBinding2.stageFrame.removeAllViews();
        ImageView imageView2 = discoverVideoItemBinding2.coverView;
        // Glide's clear cancels any cover load still in flight and frees the loaded image, so a
        // late result cannot land on the new item's cover.
        Glide.with(imageView2).clear(imageView2);
        viewHolder.cancelHideControls();
        viewHolder.setCachedOffset(null);
        PlayerView playerView = discoverVideoItemBinding2.playerView;
        Intrinsics.checkNotNullExpressionValue(playerView, "playerView");
        // The player view's and cover's transforms and layout params are reset. Resize mode 0
        // (RESIZE_MODE_FIT) and FIT_CENTER then restore the default fitting before the stage
        // height is reset.
        LayoutUtils.resetViewTransforms(playerView, imageView2);
        LayoutUtils.resetFrameLayoutParams(playerView);
        LayoutUtils.resetFrameLayoutParams(imageView2);
        playerView.setResizeMode(i2);
        imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        viewHolder.resetStageHeight();
        super.onViewRecycled(viewHolder);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i2, List list) {
        FeedVideoHolder viewHolder = (FeedVideoHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        boolean empty = list.isEmpty();
        Object object = getItem(i2);
        if (empty) {
            Intrinsics.checkNotNullExpressionValue(object, "getItem(...)");
            viewHolder.bindItem((FeedDiscoverVideoItem) object);
        } else {
            FeedDiscoverVideoItem feedDiscoverVideoItem2 = (FeedDiscoverVideoItem) object;
            Iterable payloads = (Iterable) list;
            boolean isCollection = payloads instanceof Collection;
            boolean hasBottomOverlay = false;
            if (!isCollection || !((Collection) payloads).isEmpty()) {
                Iterator iterator = payloads.iterator();
                while (iterator.hasNext()) {
                    if (Intrinsics.areEqual(iterator.next(), "bottom_overlay")) {
                        hasBottomOverlay = true;
                        break;
                    }
                }
            }
            // The margins are applied and the method carries on, so bottom_overlay combines with
            // either of the other tokens.
            if (hasBottomOverlay) {
                viewHolder.applyBottomMargins();
            }
            boolean hasFollowState = false;
            if (!isCollection || !((Collection) payloads).isEmpty()) {
                Iterator iterator3 = payloads.iterator();
                while (iterator3.hasNext()) {
                    if (Intrinsics.areEqual(iterator3.next(), "follow_state")) {
                        hasFollowState = true;
                        break;
                    }
                }
            }
            // A follow_state update stores the new item, redraws only the follow button, then
            // returns. With the payloads [follow_state, interaction_stats], the counts are not
            // refreshed in this call.
            if (hasFollowState) {
                Intrinsics.checkNotNull(feedDiscoverVideoItem2);
                viewHolder.setItem(feedDiscoverVideoItem2);
                viewHolder.updateFollowButton(feedDiscoverVideoItem2);
                return;
            }
            boolean hasInteractionStats = false;
            if (!isCollection || !((Collection) payloads).isEmpty()) {
                Iterator iterator4 = payloads.iterator();
                while (iterator4.hasNext()) {
                    if (Intrinsics.areEqual(iterator4.next(), "interaction_stats")) {
                        hasInteractionStats = true;
                        break;
                    }
                }
            }
            // The counts are redrawn from the new item without setItem, so the holder's stored
            // item stays the one from the last full or follow bind.
            if (hasInteractionStats) {
                Intrinsics.checkNotNull(feedDiscoverVideoItem2);
                viewHolder.updateCounts(feedDiscoverVideoItem2);
            }
        }
    }
}
