/*
 * Creates the publish screen's view binding by inflating its layout without a parent, resolving
 * every required child view by ID, and passing them in a fixed order to the binding constructor.
 * The singleton is a function from LayoutInflater to the binding, so it can be supplied wherever
 * such a factory is expected. Each lookup that returns null ends construction through the
 * file-private helper, which throws with the missing view's resource name. The id variable holds
 * the ID of the lookup in progress so that message is right. Two rows are wrapped in a nested
 * CardGridBinding, and one label is checked but not stored.
 */
package app.feed.publish

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature.feed.ui.publish.FeedPublishFlashIconView
import com.ixrivel.feature.feed.ui.publish.FeedPublishShutterView
import com.ixrivel.feature.feed.ui.publish.FitCenterVideoView
import com.ixrivel.feature_feed.R
import com.ixrivel.feature_feed.databinding.ActivityFeedPublishBinding
import ui.binding.CardGridBinding

object FeedPublishActivityInflater : (LayoutInflater) -> ActivityFeedPublishBinding {
    override fun invoke(inflater: LayoutInflater): ActivityFeedPublishBinding {
        // With a null parent and attach false, the root comes back detached, and its layout
        // attributes that depend on a parent are not applied here.
        val root = inflater.inflate(R.layout.activity_feed_publish, null, false)
        // id is reassigned before every lookup so notFound reports the view that was actually
        // missing. Keep each assignment paired with its lookup when adding or reordering views.
        var id = R.id.edit_video_btn
        val editVideoBtn = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.flip_camera_btn
        val flipCameraBtn = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.bottom_tab_bar_tab
        val bottomTabBarTab = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.upload_btn
        val uploadBtn = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.btn_shoot_next
        val btnShootNext = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.des_publish_btn
        val desPublishBtn = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.shutter_button
        // If the view at this ID has another class, the cast on assignment fails with
        // ClassCastException instead of reaching notFound. The same holds for the other custom
        // view types below.
        val shutterButton = ViewBindings.findChildViewById<FeedPublishShutterView>(root, id) ?: return notFound(root, id)
        id = R.id.et_image_description
        val etImageDescription = ViewBindings.findChildViewById<EditText>(root, id) ?: return notFound(root, id)
        id = R.id.filter_dismiss_overlay
        val filterDismissOverlay = ViewBindings.findChildViewById<View>(root, id) ?: return notFound(root, id)
        id = R.id.flip_camera_icon
        val flipCameraIcon = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(
                root, id)
        id = R.id.image_cancel_btn
        val imageCancelBtn = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(root, id)
        id = R.id.torch_btn
        val torchBtn = ViewBindings.findChildViewById<FeedPublishFlashIconView>(root, id) ?: return notFound(
                root, id)
        id = R.id.iv_beauty_icon
        val ivBeautyIcon = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(root, id)
        id = R.id.iv_filter_icon
        val ivFilterIcon = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(root, id)
        id = R.id.iv_shoot_close
        val ivShootClose = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(root, id)
        id = R.id.layout_shoot_controls
        val layoutShootControls = ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return notFound(
                root, id)
        id = R.id.bottom_tab_bar
        val bottomTabBar = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.panel_image
        val panelImage = ViewBindings.findChildViewById<NestedScrollView>(root, id) ?: return notFound(
                root, id)
        id = R.id.panel_shoot
        val panelShoot = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: return notFound(
                root, id)
        id = R.id.preview_camera
        val previewCamera = ViewBindings.findChildViewById<PreviewView>(root, id) ?: return notFound(
                root, id)
        // These two lookups pass the ID directly and set id only on failure, so the thrown message
        // still names the missing row. A row that is found is wrapped in a CardGridBinding.
        val rowImageLocation = ViewBindings.findChildViewById<View>(root, R.id.row_image_location).let {
            if (it == null) { id = R.id.row_image_location; return notFound(root, id) }
            CardGridBinding.bind(it)
        }
        val rowImageVisibility = ViewBindings.findChildViewById<View>(root, R.id.row_image_visibility).let {
            if (it == null) { id = R.id.row_image_visibility; return notFound(root, id) }
            CardGridBinding.bind(it)
        }
        // id must be reassigned here because the two row lookups above leave it unchanged when
        // they succeed.
        id = R.id.image_grid
        val imageGrid = ViewBindings.findChildViewById<RecyclerView>(root, id) ?: return notFound(root, id)
        id = R.id.rv_filter_bar
        val rvFilterBar = ViewBindings.findChildViewById<RecyclerView>(root, id) ?: return notFound(
                root, id)
        id = R.id.status_bar_view
        val statusBarView = ViewBindings.findChildViewById<View>(root, id) ?: return notFound(root, id)
        id = R.id.layout_shoot_tools
        val layoutShootTools = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.tool_flash
        val toolFlash = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.beauty_tool_btn
        val beautyToolBtn = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.filter_toggle_btn
        val filterToggleBtn = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.tv_record_timer
        val tvRecordTimer = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.tv_beauty_label
        val tvBeautyLabel = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        // Required to be present, but not kept in the binding.
        id = R.id.tv_flash_label
        ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.tv_filter_label
        val tvFilterLabel = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.tv_tab_image
        val tvTabImage = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.tv_tab_shoot
        val tvTabShoot = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.video_preview
        val videoPreview = ViewBindings.findChildViewById<FitCenterVideoView>(root, id) ?: return notFound(
                root, id)
        // Arguments are positional and must follow the binding constructor's parameter order. The
        // root cast fails if the layout's root is not a ConstraintLayout, and tv_flash_label is
        // deliberately left out.
        return ActivityFeedPublishBinding(
            root as ConstraintLayout,
            editVideoBtn,
            flipCameraBtn,
            bottomTabBarTab,
            uploadBtn,
            btnShootNext,
            desPublishBtn,
            shutterButton,
            etImageDescription,
            filterDismissOverlay,
            flipCameraIcon,
            imageCancelBtn,
            torchBtn,
            ivBeautyIcon,
            ivFilterIcon,
            ivShootClose,
            layoutShootControls,
            bottomTabBar,
            panelImage,
            panelShoot,
            previewCamera,
            rowImageLocation,
            rowImageVisibility,
            imageGrid,
            rvFilterBar,
            statusBarView,
            layoutShootTools,
            toolFlash,
            beautyToolBtn,
            filterToggleBtn,
            tvRecordTimer,
            tvBeautyLabel,
            tvFilterLabel,
            tvTabImage,
            tvTabShoot,
            videoPreview,
        )
    }
}

/**
 * Returns Nothing, so callers can use it after ?: with return and still satisfy the binding's
 * types. The message carries the full resource name in package:type/entry form.
 */
private fun notFound(root: View, id: Int): Nothing {
    val resourceName = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
}
