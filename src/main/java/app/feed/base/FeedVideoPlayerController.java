/*
 * Plays one feed video at a time in a paging RecyclerView, using ExoPlayer instances from a shared
 * ExoPlayerPool. The constructor reuses or installs a FeedVideoFeedLayoutManager, attaches a
 * PagerSnapHelper and registers scroll, swipe and child-attach listeners; when a scroll settles on
 * a new page, the scroll listener reports the item and calls playItem. playItem binds the page's
 * URL to a pooled player, hands it to the row's FeedVideoHolder, pauses or releases the other
 * players and fires the play and near-end callbacks. Nothing starts unless active is true and
 * isForeground returns true.
 */
package app.feed.base;

import android.net.Uri;
import android.view.View;
import android.view.ViewConfiguration;

import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem;
import com.ixrivel.feature.feed.ui.discover.video.FeedVideoFeedLayoutManager;

import collections.CollectionUtils2;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import runtime.ListUtils;
import text.StringUtils;
import app.util3.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class FeedVideoPlayerController {

    public final RecyclerView recyclerView;

    public final ExoPlayerPool pool;

    /**
     * Its current list supplies the items; every position used here is an index into that list.
     */
    public final DiscoverVideoAdapter adapter;

    /**
     * Called whenever a page two or fewer from the end is played.
     */
    public final Function0 onNearEnd;

    /**
     * Called at most once per touch gesture, from the swipe listener.
     */
    public final Function0 onLoadMore;

    /**
     * Must return a Boolean; false blocks onLoadMore entirely.
     */
    public final Function0 canLoadMore;

    /**
     * Receives the FeedDiscoverVideoItem of the page a scroll settled on, before playback switches
     * to it.
     */
    public final Function1 onPageChanged;

    /**
     * Must return a Boolean; it is read again before each volume and play decision, so a change
     * partway through playItem still counts.
     */
    public final Function0 isForeground;

    /**
     * Receives the item when its position starts playing in the foreground and differs from
     * lastPlayedPosition.
     */
    public final Function1 onItemPlay;

    public final FeedVideoFeedLayoutManager layoutManager;

    public final PagerSnapHelper snapHelper;

    public boolean active;
    /**
     * Index of the page last chosen by playItem, or -1 before any; set even when its holder is not
     * laid out yet.
     */
    public int currentPosition;
    /**
     * Blocks a repeat onItemPlay for the same position; moving to another page and coming back
     * fires it again.
     */
    public int lastPlayedPosition;

    /**
     * Carries a forced start across the deferred playItem call made when the holder was missing.
     */
    public boolean pendingStart;

    public boolean loadMoreRequested;

    public float downX;

    public float downY;

    /**
     * Scaled for the display by ViewConfiguration.
     */
    public final int touchSlop;

    public boolean touchEnabled;

    /**
     * Registered only while touch is disabled; see setTouchEnabled.
     */
    public final RecyclerView.OnItemTouchListener touchListener;

    public final RecyclerView.OnScrollListener scrollListener;

    public final RecyclerView.OnItemTouchListener verticalTouchListener;

    public final ChildAttachListener attachListener;

    public FeedVideoPlayerController(RecyclerView recyclerView, ExoPlayerPool exoPlayerPool, DiscoverVideoAdapter adapter, Function0 onNearEnd, Function0 onLoadMore, Function0 canLoadMore, Function1 onPageChanged, Function0 isForeground, Function1 onItemPlay) {
        FeedVideoFeedLayoutManager manager;
        this.recyclerView = recyclerView;
        this.pool = exoPlayerPool;
        this.adapter = adapter;
        this.onNearEnd = onNearEnd;
        this.onLoadMore = onLoadMore;
        this.canLoadMore = canLoadMore;
        this.onPageChanged = onPageChanged;
        this.isForeground = isForeground;
        this.onItemPlay = onItemPlay;
        // An existing FeedVideoFeedLayoutManager is kept; any other layout manager, or none, is
        // replaced by a new one.
        RecyclerView.LayoutManager currentLayoutManager = recyclerView.getLayoutManager();
        if (currentLayoutManager instanceof FeedVideoFeedLayoutManager) {
            manager = (FeedVideoFeedLayoutManager) currentLayoutManager;
        } else {
            manager = null;
        }
        if (manager == null) {
            manager = new FeedVideoFeedLayoutManager(1, false);
            recyclerView.setLayoutManager(manager);
        }
        this.layoutManager = manager;
        this.snapHelper = new PagerSnapHelper();
        // -1 means nothing chosen yet; getSnapPosition and playSnapped then fall back to the
        // snapped view.
        this.currentPosition = -1;
        this.lastPlayedPosition = -1;
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        // Touch starts enabled, so touchListener is created here but not added.
        this.touchEnabled = true;
        this.touchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Claims the whole gesture, so neither the rows nor the list move.
                return !touchEnabled;
            }
        };
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Once the list settles on a page, that page plays.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView == null) {
                    return;
                }
                int position = layoutManager.getPosition(snapView);
                // Settling back on the page already playing does nothing, so a short drag that
                // snaps back does not restart playback.
                if (position == RecyclerView.NO_POSITION || position == currentPosition) {
                    return;
                }
                FeedDiscoverVideoItem item = (FeedDiscoverVideoItem) CollectionUtils2.getOrNull(position, adapter.getCurrentList());
                // With no item the callback is skipped, but playItem is still called and returns
                // at once for it.
                if (item != null) {
                    onPageChanged.invoke(item);
                }
                // Mask 2 gives retry false, with one deferred retry if the row is not laid out.
                playItem$default(FeedVideoPlayerController.this, position, false, 2);
            }
        };
        this.verticalTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
                int actionMasked = motionEvent.getActionMasked();
                // ACTION_DOWN starts a gesture: each gesture may request more items once.
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    loadMoreRequested = false;
                    ViewParent parent = rv.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                    float dx = Math.abs(motionEvent.getX() - downX);
                    float dy = Math.abs(motionEvent.getY() - downY);
                    // Keep vertical drags inside the feed
                    if (dy > touchSlop && dy > dx) {
                        ViewParent parent = rv.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    float deltaY = motionEvent.getY() - downY;
                    // onLoadMore fires only while canLoadMore returns true: an upward swipe past
                    // the slop on the last item.
                    if (((Boolean) canLoadMore.invoke()).booleanValue()) {
                        if (adapter.getItemCount() > 0 && currentPosition == adapter.getItemCount() - 1 && !(deltaY > -touchSlop) && !loadMoreRequested) {
                            loadMoreRequested = true;
                            onLoadMore.invoke();
                        }
                    }
                }
                // Never intercepts, so the list still scrolls and snaps.
                return false;
            }
        };
        this.attachListener = new ChildAttachListener(this);
        // The controller pages the list itself: one snap helper, its scroll, swipe and attach
        // listeners.
        this.snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(this.scrollListener);
        recyclerView.addOnItemTouchListener(this.verticalTouchListener);
        recyclerView.addOnChildAttachStateChangeListener(this.attachListener);
    }

    // Bit 2 of mask selects the default value of retry
    public static void playItem$default(FeedVideoPlayerController feedVideoPlayerController, int position, boolean retry, int mask) {
        boolean shouldRetry;
        // Example: mask 2 forces retry to false whatever was passed; playSnapped's mask 4 leaves
        // bit 2 clear, so its retry is kept.
        if ((mask & 2) != 0) {
            shouldRetry = false;
        } else {
            shouldRetry = retry;
        }
        // Every call through here may schedule one deferred retry.
        feedVideoPlayerController.playItem(position, shouldRetry, true);
    }

    /**
     * Calls release on each attached FeedVideoHolder; other holder types and detached rows are
     * left alone.
     */
    public final void pauseAllVisible() {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = recyclerView.getChildAt(index);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
            if (viewHolder instanceof FeedVideoHolder) {
                ((FeedVideoHolder) viewHolder).release();
            }
        }
    }

    /**
     * Falls back in order: currentPosition, the snapped view, the first fully visible row, the
     * first partly visible row, then 0. Example: currentPosition -1, no snap view, rows 3 and 4
     * visible with 3 shown whole gives 3.
     */
    public final int getSnapPosition() {
        int current = this.currentPosition;
        if (current >= 0) {
            return current;
        }
        PagerSnapHelper pagerSnapHelper = this.snapHelper;
        FeedVideoFeedLayoutManager feedVideoFeedLayoutManager = this.layoutManager;
        View view = pagerSnapHelper.findSnapView(feedVideoFeedLayoutManager);
        if (view != null) {
            return feedVideoFeedLayoutManager.getPosition(view);
        }
        int findFirstCompletelyVisibleItemPosition = feedVideoFeedLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (findFirstCompletelyVisibleItemPosition >= 0) {
            return findFirstCompletelyVisibleItemPosition;
        }
        int findFirstVisibleItemPosition = feedVideoFeedLayoutManager.findFirstVisibleItemPosition();
        if (findFirstVisibleItemPosition >= 0) {
            return findFirstVisibleItemPosition;
        }
        return 0;
    }

    public final void stopIdlePlayers() {
        this.pool.pauseInactive();
    }

    /**
     * Plays only while active, isForeground returns true and position is not -1; otherwise it
     * pauses the pool when in the background and does nothing in the foreground.
     */
    public final void playItem(int position, boolean retry, boolean schedulePending) {
        if (this.active && ((Boolean) this.isForeground.invoke()).booleanValue() && position != -1) {
            List list = this.adapter.getCurrentList();
            FeedDiscoverVideoItem item = (FeedDiscoverVideoItem) CollectionUtils2.getOrNull(position, list);
            // With no item at position, currentPosition stays unchanged.
            if (item == null) {
                return;
            }
            this.currentPosition = position;
            // True forces attachPlayer below; false allows the shortcut when the holder already
            // shows this player.
            boolean shouldPlay = retry || this.pendingStart;
            RecyclerView recyclerView = this.recyclerView;
            RecyclerView.ViewHolder viewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(position);
            FeedVideoHolder feedVideoHolder = viewHolderForAdapterPosition instanceof FeedVideoHolder ? (FeedVideoHolder) viewHolderForAdapterPosition : null;
            // The row is not laid out yet, for example right after a jump: remember the forced
            // start, scroll it into view and try again after layout.
            if (feedVideoHolder == null) {
                this.pendingStart = shouldPlay;
                if (this.layoutManager.findFirstVisibleItemPosition() != position) {
                    recyclerView.scrollToPosition(position);
                }
                if (schedulePending) {
                    // Once, after this frame's layout; the retry does not post again.
                    recyclerView.post(() -> playItem(position, pendingStart, false));
                }
                return;
            }
            feedVideoHolder.onStageReady();
            String videoUrl = item.getVideoUrl();
            ExoPlayerPool exoPlayerPool = this.pool;
            ArrayDeque activePlayers = exoPlayerPool.activePlayers;
            LinkedHashMap playerUrls = exoPlayerPool.playerUrls;
            // Reuse the player already bound to this URL
            ExoPlayer player = null;
            // Objects.equals also matches a null URL with an unbound player.
            for (ExoPlayer candidate : (Iterable<ExoPlayer>) activePlayers) {
                if (Objects.equals(playerUrls.get(candidate), videoUrl)) {
                    player = candidate;
                    break;
                }
            }
            if (player == null) {
                // Release the players bound to other URLs
                while (activePlayers.size() >= 1) {
                    ExoPlayer stalePlayer = null;
                    for (ExoPlayer candidate : (Iterable<ExoPlayer>) activePlayers) {
                        if (!Objects.equals(playerUrls.get(candidate), videoUrl)) {
                            stalePlayer = candidate;
                            break;
                        }
                    }
                    if (stalePlayer == null) {
                        break;
                    }
                    exoPlayerPool.releasePlayer(stalePlayer);
                }
                // Take an idle unbound player, or build one on the shared load control
                for (ExoPlayer candidate : (Iterable<ExoPlayer>) activePlayers) {
                    ExoPlayer idleCandidate = candidate;
                    // 1 is Player.STATE_IDLE: a player that is not prepared and has no recorded
                    // URL.
                    if (idleCandidate.getPlaybackState() == 1 && playerUrls.get(idleCandidate) == null) {
                        player = candidate;
                        break;
                    }
                }
                if (player == null) {
                    // Built on the application context and the pool's shared buffer settings, then
                    // appended to the deque.
                    player = new ExoPlayer.Builder(exoPlayerPool.appContext).setLoadControl(exoPlayerPool.loadControl).build();
                    activePlayers.addLast(player);
                }
                // Only a player whose recorded URL differs is reloaded; stop and clearMediaItems
                // drop any earlier media before the new item is prepared.
                if (!Objects.equals(playerUrls.get(player), videoUrl)) {
                    ExoPlayer media3ExoPlayer = player;
                    media3ExoPlayer.stop();
                    media3ExoPlayer.clearMediaItems();
                    media3ExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)));
                    // 1 is Player.REPEAT_MODE_ONE, so each clip loops.
                    media3ExoPlayer.setRepeatMode(1);
                    media3ExoPlayer.prepare();
                    // Recorded after prepare so later calls find this player by URL and reuse it.
                    playerUrls.put(player, videoUrl);
                } else {
                    player.setRepeatMode(1);
                }
            }
            // Leaves the chosen player as the only one allowed to play.
            for (ExoPlayer otherPlayer : (Iterable<ExoPlayer>) activePlayers) {
                if (!Objects.equals(otherPlayer, player)) {
                    ExoPlayer media3ExoPlayer = (ExoPlayer) otherPlayer;
                    media3ExoPlayer.setPlayWhenReady(false);
                    media3ExoPlayer.pause();
                }
            }
            if (!shouldPlay) {
                String currentVideoUrl = item.getVideoUrl();
                FeedDiscoverVideoItem feedDiscoverVideoItem = feedVideoHolder.getItem();
                // Shortcut when the holder already shows this URL and both the holder and its
                // player view hold this player: no reattach, only volume, play state and
                // callbacks.
                if (Objects.equals(feedDiscoverVideoItem != null ? feedDiscoverVideoItem.getVideoUrl() : null, currentVideoUrl) && feedVideoHolder.getPlayer() == player && feedVideoHolder.getBinding().playerView.getPlayer() == player) {
                    this.pendingStart = false;
                    if (((Boolean) this.isForeground.invoke()).booleanValue()) {
                        ExoPlayer media3ExoPlayer = player;
                        media3ExoPlayer.setVolume(1.0f);
                        media3ExoPlayer.setPlayWhenReady(true);
                        // onItemPlay fires once per position change, not on every resume of the
                        // same page.
                        if (((Boolean) this.isForeground.invoke()).booleanValue() && position != this.lastPlayedPosition) {
                            this.lastPlayedPosition = position;
                            this.onItemPlay.invoke(item);
                        }
                    } else {
                        ExoPlayer media3ExoPlayer = player;
                        media3ExoPlayer.setPlayWhenReady(false);
                        player.pause();
                        media3ExoPlayer.setVolume(0.0f);
                    }
                    // Example: with 10 items, playing position 8 or 9 calls onNearEnd; with 1
                    // item, position 0 always does.
                    if (position >= this.adapter.getItemCount() - 2) {
                        this.onNearEnd.invoke();
                    }
                    return;
                }
            }
            feedVideoHolder.attachPlayer(player, shouldPlay);
            // The forced start now lives in the holder, so it is cleared here.
            this.pendingStart = false;
            // Posted, so it runs on the list's thread after this call returns.
            recyclerView.post(new PlayerActionRunnable(4, feedVideoHolder));
            // Warm the cover images of the neighbouring items
            List neighbours = ListUtils.listOf(new Integer[]{position - 1, position + 1});
            Iterator neighbourIterator = neighbours.iterator();
            while (neighbourIterator.hasNext()) {
                List list2 = this.adapter.getCurrentList();
                FeedDiscoverVideoItem item2 = (FeedDiscoverVideoItem) CollectionUtils2.getOrNull(((Number) neighbourIterator.next()).intValue(), list2);
                if (item2 != null) {
                    String coverUrl = item2.getCoverUrl();
                    if (coverUrl != null) {
                        // A neighbour with no item or with a blank cover is skipped.
                        if (StringUtils.isBlank(coverUrl)) {
                            coverUrl = null;
                        }
                        if (coverUrl != null) {
                            Glide.with(recyclerView).load(coverUrl).preload();
                        }
                    }
                }
            }

            // Only the current URL stays bound; other bound players are collected and released
            // after the scan, so activePlayers is not changed while it is iterated. Unbound
            // players are only paused and stay for reuse.
            Set prepareSet = AndroidUtils.singletonSet(item.getVideoUrl());
            List toRelease = new ArrayList();
            Iterator playerIterator = activePlayers.iterator();
            while (playerIterator.hasNext()) {
                ExoPlayer otherPlayer = (ExoPlayer) playerIterator.next();
                if (!Objects.equals(otherPlayer, player)) {
                    ExoPlayer media3ExoPlayer = (ExoPlayer) otherPlayer;
                    media3ExoPlayer.setPlayWhenReady(false);
                    media3ExoPlayer.pause();
                }
                String boundUrl = (String) playerUrls.get(otherPlayer);
                if (!Objects.equals(otherPlayer, player) && boundUrl != null && !prepareSet.contains(boundUrl)) {
                    toRelease.add(otherPlayer);
                }
            }
            Iterator releaseIterator = toRelease.iterator();
            while (releaseIterator.hasNext()) {
                exoPlayerPool.releasePlayer((ExoPlayer) releaseIterator.next());
            }
            // Read again rather than reusing the guard's value, so the state at this point decides
            // whether the player is heard.
            if (((Boolean) this.isForeground.invoke()).booleanValue()) {
                ExoPlayer media3ExoPlayer = player;
                media3ExoPlayer.setVolume(1.0f);
                media3ExoPlayer.setPlayWhenReady(true);
                if (((Boolean) this.isForeground.invoke()).booleanValue() && position != this.lastPlayedPosition) {
                    this.lastPlayedPosition = position;
                    this.onItemPlay.invoke(item);
                }
            } else {
                ExoPlayer media3ExoPlayer = player;
                media3ExoPlayer.setPlayWhenReady(false);
                player.pause();
                media3ExoPlayer.setVolume(0.0f);
            }
            if (position >= this.adapter.getItemCount() - 2) {
                this.onNearEnd.invoke();
            }
            return;
        }
        // Reached only when the guard failed; in the background every non-retained player is
        // paused.
        if (!((Boolean) this.isForeground.invoke()).booleanValue()) {
            this.pool.pauseInactive();
        }
    }

    /**
     * Picks currentPosition, or else the snapped row (0 when none), and plays it; an empty list or
     * an inactive controller plays nothing, and an active controller in the background pauses the
     * pool.
     */
    public final void playSnapped(boolean retry) {
        if (this.active && ((Boolean) this.isForeground.invoke()).booleanValue() && !this.adapter.getCurrentList().isEmpty()) {
            int position = this.currentPosition;
            if (position < 0) {
                View findSnapView = this.snapHelper.findSnapView(this.layoutManager);
                if (findSnapView != null) {
                    position = this.layoutManager.getPosition(findSnapView);
                } else {
                    position = 0;
                }
            }
            // Mask 4 leaves bit 2 clear, so retry is passed through unchanged.
            playItem$default(this, position, retry, 4);
            return;
        }
        if (this.active && !((Boolean) this.isForeground.invoke()).booleanValue()) {
            this.pool.pauseInactive();
        }
    }

    /**
     * Only a switch from inactive to active posts a ToggleRunnable, so repeated setActive(true)
     * calls add nothing; false pauses the pool every time.
     */
    public final void setActive(boolean active) {
        boolean wasActive = this.active;
        this.active = active;
        if (!active) {
            stopIdlePlayers();
        } else if (!wasActive) {
            this.recyclerView.post(new ToggleRunnable(this, 0));
        }
    }

    /**
     * Removing first keeps touchListener registered at most once; it is added back only when touch
     * is disabled. Example: disabling twice leaves one copy, and enabling removes it.
     */
    public final void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.OnItemTouchListener feedTouchListener = this.touchListener;
        recyclerView.removeOnItemTouchListener(feedTouchListener);
        if (!touchEnabled) {
            recyclerView.addOnItemTouchListener(feedTouchListener);
        }
    }
}
