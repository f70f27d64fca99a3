package com.ixrivel.feature_feed.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature.feed.ui.publish.FeedPublishFlashIconView;
import com.ixrivel.feature.feed.ui.publish.FeedPublishShutterView;
import com.ixrivel.feature.feed.ui.publish.FitCenterVideoView;

import ui.binding.CardGridBinding;

/**
 * Binding for the feed publish screen (activity_feed_publish): the shoot panel (camera preview,
 * clip preview, tools column, filter bar, capture controls), the image panel (description, media
 * grid, location and visibility rows) and the bottom tab bar. Built by FeedPublishActivityInflater;
 * the fields are named as FeedPublishActivity reads them.
 */
public final class ActivityFeedPublishBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout editVideoBtn;

    public final LinearLayout flipCameraBtn;

    public final LinearLayout bottomTabBarTab;

    public final LinearLayout uploadBtn;

    public final TextView btnShootNext;

    public final TextView desPublishBtn;

    public final FeedPublishShutterView shutterButton;

    public final EditText etImageDescription;

    public final View filterDismissOverlay;

    public final ImageView flipCameraIcon;

    public final ImageView imageCancelBtn;

    public final FeedPublishFlashIconView torchBtn;

    public final ImageView ivBeautyIcon;

    public final ImageView ivFilterIcon;

    public final ImageView ivShootClose;

    public final ConstraintLayout layoutShootControls;

    public final LinearLayout bottomTabBar;

    public final NestedScrollView panelImage;

    public final FrameLayout panelShoot;

    public final PreviewView previewCamera;

    public final CardGridBinding rowImageLocation;

    public final CardGridBinding rowImageVisibility;

    public final RecyclerView imageGrid;

    public final RecyclerView rvFilterBar;

    public final View statusBarView;

    public final LinearLayout layoutShootTools;

    public final LinearLayout toolFlash;

    public final LinearLayout beautyToolBtn;

    public final LinearLayout filterToggleBtn;

    public final TextView tvRecordTimer;

    public final TextView tvBeautyLabel;

    public final TextView tvFilterLabel;

    public final TextView tvTabImage;

    public final TextView tvTabShoot;

    public final FitCenterVideoView videoPreview;

    public ActivityFeedPublishBinding(ConstraintLayout rootView, LinearLayout editVideoBtn, LinearLayout flipCameraBtn,
            LinearLayout bottomTabBarTab, LinearLayout uploadBtn, TextView btnShootNext, TextView desPublishBtn,
            FeedPublishShutterView shutterButton, EditText etImageDescription, View filterDismissOverlay,
            ImageView flipCameraIcon, ImageView imageCancelBtn, FeedPublishFlashIconView torchBtn, ImageView ivBeautyIcon,
            ImageView ivFilterIcon, ImageView ivShootClose, ConstraintLayout layoutShootControls, LinearLayout bottomTabBar,
            NestedScrollView panelImage, FrameLayout panelShoot, PreviewView previewCamera, CardGridBinding rowImageLocation,
            CardGridBinding rowImageVisibility, RecyclerView imageGrid, RecyclerView rvFilterBar, View statusBarView,
            LinearLayout layoutShootTools, LinearLayout toolFlash, LinearLayout beautyToolBtn, LinearLayout filterToggleBtn,
            TextView tvRecordTimer, TextView tvBeautyLabel, TextView tvFilterLabel, TextView tvTabImage, TextView tvTabShoot,
            FitCenterVideoView videoPreview) {
        this.rootView = rootView;
        this.editVideoBtn = editVideoBtn;
        this.flipCameraBtn = flipCameraBtn;
        this.bottomTabBarTab = bottomTabBarTab;
        this.uploadBtn = uploadBtn;
        this.btnShootNext = btnShootNext;
        this.desPublishBtn = desPublishBtn;
        this.shutterButton = shutterButton;
        this.etImageDescription = etImageDescription;
        this.filterDismissOverlay = filterDismissOverlay;
        this.flipCameraIcon = flipCameraIcon;
        this.imageCancelBtn = imageCancelBtn;
        this.torchBtn = torchBtn;
        this.ivBeautyIcon = ivBeautyIcon;
        this.ivFilterIcon = ivFilterIcon;
        this.ivShootClose = ivShootClose;
        this.layoutShootControls = layoutShootControls;
        this.bottomTabBar = bottomTabBar;
        this.panelImage = panelImage;
        this.panelShoot = panelShoot;
        this.previewCamera = previewCamera;
        this.rowImageLocation = rowImageLocation;
        this.rowImageVisibility = rowImageVisibility;
        this.imageGrid = imageGrid;
        this.rvFilterBar = rvFilterBar;
        this.statusBarView = statusBarView;
        this.layoutShootTools = layoutShootTools;
        this.toolFlash = toolFlash;
        this.beautyToolBtn = beautyToolBtn;
        this.filterToggleBtn = filterToggleBtn;
        this.tvRecordTimer = tvRecordTimer;
        this.tvBeautyLabel = tvBeautyLabel;
        this.tvFilterLabel = tvFilterLabel;
        this.tvTabImage = tvTabImage;
        this.tvTabShoot = tvTabShoot;
        this.videoPreview = videoPreview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
