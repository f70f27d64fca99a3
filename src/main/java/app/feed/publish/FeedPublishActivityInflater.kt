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

/**
 * Builds the publish screen's binding. Every listed view must be present, and the first missing
 * one in lookup order aborts with its resource name.
 */
object FeedPublishActivityInflater : (LayoutInflater) -> ActivityFeedPublishBinding {
    override fun invoke(inflater: LayoutInflater): ActivityFeedPublishBinding {
        // Inflated with no parent, so the root gets no layout params from a container. The caller
        // is responsible for attaching it.
        val root = inflater.inflate(R.layout.activity_feed_publish, null, false)
        // `id` is updated before each lookup so that notFound reports the view that actually
        // failed.
        var id = R.id.btn_camera
        val btnCamera = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.btn_flip_front_back
        val btnFlipFrontBack = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.btn_grid
        val btnGrid = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.btn_local_album
        val btnLocalAlbum = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.btn_next
        val btnNext = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.btn_next_to_home
        val btnNextToHome = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.btn_shutter
        val btnShutter = ViewBindings.findChildViewById<FeedPublishShutterView>(root, id) ?: return notFound(root, id)
        id = R.id.camera_nav_bar
        // The declared view types must match the layout, or the later use of the binding will
        // fail.
        val cameraNavBar = ViewBindings.findChildViewById<EditText>(root, id) ?: return notFound(root, id)
        id = R.id.captured_image
        val capturedImage = ViewBindings.findChildViewById<View>(root, id) ?: return notFound(root, id)
        id = R.id.capture_rename_input
        val captureRenameInput = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(
                root, id)
        id = R.id.center_tool
        val centerTool = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(root, id)
        id = R.id.flash
        val flash = ViewBindings.findChildViewById<FeedPublishFlashIconView>(root, id) ?: return notFound(
                root, id)
        id = R.id.input
        val input = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(root, id)
        id = R.id.loading_icon
        val loadingIcon = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(root, id)
        id = R.id.loading_overlay
        val loadingOverlay = ViewBindings.findChildViewById<ImageView>(root, id) ?: return notFound(root, id)
        id = R.id.mapView
        val mapView = ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return notFound(
                root, id)
        id = R.id.nav_bar
        val navBar = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.publish_content_scroll
        val publishContentScroll = ViewBindings.findChildViewById<NestedScrollView>(root, id) ?: return notFound(
                root, id)
        id = R.id.publish_preview_container
        val publishPreviewContainer = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: return notFound(
                root, id)
        id = R.id.publish_preview_view
        val publishPreviewView = ViewBindings.findChildViewById<PreviewView>(root, id) ?: return notFound(
                root, id)
        // Included layouts are found as plain views and then wrapped by CardGridBinding.bind. `id`
        // is set only on failure, because only notFound reads it.
        val sectionFriends = ViewBindings.findChildViewById<View>(root, R.id.section_friends).let {
            if (it == null) { id = R.id.section_friends; return notFound(root, id) }
            CardGridBinding.bind(it)
        }
        val sectionRooms = ViewBindings.findChildViewById<View>(root, R.id.section_rooms).let {
            if (it == null) { id = R.id.section_rooms; return notFound(root, id) }
            CardGridBinding.bind(it)
        }
        id = R.id.topic_list
        val topicList = ViewBindings.findChildViewById<RecyclerView>(root, id) ?: return notFound(root, id)
        id = R.id.topic_list_horizontal
        val topicListHorizontal = ViewBindings.findChildViewById<RecyclerView>(root, id) ?: return notFound(
                root, id)
        id = R.id.top_tool_bar_width_holder
        val topToolBarWidthHolder = ViewBindings.findChildViewById<View>(root, id) ?: return notFound(root, id)
        id = R.id.top_tools
        val topTools = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.tool
        val tool = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.tool_2
        val tool2 = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.tool_3
        val tool3 = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return notFound(root, id)
        id = R.id.top_bar
        val topBar = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.txt_place
        val txtPlace = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        // Required to be present, but not kept in the binding.
        id = R.id.txt_privacy
        ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.txt_rooms
        val txtRooms = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.txt_tag_friends
        val txtTagFriends = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.txt_topic
        val txtTopic = ViewBindings.findChildViewById<TextView>(root, id) ?: return notFound(root, id)
        id = R.id.video_view
        val videoView = ViewBindings.findChildViewById<FitCenterVideoView>(root, id) ?: return notFound(
                root, id)
        // Arguments are positional and must follow the constructor's parameter order. The cast
        // throws ClassCastException if the layout root is not a ConstraintLayout.
        return ActivityFeedPublishBinding(
            root as ConstraintLayout,
            btnCamera,
            btnFlipFrontBack,
            btnGrid,
            btnLocalAlbum,
            btnNext,
            btnNextToHome,
            btnShutter,
            cameraNavBar,
            capturedImage,
            captureRenameInput,
            centerTool,
            flash,
            input,
            loadingIcon,
            loadingOverlay,
            mapView,
            navBar,
            publishContentScroll,
            publishPreviewContainer,
            publishPreviewView,
            sectionFriends,
            sectionRooms,
            topicList,
            topicListHorizontal,
            topToolBarWidthHolder,
            topTools,
            tool,
            tool2,
            tool3,
            topBar,
            txtPlace,
            txtRooms,
            txtTagFriends,
            txtTopic,
            videoView,
        )
    }
}

/**
 * Throws NullPointerException with the full resource name, such as "Missing required view with ID:
 * <package>:id/btn_next". getResourceName itself throws if `id` is not a known resource.
 */
private fun notFound(root: View, id: Int): Nothing {
    val resourceName = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
}
