/*
 * Shows a full-screen black preview of image and video pages over a container, and hides a host
 * ViewPager2 while the preview is up. show builds three layers: an overlay pager, a video layer,
 * and a still-image layer seeded from the tapped image. It then animates the container height from
 * its starting size to an offset dimension. expandPreview animates the height back, and reset
 * tears everything down and moves the host pager to the page last viewed. previewActive,
 * animating, previewAnimator and the nullable overlay view fields are set in show and cleared in
 * reset, and the host's back-callback and refresh toggles follow previewActive. Image loads,
 * thumbnail fetches and video playback run as coroutines in the owner's lifecycle scope.
 */
package app.mine;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.emojipicker.ActionDispatcher;
import app.emojipicker.ActionHandler;
import app.location2.MediaPermissionHelper;
import app.oss.SignedUrlResolver;
import app.profile.HostPreviewCallback;
import app.support.Router;
import app.support.ViewEffects;
import app.tasks.PreviewReadyCheck;
import app.ui.ShaderTileModeHelper;
import collections.CollectionUtils;
import functions.ItemBinder;
import media.thumb.RemoteRef;
import media.thumb.ThumbnailLoader;
import camera.LifecycleScopes;
import text.StringUtils;
import tuples.ValuePair;

import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity;
import com.ixrivel.feature.user.ui.mine.MineFragment;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class MediaPreviewOverlay {
    /**
     * Fallback drawable used when a URL is blank, when an item is null, and as both fallback
     * arguments of the image loader.
     */
    public final int placeholderRes;
    public final LifecycleCoroutineScope lifecycleScope;
    public final LifecycleOwner lifecycleOwner;
    public final FrameLayout container;
    public final Context context;

    public final ViewPager2 hostPager;
    public final SignedUrlResolver ossMediaResolver;
    public final ThumbnailLoader thumbnailLoader;
    public final PreviewCallback pageCallbackTarget;

    /**
     * True from the end of a successful show until reset. It stops show from stacking a second
     * overlay, and it decides whether reset notifies the host.
     */
    public boolean previewActive = false;
    /**
     * Set only while reset runs, so a call to reset made during that run returns at once.
     */
    public boolean animating = false;
    /**
     * Container height captured at the start of show. expandPreview animates back to it, and reset
     * restores it directly.
     */
    public int originalHeight;
    /**
     * Expanded height read from a dimension resource in show, and used as the target of the
     * opening animation.
     */
    public int overlayOffset = 0;

    // Overlay views
    public FrameLayout overlayLayout = null;
    public ViewPager2 overlayPager = null;
    public PreviewViews overlayViews = null;

    // Video layer views and player
    public FrameLayout videoLayout = null;
    /**
     * Image placed behind the player in the video layer. updatePreview fills it, and expandPreview
     * copies it into the still background.
     */
    public ImageView sharedImage = null;
    public PlayerView playerView = null;
    public ExoPlayer player = null;
    /**
     * Trimmed URL of the last requested video. playVideo resumes instead of reloading only when
     * this matches and a player exists.
     */
    public String currentVideoUrl = null;

    // Animator for height animation
    public ValueAnimator previewAnimator = null;

    // Current pages list for preview
    public List<MediaItem> pages = Collections.emptyList();

    // Page change listener for overlay ViewPager2
    public final PageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * The context comes from the container, and the lifecycle scope is derived once from the
     * owner; every coroutine launched here shares that scope.
     */
    public MediaPreviewOverlay(
            LifecycleOwner lifecycleOwner,
            FrameLayout container,
            ViewPager2 hostPager,
            SignedUrlResolver ossMediaResolver,
            ThumbnailLoader thumbnailLoader,
            HostPreviewCallback pageCallbackTarget) {

        this.placeholderRes = 2131755008;

        this.lifecycleOwner = lifecycleOwner;
        this.container = container;
        this.hostPager = hostPager;
        this.ossMediaResolver = ossMediaResolver;
        this.thumbnailLoader = thumbnailLoader;
        this.context = container.getContext();
        this.lifecycleScope = LifecycleScopes.scopeOf(lifecycleOwner);
        this.pageCallbackTarget = pageCallbackTarget;
    }

    // Show the preview overlay.
    public final void show(ImageView sharedForeground, int initialPage, List<MediaItem> pages) {
        // A second call while a preview is up is ignored, as is an empty list, which would leave
        // nothing to show.
        if (previewActive || pages.isEmpty()) return;

        this.pages = pages;
        // This is read before the overlay is added and the height starts to animate, because
        // expandPreview and reset both return to this value.
        originalHeight = container.getHeight();
        overlayOffset = context.getResources().getDimensionPixelSize(2131167292);

        // Create overlay layout
        FrameLayout overlayLayout = new FrameLayout(context);
        overlayLayout.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        overlayLayout.setBackgroundColor(Color.BLACK);

        // Create overlay ViewPager2
        ViewPager2 overlayPager = new ViewPager2(context);
        overlayPager.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        overlayPager.setBackgroundColor(Color.BLACK);
        // The pager starts transparent. showPreviewWhenReady is what makes it opaque once the
        // current page has an image, so the still layer covers it until then.
        overlayPager.setAlpha(0f);
        overlayLayout.addView(overlayPager);
        this.overlayPager = overlayPager;

        // Create shared video layout
        FrameLayout videoLayout = new FrameLayout(context);
        videoLayout.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        videoLayout.setBackgroundColor(Color.BLACK);
        // The video layer starts hidden. Both expandPreview and showPreviewWhenReady set it back
        // to GONE.
        videoLayout.setVisibility(View.GONE);

        ImageView sharedImageView = new ImageView(context);
        sharedImageView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        sharedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        PlayerView playerView = new PlayerView(context, null);
        playerView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        playerView.setUseController(false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        playerView.setBackgroundColor(Color.TRANSPARENT);
        playerView.setOnClickListener(new OverlayClickListener(this, 1));

        videoLayout.addView(sharedImageView);
        videoLayout.addView(playerView);
        overlayLayout.addView(videoLayout);
        this.videoLayout = videoLayout;
        this.sharedImage = sharedImageView;
        this.playerView = playerView;

        // Create overlay views
        this.overlayLayout = overlayLayout;
        // The still layer is added last, so it draws above both the pager and the video layer
        // while the pager is still transparent.
        View overlayView = LayoutInflater.from(overlayLayout.getContext())
                .inflate(2131558978, overlayLayout, false);
        ImageView bgView = overlayView.findViewById(2131362825);
        ImageView fgView = overlayView.findViewById(2131362826);
        PreviewViews overlayViews = new PreviewViews(overlayView, bgView, fgView);
        overlayView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        overlayView.setOnClickListener(new OverlayClickListener(this, 0));
        overlayLayout.addView(overlayView);
        this.overlayViews = overlayViews;

        // Copy shared image
        View sourceRow = sharedForeground.getParent() instanceof View
                ? (View) sharedForeground.getParent() : null;
        ImageView sourceImage = sourceRow != null
                ? sourceRow.findViewById(2131362825) : null;
        MediaItem initialItem = (MediaItem) CollectionUtils.getOrNull(initialPage, pages);

        // Reuse order: the foreground comes from the tapped view. The background comes from its
        // sibling, or else is loaded from the initial item. With no tapped drawable,
        // loadForegroundFromItem fills both layers for an image item.
        if (sharedForeground.getDrawable() != null) {
            fgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            fgView.setImageDrawable(sharedForeground.getDrawable());
            if (sourceImage != null && sourceImage.getDrawable() != null) {
                bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bgView.setImageDrawable(sourceImage.getDrawable());
                // The tile-mode effect is applied only on Android 12 (API 31) and later; older
                // versions show the plain drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ViewEffects.applyEffect(bgView, ShaderTileModeHelper.createEffect(Shader.TileMode.CLAMP));
                }
            } else {
                loadBackgroundFromItem(initialItem, overlayViews);
            }
        } else {
            loadForegroundFromItem(initialItem, overlayViews);
        }

        // Configure overlay ViewPager2
        LifecycleOwner lo = lifecycleOwner;
        ValuePair overlayEnv;
        // The owner's kind decides which page binder and action handler are built. Any other owner
        // throws here, after the overlay view fields are already assigned but before the overlay
        // is added or previewActive is set.
        if (lo instanceof Fragment) {
            Fragment fragment = (Fragment) lo;
            MediaPageBinder factory = new MediaPageBinder(fragment, thumbnailLoader, 0);
            ActionHandler handler = new ActionHandler(25, fragment, ossMediaResolver);
            overlayEnv = new ValuePair(factory, handler);
        } else if (lo instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) lo;
            MediaPageBinder factory = new MediaPageBinder(activity, thumbnailLoader, 1);
            ActionHandler handler = new ActionHandler(26, activity, ossMediaResolver);
            overlayEnv = new ValuePair(factory, handler);
        } else {
            throw new IllegalArgumentException("Unsupported lifecycle owner: " + lo);
        }

        ItemBinder bottomSheetFactory = (ItemBinder) overlayEnv.first;
        ActionDispatcher dispatcher = new ActionDispatcher(18, this);
        ClickActionListener adapter = new ClickActionListener(
                this.placeholderRes, bottomSheetFactory, dispatcher);
        // The adapter is attached and filled before setCurrentItem, so the jump to initialPage
        // targets a populated list. Smooth scrolling is off, and the listener is registered last
        // so this initial jump does not reach it.
        if (overlayPager != null) {
            overlayPager.setAdapter(adapter);
            adapter.submitPages(pages);
            overlayPager.setCurrentItem(initialPage, false);
            overlayPager.registerOnPageChangeCallback(pageChangeListener);
        }

        // Add overlay to container
        hostPager.setVisibility(View.INVISIBLE);
        container.addView(overlayLayout);

        // If these two views exist in the container, they are raised above the overlay just added
        // so they stay visible on top of it.
        View coverImage = container.findViewById(2131363245);
        if (coverImage != null) coverImage.bringToFront();
        View activitiesCard = container.findViewById(2131362827);
        if (activitiesCard != null) activitiesCard.bringToFront();
        container.requestLayout();

        // Mark preview as active and notify the host
        previewActive = true;
        // The callback must be a HostPreviewCallback. Mode 0 treats the host as a
        // FriendUserProfileActivity; any other mode treats it as a MineFragment, whose
        // pull-to-refresh is also disabled while the preview is up. Enabling the back callback
        // lets back navigation close the preview.
        PreviewCallback callbackTarget = pageCallbackTarget;
        if (callbackTarget != null) {
            HostPreviewCallback hostCallback = (HostPreviewCallback) callbackTarget;
            Object host = hostCallback.host;
            switch (hostCallback.mode) {
                case 0: {
                    OnBackPressedCallback backCallback = ((FriendUserProfileActivity) host).backCallback;
                    if (backCallback != null) {
                        backCallback.setEnabled(true);
                    }
                    break;
                }
                default: {
                    MineFragment fragment = (MineFragment) host;
                    MineFragment.access$getBinding(fragment).refreshLayout.setEnabled(false);
                    OnBackPressedCallback backCallback = fragment.backCallback;
                    if (backCallback != null) {
                        backCallback.setEnabled(true);
                    }
                    break;
                }
            }
        }

        // Animate to expanded height
        int startHeight = originalHeight;
        int targetHeight = overlayOffset;
        // Any running animator is cancelled first, so two animators never drive the container
        // height at the same time.
        ValueAnimator existingAnimator = previewAnimator;
        if (existingAnimator != null) {
            existingAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The animator runs a 0 to 1 fraction over 300 ms with accelerate-decelerate easing.
        // HeightAnimatorUpdateListener receives both heights so it can map that fraction to a
        // height.
        animator.addUpdateListener(new HeightAnimatorUpdateListener(
                startHeight, targetHeight, this, 1));
        animator.addListener(new AnimatorStateListener(this, 3));
        animator.addListener(new AnimatorStateListener(this, 2));
        // Kept so that expandPreview, reset or a later show can cancel it.
        previewAnimator = animator;
        animator.start();
    }

    // Animate the preview overlay back to the original state.
    public final void expandPreview() {
        // Does nothing unless a preview is up. It animates the container from its current height
        // back to originalHeight.
        if (!previewActive) return;

        // Pause video player
        ExoPlayer currentPlayer = player;
        // The player is only paused here; reset is what releases it.
        if (currentPlayer != null) currentPlayer.setPlayWhenReady(false);

        // Cancel existing animator
        ValueAnimator existingAnimator = previewAnimator;
        if (existingAnimator != null) existingAnimator.cancel();

        // Without the still layer there is nothing to cover the collapse, so the overlay is torn
        // down immediately.
        if (overlayViews == null) {
            reset();
            return;
        }

        // Capture state
        ImageView ci = sharedImage;
        Drawable scd = ci != null ? ci.getDrawable() : null;
        ImageView ov = this.overlayViews.backgroundView;

        // Fill the overlay background and foreground images
        if (scd != null) {
            ov.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ov.setImageDrawable(ci.getDrawable());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ViewEffects.applyEffect(ov, ShaderTileModeHelper.createEffect(Shader.TileMode.CLAMP));
            }
        } else {
            Drawable cd = null;

            ViewPager2 op = overlayPager;
            int cur = op != null ? op.getCurrentItem() : -1;
            ImagePageHolder holder = findPageHolder(cur);
            if (holder != null
                    && holder.primaryImage.getDrawable() != null) {
                cd = holder.primaryImage.getDrawable();
            }

            if (cd != null) {
                ov.setImageDrawable(cd);
            } else {
                loadBackgroundFromItem(currentPageItem(), overlayViews);
            }
        }
        // Foreground priority: first the current page's secondary image, then whatever the still
        // foreground already shows, then a load from the current item.
        int curPos = overlayPager != null ? overlayPager.getCurrentItem() : -1;
        ImagePageHolder ph = findPageHolder(curPos);
        Drawable pfp = null;
        if (ph != null && ph.secondaryImage.getDrawable() != null) {
            pfp = ph.secondaryImage.getDrawable();
        }
        if (pfp == null
                && overlayViews != null
                && overlayViews.foregroundView.getDrawable() != null) {
            pfp = overlayViews.foregroundView.getDrawable();
        }
        ImageView fo = overlayViews.foregroundView;
        if (pfp != null) {
            fo.setImageDrawable(pfp);
        } else {
            loadForegroundFromItem(currentPageItem(), overlayViews);
        }
        // The still layer is forced visible and opaque, because showPreviewWhenReady may have
        // hidden it, so that it covers the hidden pager during the collapse.
        View ro = overlayViews.rootView;
        ro.setVisibility(View.VISIBLE);
        ro.setAlpha(1f);
        fo.setAlpha(1f);
        ov.setAlpha(1f);

        // Hide pager and video
        if (overlayPager != null) {
            overlayPager.setVisibility(View.GONE);
        }
        if (videoLayout != null) {
            videoLayout.setVisibility(View.GONE);
        }
        if (playerView != null) {
            playerView.setVisibility(View.GONE);
        }

        // Start height animation
        int startHeight = container.getHeight();
        // The start is the live container height rather than overlayOffset, so a collapse begun
        // mid-opening continues from where the opening stopped. For example, if the opening was
        // cut at 520 px, the collapse runs from 520 px to originalHeight.
        int targetHeight = originalHeight;
        ValueAnimator existingAnimator2 = previewAnimator;
        if (existingAnimator2 != null) {
            existingAnimator2.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new HeightAnimatorUpdateListener(
                startHeight, targetHeight, this, 0));
        animator.addListener(new AnimatorStateListener(this, 1));
        animator.addListener(new AnimatorStateListener(this, 0));
        previewAnimator = animator;
        animator.start();
    }

    // Reset the overlay.
    public final void reset() {
        // The animating flag also acts as a re-entry guard: a nested call made while reset is
        // running returns immediately.
        if (animating) return;
        animating = true;

        ValueAnimator existingAnimator = previewAnimator;
        if (existingAnimator != null) existingAnimator.cancel();
        previewAnimator = null;
        // Cleared so that a later playVideo with the same URL reloads the video instead of finding
        // the released player missing.
        currentVideoUrl = null;

        // Stop player
        ExoPlayer currentPlayer = player;
        if (currentPlayer != null) currentPlayer.release();
        player = null;
        PlayerView pv = playerView;
        if (pv != null) pv.setPlayer(null);

        // Update original pager to current position
        ViewPager2 op = overlayPager;
        // The host pager takes the overlay's current page, or page 0 when no overlay pager exists.
        // The shared listener is detached so the next show can register it again.
        int currentPos = op != null ? op.getCurrentItem() : 0;
        if (op != null) {
            op.unregisterOnPageChangeCallback(pageChangeListener);
        }
        hostPager.setCurrentItem(currentPos, false);
        hostPager.setAlpha(1f);
        hostPager.setVisibility(View.VISIBLE);

        // Remove overlay
        container.removeView(overlayLayout);
        // Nulling every overlay reference makes updatePreview and findPageHolder return early
        // until the next show.
        overlayLayout = null;
        overlayPager = null;
        overlayViews = null;
        videoLayout = null;
        sharedImage = null;
        playerView = null;

        // Reset height
        container.getLayoutParams().height = originalHeight;
        container.requestLayout();

        pages = Collections.emptyList();
        // A reset with no active preview still clears the views, but it leaves the host's back
        // callback and refresh state untouched.
        if (!previewActive) {
            animating = false;
            return;
        }
        previewActive = false;
        PreviewCallback callbackTarget = pageCallbackTarget;
        if (callbackTarget != null) {
            HostPreviewCallback hostCallback = (HostPreviewCallback) callbackTarget;
            Object host = hostCallback.host;
            // Reverses what show set: the back callback is disabled and, for a MineFragment host,
            // refresh is re-enabled.
            switch (hostCallback.mode) {
                case 0: {
                    OnBackPressedCallback backCallback = ((FriendUserProfileActivity) host).backCallback;
                    if (backCallback != null) {
                        backCallback.setEnabled(false);
                    }
                    break;
                }
                default: {
                    MineFragment fragment = (MineFragment) host;
                    MineFragment.access$getBinding(fragment).refreshLayout.setEnabled(true);
                    OnBackPressedCallback backCallback = fragment.backCallback;
                    if (backCallback != null) {
                        backCallback.setEnabled(false);
                    }
                    break;
                }
            }
        }
        animating = false;
    }

    // Update the preview during page scrolling.
    public final void updatePreview(int pos) {
        // Needs the video layer's image, so it does nothing before show or after reset.
        ImageView ci = this.sharedImage;
        if (ci == null) return;

        // Source order: the page's primary image first. If there is none and the still background
        // is empty, a fetch is launched only for a video page. Otherwise the still background's
        // drawable is copied. An image page with no drawable anywhere leaves the view unchanged.
        ImagePageHolder holder = findPageHolder(pos);
        PreviewViews views = overlayViews;
        Drawable bgDrawable = null;
        if (holder != null && holder.primaryImage.getDrawable() != null) {
            bgDrawable = holder.primaryImage.getDrawable();
        }

        if (bgDrawable != null) {
            ci.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ci.setImageDrawable(holder.primaryImage.getDrawable());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ViewEffects.applyEffect(ci, ShaderTileModeHelper.createEffect(Shader.TileMode.CLAMP));
            }
        } else if (views == null || views.backgroundView.getDrawable() == null) {
            Object item = CollectionUtils.getOrNull(pos, pages);
            VideoItem videoItem = item instanceof VideoItem ? (VideoItem) item : null;
            if (videoItem != null) {
                LifecycleCoroutineScope scope = lifecycleScope;
                ImageLoadCoroutine fetchAndCacheImage = new ImageLoadCoroutine(this, ci, videoItem, null);
                Router.launch(scope, null, 0, fetchAndCacheImage, 3);
            }
        } else {
            ci.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ci.setImageDrawable(views.backgroundView.getDrawable());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ViewEffects.applyEffect(ci, ShaderTileModeHelper.createEffect(Shader.TileMode.CLAMP));
            }
        }
    }

    // Find the view holder for the given page position.
    public final ImagePageHolder findPageHolder(int pos) {
        // Relies on the pager's first child being its internal RecyclerView. It returns null when
        // that position is not currently bound, such as -1, or when the bound holder is not an
        // ImagePageHolder.
        ViewGroup pager = overlayPager;
        if (pager == null) return null;
        View child = pager.getChildAt(0);
        RecyclerView rv = child instanceof RecyclerView ? (RecyclerView) child : null;
        if (rv == null) return null;
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        return holder instanceof ImagePageHolder ? (ImagePageHolder) holder : null;
    }

    // Reveal the overlay pager once the current page image is ready, retrying every frame.
    public static final void showPreviewWhenReady(int retries, ViewPager2 pager,
                                                  MediaPreviewOverlay overlay, PreviewViews views) {
        // A page counts as ready when its secondary image has a drawable. Once ready, or once
        // retries reaches 30, the still and video layers are hidden and the pager is shown opaque.
        // Otherwise another check is posted 16 ms later, about one frame at 60 Hz, with the
        // counter passed on unchanged.
        ImagePageHolder holder = overlay.findPageHolder(pager.getCurrentItem());
        Drawable bg = holder != null && holder.secondaryImage.getDrawable() != null
                ? holder.secondaryImage.getDrawable() : null;
        if (bg != null || retries >= 30) {
            views.rootView.setVisibility(View.GONE);
            View vl = overlay.videoLayout;
            if (vl != null) vl.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
            pager.setAlpha(1f);
        } else {
            pager.postDelayed(new PreviewReadyCheck(retries, pager, overlay, views), 16L);
        }
    }

    // Get the current page item.
    public final MediaItem currentPageItem() {
        List<MediaItem> pg = pages;
        ViewPager2 op = overlayPager;
        // When no overlay pager exists, index -1 is passed, and out-of-range handling is left to
        // getOrNull.
        return (MediaItem) CollectionUtils.getOrNull(op != null ? op.getCurrentItem() : -1, pg);
    }

    // Load background image from a media item.
    public final void loadBackgroundFromItem(MediaItem item, PreviewViews views) {
        // Only three cases are handled: an image URL, a video thumbnail, and null. Any other
        // MediaItem subclass leaves the view unchanged.
        ImageView bg = views.backgroundView;
        if (item instanceof ImageItem) {
            Context ctx = this.context;
            String url = ((ImageItem) item).url;
            // The tile effect is removed before a fresh load so that it does not carry over onto
            // the new image.
            ViewEffects.applyEffect(bg, null);
            // A URL that is whitespace-only trims to length 0 and gets the placeholder without any
            // load being started.
            String trimmedUrl = StringUtils.trim(url).toString();
            if (trimmedUrl.length() == 0) {
                bg.setImageResource(placeholderRes);
            } else {
                MediaPermissionHelper.quaternaryInstance.loadImageSafe(ctx, trimmedUrl, bg, placeholderRes, placeholderRes);
            }
        } else if (item instanceof VideoItem) {
            // For a video item, the thumbnail path fills both the background and foreground views,
            // not only the background.
            loadVideoThumbnail(views, ((VideoItem) item).ref);
        } else if (item == null) {
            bg.setImageResource(placeholderRes);
        }
    }

    // Load foreground image from a media item.
    public final void loadForegroundFromItem(MediaItem item, PreviewViews views) {
        // Unlike loadBackgroundFromItem, an image URL here loads into both views, and the
        // background's effect is cleared first. A null item sets only the foreground placeholder.
        ImageView fg = views.foregroundView;
        if (item instanceof ImageItem) {
            Context ctx = this.context;
            String url = ((ImageItem) item).url;
            ImageView bg = views.backgroundView;
            ViewEffects.applyEffect(bg, null);
            String trimmedUrl = StringUtils.trim(url).toString();
            if (trimmedUrl.length() == 0) {
                bg.setImageResource(placeholderRes);
                fg.setImageResource(placeholderRes);
            } else {
                MediaPermissionHelper.quaternaryInstance.loadImageWithForeground(ctx, trimmedUrl, bg, fg, placeholderRes, placeholderRes);
            }
        } else if (item instanceof VideoItem) {
            loadVideoThumbnail(views, ((VideoItem) item).ref);
        } else if (item == null) {
            fg.setImageResource(placeholderRes);
        }
    }

    // Load video thumbnail for a video item.
    public final void loadVideoThumbnail(PreviewViews views, String ref) {
        String trimmedRef = StringUtils.trim(ref).toString();
        // The trimmed ref is used both to build the cache key and to start the coroutine, so a
        // later load of the same ref looks up the same key.
        String cacheKey = ThumbnailLoader.cacheKey(new RemoteRef(StringUtils.trim(trimmedRef).toString()));
        Bitmap bitmap = (Bitmap) thumbnailLoader.bytesCache.get(cacheKey);
        // On a cache hit, both views are filled synchronously. On a miss, ThumbnailLoadCoroutine
        // is launched in the owner's lifecycle scope.
        if (bitmap != null) {
            Context ctx = this.context;
            MediaPermissionHelper.showBlurredImage(ctx, bitmap, views.backgroundView, views.foregroundView);
        } else {
            LifecycleCoroutineScope scope = lifecycleScope;
            ThumbnailLoadCoroutine loadVideoThumbnail = new ThumbnailLoadCoroutine(this, views, trimmedRef, null);
            Router.launch(scope, null, 0, loadVideoThumbnail, 3);
        }
    }

    // Play video in the shared player view.
    public final void playVideo(String url) {
        String trimmed = StringUtils.trim(url).toString();
        // A matching trimmed URL with a live player only resumes playback. If the URL matches but
        // no player exists yet, for example while an earlier launch is still loading, the call
        // falls through and starts a new load.
        if (Objects.equals(this.currentVideoUrl, trimmed)) {
            ExoPlayer ep = player;
            if (ep != null) { ep.setPlayWhenReady(true); return; }
        }
        currentVideoUrl = null;
        ExoPlayer pe = player;
        // The old player is released and detached from the view before the new load begins, so the
        // view is never left holding a released player.
        if (pe != null) pe.release();
        player = null;
        PlayerView pv = playerView;
        if (pv != null) pv.setPlayer(null);
        // The URL is recorded before the coroutine starts, so a repeated call made after the
        // player is created will resume rather than reload.
        currentVideoUrl = trimmed;
        LifecycleCoroutineScope scope = lifecycleScope;
        PlayVideoCoroutine playVideo = new PlayVideoCoroutine(this, trimmed, null);
        Router.launch(scope, null, 0, playVideo, 3);
    }
}
