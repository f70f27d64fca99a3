package app.feed.base;

import android.net.Uri;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.C_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h0_2;

import com.bumptech.glide.Glide;
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem;
import com.ixrivel.feature.feed.ui.discover.video.FeedVideoFeedLayoutManager;

import checks.StateChecks;
import collect.FixedList;
import collections.CollectionUtils2;
import collections.HistoryStack;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import runtime.ListUtils;
import media.ClipBuilder;
import media.ClipSettings;
import media.DrmBuilder;
import media.DrmSettings;
import media.LiveBuilder;
import media.LiveSettings;
import media.LocalSettings;
import media.MediaEntry;
import media.MediaInfo;
import media.PlayerBase;
import media.RequestInfo;
import player.DefaultLoadControl;
import player.Media3ExoPlayer;
import player.PlayItemRunnable;
import player.PlayerBuilder;
import player.ValueSupplier;
import text.StringUtils;
import app.util3.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Drives a paged vertical video feed: picks the current position, binds pooled players to holders,
 * keeps one player playing and fires the near-end and load-more callbacks.
 */
public final class FeedVideoPlayerController {

    public final RecyclerView recyclerView;

    public final ExoPlayerPool pool;

    public final FeedVideoAdapter adapter;

    public final Function0 onNearEnd;

    public final Function0 onLoadMore;

    public final Function0 canLoadMore;

    public final Function1 onPageChanged;

    public final Function0 isForeground;

    public final Function1 onItemPlay;

    public final FeedVideoFeedLayoutManager layoutManager;

    public final h0_2 snapHelper;

    public boolean active;
    public int currentPosition;
    public int lastPlayedPosition;

    public boolean pendingStart;

    public boolean loadMoreRequested;

    public float downX;

    public float downY;

    public final int touchSlop;

    public boolean touchEnabled;

    public final FeedTouchListener touchListener;

    public final C_2 scrollListener;

    public final FeedTouchListener verticalTouchListener;

    public final ChildAttachListener attachListener;

    public FeedVideoPlayerController(RecyclerView recyclerView, ExoPlayerPool exoPlayerPool, FeedVideoAdapter adapter, FeedVideoCallback onNearEnd, FeedVideoCallback onLoadMore, FeedVideoCallback canLoadMore, FeedVideoItemCallback onPageChanged, FeedVideoCallback isForeground, FeedVideoItemCallback onItemPlay) {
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
        // An existing FeedVideoFeedLayoutManager on the list is reused. Any other layout manager
        // is replaced.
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
        this.snapHelper = new h0_2();
        // -1 means no position chosen yet. getSnapPosition and playSnapped then fall back to the
        // layout.
        this.currentPosition = -1;
        this.lastPlayedPosition = -1;
        // Scaled for screen density, and used as the threshold both for claiming vertical drags
        // and for the load-more swipe.
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        this.touchEnabled = true;
        // Only registered while touch is disabled; see setTouchEnabled.
        this.touchListener = new FeedTouchListener(0, this);
        this.scrollListener = new C_2(3, this);
        this.verticalTouchListener = new FeedTouchListener(1, this);
        this.attachListener = new ChildAttachListener(this);
    }

    // Bit 2 of mask selects the default value of retry
    public static void playItem$default(FeedVideoPlayerController feedVideoPlayerController, int position, boolean retry, int mask) {
        // Only bit 2 of mask replaces retry with false. schedulePending is always passed as true.
        boolean shouldRetry;
        if ((mask & 2) != 0) {
            shouldRetry = false;
        } else {
            shouldRetry = retry;
        }
        feedVideoPlayerController.playItem(position, shouldRetry, true);
    }

    /**
     * Visits only children currently attached to the list. Holders held detached or in the
     * recycler's cache are not released.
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
     * Never negative. The order is: the chosen position, the snapped view, the first fully visible
     * item, the first visible item, then 0 for an empty layout.
     */
    public final int getSnapPosition() {
        int current = this.currentPosition;
        if (current >= 0) {
            return current;
        }
        h0_2 pagerSnapHelper = this.snapHelper;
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

    public final void playItem(int position, boolean retry, boolean schedulePending) {
        // Does nothing while inactive, in the background, or for -1. In the background the pool is
        // paused at the end instead.
        if (this.active && ((Boolean) this.isForeground.invoke()).booleanValue() && position != -1) {
            List list = this.adapter.getCurrentList();
            // A position with no item returns here, before currentPosition changes.
            FeedDiscoverVideoItem item = (FeedDiscoverVideoItem) CollectionUtils2.getOrNull(position, list);
            if (item == null) {
                return;
            }
            // Set before the holder lookup, so even a deferred request is what getSnapPosition
            // reports.
            this.currentPosition = position;
            // A pending start carries over from a deferred call, so a retry requested before
            // layout is not lost.
            boolean shouldPlay = retry || this.pendingStart;
            RecyclerView recyclerView = this.recyclerView;
            RecyclerView.ViewHolder viewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(position);
            FeedVideoHolder feedVideoHolder = viewHolderForAdapterPosition instanceof FeedVideoHolder ? (FeedVideoHolder) viewHolderForAdapterPosition : null;
            if (feedVideoHolder == null) {
                this.pendingStart = shouldPlay;
                // The holder is not laid out yet. Scroll only if needed, then post the request so
                // it runs after the current frame's layout.
                if (this.layoutManager.findFirstVisibleItemPosition() != position) {
                    recyclerView.scrollToPosition(position);
                }
                recyclerView.post(new PlayItemRunnable(this, schedulePending, position));
                return;
            }
            // From here on a holder exists, so pendingStart is consumed on every path below.
            feedVideoHolder.onStageReady();
            String videoUrl = item.getVideoUrl();
            ExoPlayerPool exoPlayerPool = this.pool;
            HistoryStack activePlayers = exoPlayerPool.activePlayers;
            LinkedHashMap playerUrls = exoPlayerPool.playerUrls;
            // Reuse the player already bound to this URL
            ExoPlayer player = null;
            for (ExoPlayer candidate : (Iterable<ExoPlayer>) activePlayers) {
                if (Objects.equals(playerUrls.get(candidate), videoUrl)) {
                    player = candidate;
                    break;
                }
            }
            if (player == null) {
                // Release the players bound to other URLs
                while (activePlayers.size >= 1) {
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
                    Media3ExoPlayer idleCandidate = (Media3ExoPlayer) candidate;
                    if (idleCandidate.getPlaybackState() == 1 && playerUrls.get(idleCandidate) == null) {
                        player = candidate;
                        break;
                    }
                }
                if (player == null) {
                    PlayerBuilder playerBuilder = new PlayerBuilder(exoPlayerPool.appContext);
                    StateChecks.checkState(!playerBuilder.buildCalled);
                    DefaultLoadControl loadControl = exoPlayerPool.loadControl;
                    playerBuilder.loadControlSupplier = new ValueSupplier(0, loadControl);
                    player = playerBuilder.build();
                    activePlayers.addLast(player);
                }
                // Rebinding to a new URL: stop and clear first, then set and prepare the new item.
                // The URL is recorded last, so the lookup above only matches a player that really
                // holds this URL.
                if (!Objects.equals(playerUrls.get(player), videoUrl)) {
                    Media3ExoPlayer media3ExoPlayer = (Media3ExoPlayer) player;
                    media3ExoPlayer.stop();
                    PlayerBase playerBase = (PlayerBase) player;
                    playerBase.clearMediaItems();
                    ClipBuilder clipBuilder = new ClipBuilder();
                    DrmBuilder drmBuilder = new DrmBuilder();
                    List streamKeys = Collections.emptyList();
                    LiveBuilder liveBuilder = new LiveBuilder();
                    Uri uri = Uri.parse(videoUrl);
                    StateChecks.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
                    LocalSettings localSettings;
                    if (uri != null) {
                        localSettings = new LocalSettings(uri, null, drmBuilder.scheme != null ? new DrmSettings(drmBuilder) : null, streamKeys, null, FixedList.EMPTY, null,
                                -9223372036854775807L);
                    } else {
                        localSettings = null;
                    }
                    playerBase.setMediaItem(new MediaEntry("", new ClipSettings(clipBuilder), localSettings, new LiveSettings(liveBuilder), MediaInfo.EMPTY, RequestInfo.EMPTY));
                    // Repeat mode 1 loops the single item.
                    media3ExoPlayer.setRepeatMode(1);
                    media3ExoPlayer.prepare();
                    playerUrls.put(player, videoUrl);
                } else {
                    ((Media3ExoPlayer) player).setRepeatMode(1);
                }
            }
            // Only the chosen player may keep playing.
            for (ExoPlayer otherPlayer : (Iterable<ExoPlayer>) activePlayers) {
                if (!Objects.equals(otherPlayer, player)) {
                    Media3ExoPlayer media3ExoPlayer = (Media3ExoPlayer) otherPlayer;
                    media3ExoPlayer.setPlayWhenReady(false);
                    media3ExoPlayer.pause();
                }
            }
            if (!shouldPlay) {
                String currentVideoUrl = item.getVideoUrl();
                FeedDiscoverVideoItem feedDiscoverVideoItem = feedVideoHolder.item;
                // When no start is forced and the holder already shows this player for this URL,
                // only play state and volume change. attachPlayer is skipped and the view is not
                // rebound.
                if (Objects.equals(feedDiscoverVideoItem != null ? feedDiscoverVideoItem.getVideoUrl() : null, currentVideoUrl) && feedVideoHolder.player == player && feedVideoHolder.binding.playerView.getPlayer() == player) {
                    this.pendingStart = false;
                    if (((Boolean) this.isForeground.invoke()).booleanValue()) {
                        Media3ExoPlayer media3ExoPlayer = (Media3ExoPlayer) player;
                        media3ExoPlayer.setVolume(1.0f);
                        media3ExoPlayer.setPlayWhenReady(true);
                        // lastPlayedPosition makes onItemPlay fire once per position change.
                        // Resuming the same position does not report it again.
                        if (((Boolean) this.isForeground.invoke()).booleanValue() && position != this.lastPlayedPosition) {
                            this.lastPlayedPosition = position;
                            this.onItemPlay.invoke(item);
                        }
                    } else {
                        Media3ExoPlayer media3ExoPlayer = (Media3ExoPlayer) player;
                        media3ExoPlayer.setPlayWhenReady(false);
                        ((PlayerBase) player).pause();
                        media3ExoPlayer.setVolume(0.0f);
                    }
                    // Example: with 10 items, positions 8 and 9 call onNearEnd, every time they
                    // are played.
                    if (position >= this.adapter.getItemCount() - 2) {
                        this.onNearEnd.invoke();
                    }
                    return;
                }
            }
            feedVideoHolder.attachPlayer(player, shouldPlay);
            this.pendingStart = false;
            recyclerView.post(new PlayerActionRunnable(4, feedVideoHolder));
            // Warm the cover images of the neighbouring items
            List neighbours = ListUtils.listOf(new Integer[]{position - 1, position + 1});
            Iterator neighbourIterator = neighbours.iterator();
            while (neighbourIterator.hasNext()) {
                List list2 = this.adapter.getCurrentList();
                // The getOrNull lookup tolerates -1 and one past the end, so the first and last
                // items need no special case.
                FeedDiscoverVideoItem item2 = (FeedDiscoverVideoItem) CollectionUtils2.getOrNull(((Number) neighbourIterator.next()).intValue(), list2);
                if (item2 != null) {
                    String coverUrl = item2.getCoverUrl();
                    if (coverUrl != null) {
                        if (StringUtils.isBlank(coverUrl)) {
                            coverUrl = null;
                        }
                        if (coverUrl != null) {
                            Glide.with(recyclerView).load(coverUrl).M();
                        }
                    }
                }
            }

            // Only the current URL is kept. Every other player bound to a URL is released, while
            // unbound players stay as idle spares.
            Set prepareSet = AndroidUtils.singletonSet(item.getVideoUrl());
            List toRelease = new ArrayList();
            Iterator playerIterator = activePlayers.iterator();
            while (playerIterator.hasNext()) {
                ExoPlayer otherPlayer = (ExoPlayer) playerIterator.next();
                if (!Objects.equals(otherPlayer, player)) {
                    Media3ExoPlayer media3ExoPlayer = (Media3ExoPlayer) otherPlayer;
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
            // Foreground is checked again because the callbacks above may have changed it. In the
            // background the player ends up paused and muted.
            if (((Boolean) this.isForeground.invoke()).booleanValue()) {
                Media3ExoPlayer media3ExoPlayer = (Media3ExoPlayer) player;
                media3ExoPlayer.setVolume(1.0f);
                media3ExoPlayer.setPlayWhenReady(true);
                if (((Boolean) this.isForeground.invoke()).booleanValue() && position != this.lastPlayedPosition) {
                    this.lastPlayedPosition = position;
                    this.onItemPlay.invoke(item);
                }
            } else {
                Media3ExoPlayer media3ExoPlayer = (Media3ExoPlayer) player;
                media3ExoPlayer.setPlayWhenReady(false);
                ((PlayerBase) player).pause();
                media3ExoPlayer.setVolume(0.0f);
            }
            if (position >= this.adapter.getItemCount() - 2) {
                this.onNearEnd.invoke();
            }
            return;
        }
        // Reached on every early guard failure, including inactive, so background pausing also
        // happens for an inactive controller.
        if (!((Boolean) this.isForeground.invoke()).booleanValue()) {
            this.pool.pauseInactive();
        }
    }

    /**
     * Starts whatever page is showing, but only when active, in the foreground and with a
     * non-empty list.
     */
    public final void playSnapped(boolean retry) {
        if (this.active && ((Boolean) this.isForeground.invoke()).booleanValue() && !this.adapter.getCurrentList().isEmpty()) {
            int position = this.currentPosition;
            if (position < 0) {
                // Unlike getSnapPosition, there is no visible-item fallback here. With no snapped
                // view it starts at 0.
                View findSnapView = this.snapHelper.findSnapView(this.layoutManager);
                if (findSnapView != null) {
                    position = this.layoutManager.getPosition(findSnapView);
                } else {
                    position = 0;
                }
            }
            // Mask 4 leaves bit 2 clear, so retry passes through unchanged.
            playItem$default(this, position, retry, 4);
            return;
        }
        if (this.active && !((Boolean) this.isForeground.invoke()).booleanValue()) {
            this.pool.pauseInactive();
        }
    }

    /**
     * Deactivating pauses at once. Activating posts work only on a false-to-true change, so
     * repeated true calls queue nothing.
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

    public final void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
        RecyclerView recyclerView = this.recyclerView;
        FeedTouchListener feedTouchListener = this.touchListener;
        // Removing first keeps the listener registered at most once. It is re-added only while
        // touch is disabled.
        recyclerView.removeOnItemTouchListener(feedTouchListener);
        if (!touchEnabled) {
            recyclerView.addOnItemTouchListener(feedTouchListener);
        }
    }
}
