package app.ui.binding2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_message_favorite_detail (a saved message's detail: text, image, video or voice section);
 * FavoriteDetailInflater builds it.
 */
public final class ActivityMessageFavoriteDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivImage;
    public final ImageView ivVideoCover;
    public final ImageView ivVideoPlay;
    public final ImageView ivVoicePlay;
    public final ConstraintLayout layoutImage;
    public final FrameLayout layoutText;
    public final ConstraintLayout layoutVideo;
    public final FrameLayout layoutVideoMedia;
    public final FrameLayout layoutVoice;
    public final LinearLayout layoutVoiceBubble;
    public final TextView tvSourceInfo;
    public final TextView tvTextContent;
    public final TextView tvVoiceDuration;

    public ActivityMessageFavoriteDetailBinding(LinearLayout rootView, ImageView ivImage, ImageView ivVideoCover, ImageView ivVideoPlay,
            ImageView ivVoicePlay, ConstraintLayout layoutImage, FrameLayout layoutText, ConstraintLayout layoutVideo,
            FrameLayout layoutVideoMedia, FrameLayout layoutVoice, LinearLayout layoutVoiceBubble, TextView tvSourceInfo,
            TextView tvTextContent, TextView tvVoiceDuration) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivVideoCover = ivVideoCover;
        this.ivVideoPlay = ivVideoPlay;
        this.ivVoicePlay = ivVoicePlay;
        this.layoutImage = layoutImage;
        this.layoutText = layoutText;
        this.layoutVideo = layoutVideo;
        this.layoutVideoMedia = layoutVideoMedia;
        this.layoutVoice = layoutVoice;
        this.layoutVoiceBubble = layoutVoiceBubble;
        this.tvSourceInfo = tvSourceInfo;
        this.tvTextContent = tvTextContent;
        this.tvVoiceDuration = tvVoiceDuration;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
