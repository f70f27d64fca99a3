package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature.feed.ui.discover.video.FeedLandscapeVerticalAdjustView;

import com.ixrivel.app.R;

/**
 * Binding for the landscape fullscreen video screen (activity_feed_discover_landscape_fullscreen): the
 * player, the gesture layer, the chrome (top bar, bottom progress bar, side buttons), the brightness and
 * volume sliders and the playback speed panel.
 */
public final class FeedDiscoverLandscapeFullscreenBinding implements ViewBinding {
    public final FrameLayout root;

    public final FeedLandscapeVerticalAdjustView adjustLandscapeBrightness;

    public final FeedLandscapeVerticalAdjustView adjustLandscapeVolume;

    public final ImageView ivLandscapeAvatar;

    public final ImageView ivLandscapeBack;

    public final ImageView ivLandscapeBrightness;

    public final ImageView ivLandscapeFollow;

    public final ImageView ivLandscapeLock;

    public final ImageView ivLandscapePlayPause;

    public final ImageView ivLandscapeVolume;

    public final LinearLayout layoutLandscapeBottom;

    public final FrameLayout layoutLandscapeBrightnessSide;

    public final FrameLayout layoutLandscapeChrome;

    public final LinearLayout layoutLandscapeSideRight;

    public final FrameLayout layoutLandscapeSpeedOverlay;

    public final LinearLayout layoutLandscapeSpeedPanel;

    public final LinearLayout layoutLandscapeTop;

    public final FrameLayout layoutLandscapeVolumeSide;

    public final PlayerView playerViewLandscape;

    public final SeekBar seekLandscapeProgress;

    public final TextView tvLandscapeNickname;

    public final TextView tvLandscapeSpeed;

    public final TextView tvLandscapeSpeed075;

    public final TextView tvLandscapeSpeed100;

    public final TextView tvLandscapeSpeed125;

    public final TextView tvLandscapeSpeed150;

    public final TextView tvLandscapeSpeed200;

    public final TextView tvLandscapeSpeed300;

    public final TextView tvLandscapeTime;

    public final TextView tvLandscapeTitle;

    public final View viewLandscapeGesture;

    public final View viewLandscapeSpeedDismiss;

    public FeedDiscoverLandscapeFullscreenBinding(FrameLayout root, FeedLandscapeVerticalAdjustView adjustLandscapeBrightness, FeedLandscapeVerticalAdjustView adjustLandscapeVolume, ImageView ivLandscapeAvatar, ImageView ivLandscapeBack, ImageView ivLandscapeBrightness, ImageView ivLandscapeFollow, ImageView ivLandscapeLock, ImageView ivLandscapePlayPause, ImageView ivLandscapeVolume, LinearLayout layoutLandscapeBottom, FrameLayout layoutLandscapeBrightnessSide, FrameLayout layoutLandscapeChrome, LinearLayout layoutLandscapeSideRight, FrameLayout layoutLandscapeSpeedOverlay, LinearLayout layoutLandscapeSpeedPanel, LinearLayout layoutLandscapeTop, FrameLayout layoutLandscapeVolumeSide, PlayerView playerViewLandscape, SeekBar seekLandscapeProgress, TextView tvLandscapeNickname, TextView tvLandscapeSpeed, TextView tvLandscapeSpeed075, TextView tvLandscapeSpeed100, TextView tvLandscapeSpeed125, TextView tvLandscapeSpeed150, TextView tvLandscapeSpeed200, TextView tvLandscapeSpeed300, TextView tvLandscapeTime, TextView tvLandscapeTitle, View viewLandscapeGesture, View viewLandscapeSpeedDismiss) {
        this.root = root;
        this.adjustLandscapeBrightness = adjustLandscapeBrightness;
        this.adjustLandscapeVolume = adjustLandscapeVolume;
        this.ivLandscapeAvatar = ivLandscapeAvatar;
        this.ivLandscapeBack = ivLandscapeBack;
        this.ivLandscapeBrightness = ivLandscapeBrightness;
        this.ivLandscapeFollow = ivLandscapeFollow;
        this.ivLandscapeLock = ivLandscapeLock;
        this.ivLandscapePlayPause = ivLandscapePlayPause;
        this.ivLandscapeVolume = ivLandscapeVolume;
        this.layoutLandscapeBottom = layoutLandscapeBottom;
        this.layoutLandscapeBrightnessSide = layoutLandscapeBrightnessSide;
        this.layoutLandscapeChrome = layoutLandscapeChrome;
        this.layoutLandscapeSideRight = layoutLandscapeSideRight;
        this.layoutLandscapeSpeedOverlay = layoutLandscapeSpeedOverlay;
        this.layoutLandscapeSpeedPanel = layoutLandscapeSpeedPanel;
        this.layoutLandscapeTop = layoutLandscapeTop;
        this.layoutLandscapeVolumeSide = layoutLandscapeVolumeSide;
        this.playerViewLandscape = playerViewLandscape;
        this.seekLandscapeProgress = seekLandscapeProgress;
        this.tvLandscapeNickname = tvLandscapeNickname;
        this.tvLandscapeSpeed = tvLandscapeSpeed;
        this.tvLandscapeSpeed075 = tvLandscapeSpeed075;
        this.tvLandscapeSpeed100 = tvLandscapeSpeed100;
        this.tvLandscapeSpeed125 = tvLandscapeSpeed125;
        this.tvLandscapeSpeed150 = tvLandscapeSpeed150;
        this.tvLandscapeSpeed200 = tvLandscapeSpeed200;
        this.tvLandscapeSpeed300 = tvLandscapeSpeed300;
        this.tvLandscapeTime = tvLandscapeTime;
        this.tvLandscapeTitle = tvLandscapeTitle;
        this.viewLandscapeGesture = viewLandscapeGesture;
        this.viewLandscapeSpeedDismiss = viewLandscapeSpeedDismiss;
    }

    public static FeedDiscoverLandscapeFullscreenBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_feed_discover_landscape_fullscreen, null, false);
        return bind(view);
    }

    public static FeedDiscoverLandscapeFullscreenBinding bind(View view) {
        int missingId;
        missingId = R.id.adjust_landscape_brightness;
        FeedLandscapeVerticalAdjustView adjustLandscapeBrightness = ViewBindings.findChildViewById(view, missingId);
        if (adjustLandscapeBrightness == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.adjust_landscape_volume;
        FeedLandscapeVerticalAdjustView adjustLandscapeVolume = ViewBindings.findChildViewById(view, missingId);
        if (adjustLandscapeVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.iv_landscape_avatar;
        ImageView ivLandscapeAvatar = ViewBindings.findChildViewById(view, missingId);
        if (ivLandscapeAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.iv_landscape_back;
        ImageView ivLandscapeBack = ViewBindings.findChildViewById(view, missingId);
        if (ivLandscapeBack == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.iv_landscape_brightness;
        ImageView ivLandscapeBrightness = ViewBindings.findChildViewById(view, missingId);
        if (ivLandscapeBrightness == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.iv_landscape_follow;
        ImageView ivLandscapeFollow = ViewBindings.findChildViewById(view, missingId);
        if (ivLandscapeFollow == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.iv_landscape_lock;
        ImageView ivLandscapeLock = ViewBindings.findChildViewById(view, missingId);
        if (ivLandscapeLock == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.iv_landscape_play_pause;
        ImageView ivLandscapePlayPause = ViewBindings.findChildViewById(view, missingId);
        if (ivLandscapePlayPause == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.iv_landscape_volume;
        ImageView ivLandscapeVolume = ViewBindings.findChildViewById(view, missingId);
        if (ivLandscapeVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.layout_landscape_bottom;
        LinearLayout layoutLandscapeBottom = ViewBindings.findChildViewById(view, missingId);
        if (layoutLandscapeBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.layout_landscape_brightness_side;
        FrameLayout layoutLandscapeBrightnessSide = ViewBindings.findChildViewById(view, missingId);
        if (layoutLandscapeBrightnessSide == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.layout_landscape_chrome;
        FrameLayout layoutLandscapeChrome = ViewBindings.findChildViewById(view, missingId);
        if (layoutLandscapeChrome == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.layout_landscape_side_right;
        LinearLayout layoutLandscapeSideRight = ViewBindings.findChildViewById(view, missingId);
        if (layoutLandscapeSideRight == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.layout_landscape_speed_overlay;
        FrameLayout layoutLandscapeSpeedOverlay = ViewBindings.findChildViewById(view, missingId);
        if (layoutLandscapeSpeedOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.layout_landscape_speed_panel;
        LinearLayout layoutLandscapeSpeedPanel = ViewBindings.findChildViewById(view, missingId);
        if (layoutLandscapeSpeedPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.layout_landscape_top;
        LinearLayout layoutLandscapeTop = ViewBindings.findChildViewById(view, missingId);
        if (layoutLandscapeTop == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.layout_landscape_volume_side;
        FrameLayout layoutLandscapeVolumeSide = ViewBindings.findChildViewById(view, missingId);
        if (layoutLandscapeVolumeSide == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.player_view_landscape;
        PlayerView playerViewLandscape = ViewBindings.findChildViewById(view, missingId);
        if (playerViewLandscape == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.seek_landscape_progress;
        SeekBar seekLandscapeProgress = ViewBindings.findChildViewById(view, missingId);
        if (seekLandscapeProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.tv_landscape_nickname;
        TextView tvLandscapeNickname = ViewBindings.findChildViewById(view, missingId);
        if (tvLandscapeNickname == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.tv_landscape_speed;
        TextView tvLandscapeSpeed = ViewBindings.findChildViewById(view, missingId);
        if (tvLandscapeSpeed == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.tv_landscape_speed_075;
        TextView tvLandscapeSpeed075 = ViewBindings.findChildViewById(view, missingId);
        if (tvLandscapeSpeed075 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.tv_landscape_speed_100;
        TextView tvLandscapeSpeed100 = ViewBindings.findChildViewById(view, missingId);
        if (tvLandscapeSpeed100 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.tv_landscape_speed_125;
        TextView tvLandscapeSpeed125 = ViewBindings.findChildViewById(view, missingId);
        if (tvLandscapeSpeed125 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.tv_landscape_speed_150;
        TextView tvLandscapeSpeed150 = ViewBindings.findChildViewById(view, missingId);
        if (tvLandscapeSpeed150 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.tv_landscape_speed_200;
        TextView tvLandscapeSpeed200 = ViewBindings.findChildViewById(view, missingId);
        if (tvLandscapeSpeed200 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.tv_landscape_speed_300;
        TextView tvLandscapeSpeed300 = ViewBindings.findChildViewById(view, missingId);
        if (tvLandscapeSpeed300 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.tv_landscape_time;
        TextView tvLandscapeTime = ViewBindings.findChildViewById(view, missingId);
        if (tvLandscapeTime == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.tv_landscape_title;
        TextView tvLandscapeTitle = ViewBindings.findChildViewById(view, missingId);
        if (tvLandscapeTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.view_landscape_gesture;
        View viewLandscapeGesture = ViewBindings.findChildViewById(view, missingId);
        if (viewLandscapeGesture == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        missingId = R.id.view_landscape_speed_dismiss;
        View viewLandscapeSpeedDismiss = ViewBindings.findChildViewById(view, missingId);
        if (viewLandscapeSpeedDismiss == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        }
        return new FeedDiscoverLandscapeFullscreenBinding((FrameLayout) view, adjustLandscapeBrightness, adjustLandscapeVolume, ivLandscapeAvatar, ivLandscapeBack, ivLandscapeBrightness, ivLandscapeFollow, ivLandscapeLock, ivLandscapePlayPause, ivLandscapeVolume, layoutLandscapeBottom, layoutLandscapeBrightnessSide, layoutLandscapeChrome, layoutLandscapeSideRight, layoutLandscapeSpeedOverlay, layoutLandscapeSpeedPanel, layoutLandscapeTop, layoutLandscapeVolumeSide, playerViewLandscape, seekLandscapeProgress, tvLandscapeNickname, tvLandscapeSpeed, tvLandscapeSpeed075, tvLandscapeSpeed100, tvLandscapeSpeed125, tvLandscapeSpeed150, tvLandscapeSpeed200, tvLandscapeSpeed300, tvLandscapeTime, tvLandscapeTitle, viewLandscapeGesture, viewLandscapeSpeedDismiss);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
