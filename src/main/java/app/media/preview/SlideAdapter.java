/*
 * Pages through a list of slides, showing each RemoteSlide as an image and each VideoSlide as a
 * cover, play button and PlayerView. getItemViewType gives 1 for a VideoSlide and 0 otherwise, and
 * onCreateViewHolder builds a VideoViewHolder or an ImageViewHolder to match. Binding a video row
 * records its holder in currentHolder, which withPlayer, setControlsVisible and setPlaying then
 * act on; setSlides and recycling that holder clear it again. isPlaying and showControls are
 * stored so a later bind shows the same state. The constructor fixes cropToFill to true,
 * zoomEnabled to false and onTap to null.
 */
package app.media.preview;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;
import collections.CollectionUtils2;

import app.chat.privatespace.ClickDispatcher;
import app.location2.MediaPermissionHelper;
import app.ui.widget.ZoomableImageView;

import ui.binding.MallSkeletonBinding;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * The video holder bound most recently. It is null before any video bind, after setSlides, and
    * after that holder is recycled.
    */
   public VideoViewHolder currentHolder;
   public boolean isPlaying;
   public final boolean cropToFill;
   public final boolean zoomEnabled;
   public final kotlin.jvm.functions.Function1 onPlayerReady;
   public final kotlin.jvm.functions.Function0 onTap;
   public final kotlin.jvm.functions.Function0 onClick;
   public final kotlin.jvm.functions.Function0 onReady;
   public final ArrayList slides;
   public boolean showControls;

   /**
    * emptySlides is copied into a new ArrayList, so slides starts empty but can still be changed
    * by setSlides.
    */
   public SlideAdapter(kotlin.jvm.functions.Function1 onPlayerReady, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onReady) {
      List emptySlides = kotlin.collections.EmptyList.INSTANCE;
      this.cropToFill = true;
      this.zoomEnabled = false;
      this.onPlayerReady = onPlayerReady;
      this.onTap = null;
      this.onClick = onClick;
      this.onReady = onReady;
      this.slides = new ArrayList(emptySlides);
      this.showControls = true;
   }

   /**
    * Does nothing when no video holder is bound. Otherwise it hands the current PlayerView to
    * action.
    */
   public final void withPlayer(kotlin.jvm.functions.Function1 action) {
      VideoViewHolder holder = this.currentHolder;
      if (holder != null) {
         PlayerView playerView = (PlayerView)holder.binding.firstChild;
         Intrinsics.checkNotNullExpressionValue(playerView, "playerView");
         action.invoke(playerView);
      }
   }

   public void setControlsVisible(boolean visible) {
      this.showControls = visible;
      VideoViewHolder holder = this.currentHolder;

      ImageView cover;
      MallSkeletonBinding binding;
      // With no current holder only the stored flag changes, and the next video bind applies it to
      // the cover.
      if (holder != null && (binding = holder.binding) != null) {
         cover = (ImageView)binding.secondChild;
      } else {
         cover = null;
      }

      if (cover != null) {
         cover.setVisibility(visible ? View.VISIBLE : View.GONE);
      }

   }

   public void setPlaying(boolean playing) {
      this.isPlaying = playing;
      VideoViewHolder holder = this.currentHolder;
      if (holder != null) {
         MallSkeletonBinding binding = holder.binding;
         if (binding != null) {
            ImageView playButton = (ImageView)binding.thirdChild;
            if (playButton != null) {
               // One drawable is used while playing and the other when paused. onBindViewHolder
               // makes the same choice from isPlaying.
               playButton.setImageResource(playing ? 2131232384 : 2131232385);
            }
         }
      }

   }

   public void setSlides(List newSlides) {
      Intrinsics.checkNotNullParameter(newSlides, "newSlides");
      this.slides.clear();
      this.slides.addAll((Collection)newSlides);
      // The old holder is dropped because the next bind of a video row sets a new one.
      this.currentHolder = null;
      this.notifyDataSetChanged();
   }

   public int getItemCount() {
      return this.slides.size();
   }

   public int getItemViewType(int position) {
      boolean isVideo;
      // Anything that is not a VideoSlide, a RemoteSlide included, gets type 0 and so an image
      // holder.
      if (!((CallConfig)this.slides.get(position) instanceof VideoSlide)) {
         isVideo = false;
      } else {
         isVideo = true;
      }

      return isVideo ? 1 : 0;
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      boolean isImage = holder instanceof ImageViewHolder;
      MediaPermissionHelper imageLoader = MediaPermissionHelper.quaternaryInstance;
      if (isImage) {
         ImageViewHolder imageHolder = (ImageViewHolder)holder;
         Context context = imageHolder.itemView.getContext();
         ImageView imageView = imageHolder.imageView;
         // A reused zoomable view is reset so it does not open at the zoom of the page it showed
         // before.
         if (imageView instanceof ZoomableImageView) {
            ((ZoomableImageView)imageView).resetZoom();
         }

         CallConfig slide = (CallConfig)this.slides.get(position);
         if (slide instanceof RemoteSlide) {
            String url = StringUtils.U(((RemoteSlide)slide).url).toString();
            // The URL is passed through StringUtils.U first, and an empty result shows the fixed
            // drawable instead of loading. cropToFill is passed on to the loader.
            if (url.length() > 0) {
               Intrinsics.checkNotNull(context);
               MediaPermissionHelper.loadImage(imageLoader, context, url, imageHolder.imageView, 2131231456, 2131231456, this.cropToFill, false, 448);
            } else {
               imageView.setImageResource(2131231456);
            }
         } else {
            boolean isVideo = slide instanceof VideoSlide;
         }

         // The listener is set or cleared on every bind, so a reused view never keeps one from an
         // earlier slide.
         if (this.onPlayerReady != null && !this.zoomEnabled) {
            imageView.setOnClickListener(new ClickDispatcher(19, imageHolder, this));
         } else {
            imageView.setOnClickListener(null);
         }
      } else if (holder instanceof VideoViewHolder) {
         VideoViewHolder videoHolder = (VideoViewHolder)holder;
         // Each video bind makes this holder current, replacing any earlier one, even before the
         // slide type is checked below.
         this.currentHolder = videoHolder;
         VideoSlide videoSlide = null;
         Object item = this.slides.get(position);
         if (item instanceof VideoSlide) {
            videoSlide = (VideoSlide)item;
         }

         if (videoSlide != null) {
            String coverUrl = StringUtils.U(videoSlide.coverUrl).toString();
            int length = coverUrl.length();
            MallSkeletonBinding binding = videoHolder.binding;
            // A non-empty cover URL is loaded with cropping on. An empty one shows the fixed
            // drawable.
            if (length > 0) {
               Context context = videoHolder.itemView.getContext();
               Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
               ImageView cover = (ImageView)binding.secondChild;
               Intrinsics.checkNotNullExpressionValue(cover, "ivCover");
               MediaPermissionHelper.loadImage(imageLoader, context, coverUrl, cover, 2131231456, 2131231456, true, false, 448);
            } else {
               ((ImageView)binding.secondChild).setImageResource(2131231456);
            }

            ((ImageView)binding.secondChild).setVisibility(this.showControls ? View.VISIBLE : View.GONE);
            Object playButton = binding.thirdChild;
            ((ImageView)playButton).setImageResource(this.isPlaying ? 2131232384 : 2131232385);
            ((ImageView)playButton).setOnClickListener(new CallbackClickListener(this, 0));
            // The play button and the whole page both end at onClick. onReady runs after every
            // video bind, not only the first.
            videoHolder.itemView.setOnClickListener(new CallbackClickListener(this, 1));
            kotlin.jvm.functions.Function0 readyCallback = this.onReady;
            if (readyCallback != null) {
               readyCallback.invoke();
            }
         }
      }

   }

   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      int missingId;
      // A video layout missing any of its three children fails with the resource name of the first
      // missing one, checked in the order below.
      if (viewType == 1) {
         View view = LayoutInflater.from(parent.getContext()).inflate(2131558928, parent, false);
         ImageView firstImage = (ImageView)ViewBindings.findChildViewById(view, 2131362732);
         if (firstImage != null) {
            ImageView secondImage = (ImageView)ViewBindings.findChildViewById(view, 2131362866);
            if (secondImage != null) {
               PlayerView playerView = (PlayerView)ViewBindings.findChildViewById(view, 2131363800);
               if (playerView != null) {
                  FrameLayout root = (FrameLayout)view;
                  MallSkeletonBinding binding = new MallSkeletonBinding((ViewGroup)root, (View)firstImage, (View)secondImage, (View)playerView, 8);
                  return new VideoViewHolder(binding);
               }

               missingId = 2131363800;
            } else {
               missingId = 2131362866;
            }
         } else {
            missingId = 2131362732;
         }

         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         ImageView imageView;
         if (this.zoomEnabled) {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            ZoomableImageView zoomableView = new ZoomableImageView(context);
            imageView = zoomableView;
            // Taps on an unzoomed zoomable view go to onTap.
            zoomableView.setOnTapWhenNotZoomed(this.onTap);
         } else {
            imageView = new ImageView(parent.getContext());
            ImageView.ScaleType scaleType;
            // CENTER_CROP fills the page and trims the edges, while FIT_CENTER shows the whole
            // image inside the page.
            if (this.cropToFill) {
               scaleType = ImageView.ScaleType.CENTER_CROP;
            } else {
               scaleType = ImageView.ScaleType.FIT_CENTER;
            }

            imageView.setScaleType(scaleType);
         }

         // Each image fills its page.
         imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         return new ImageViewHolder(imageView);
      }
   }

   public void onViewRecycled(RecyclerView.ViewHolder holder) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Every recycled video holder gives up its player. Recycling another video holder leaves
      // currentHolder as it is.
      if (holder instanceof VideoViewHolder) {
         ((PlayerView)((VideoViewHolder)holder).binding.firstChild).setPlayer(null);
         if (this.currentHolder == holder) {
            this.currentHolder = null;
         }
      }

      super.onViewRecycled(holder);
   }
}
