/*
 * Inflates the group management layout and builds its binding. It looks up each required child
 * view by id and casts it to the type the binding expects. Any missing id stops inflation with a
 * NullPointerException that names the resource, and a view of the wrong type fails its cast. The
 * found views then go to the binding constructor in a fixed positional order.
 */
package app.im.group

import android.view.View
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_im.R

/**
 * A stateless singleton that implements Function1, so it can be passed wherever a
 * LayoutInflater-to-binding function is expected.
 */
internal object GroupManagementBindingInflater : Function1<android.view.LayoutInflater, com.ixrivel.feature_im.databinding.ActivityGroupManagementBinding> {

  public override fun invoke(p0: android.view.LayoutInflater): com.ixrivel.feature_im.databinding.ActivityGroupManagementBinding {
    // Inflated with no parent and attachToRoot false, so the root view is returned unattached and
    // the caller must add it to a container.
    val root = p0.inflate(R.layout.activity_group_management, null, false)
    // findChildViewById searches the children of root, not root itself. A null result throws with
    // the name from getResourceName; for example, a missing btnClearContent reports its full
    // resource name.
    val btnClearContentValue = ViewBindings.findChildViewById<View>(root, R.id.btnClearContent) as android.widget.TextView?
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnClearContent))
    // The cast to CardView? only tolerates null; a non-null view of another type throws
    // ClassCastException before the elvis is reached.
    val btnExitValue = ViewBindings.findChildViewById<View>(root, R.id.btnExit) as androidx.cardview.widget.CardView?
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnExit))
    // The three dividers stay plain View, so any view type is accepted for these ids.
    val dividerValue =
        ViewBindings.findChildViewById<View>(root, R.id.divider)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.divider))
    val divider2Value = ViewBindings.findChildViewById<View>(root, R.id.divider2)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.divider2))
    val divider3Value = ViewBindings.findChildViewById<View>(root, R.id.divider3)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.divider3))
    val layoutGroupAnnouncementValue =
        ViewBindings.findChildViewById<View>(root, R.id.layoutGroupAnnouncement) as android.widget.LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutGroupAnnouncement))
    val layoutGroupMemberPagerValue =
        ViewBindings.findChildViewById<View>(root, R.id.layoutGroupMemberPager) as android.widget.LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutGroupMemberPager))
    val layoutGroupProfileValue =
        ViewBindings.findChildViewById<View>(root, R.id.layoutGroupProfile) as android.widget.LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutGroupProfile))
    val layoutMutedMembersValue =
        ViewBindings.findChildViewById<View>(root, R.id.layoutMutedMembers) as android.widget.LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutMutedMembers))
    // nsvGroup is typed as ScrollView, so the layout must hold a ScrollView or a subclass at this
    // id.
    val nsvGroupValue =
        ViewBindings.findChildViewById<View>(root, R.id.nsvGroup) as android.widget.ScrollView?
        ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.nsvGroup))
    // All five switches share the ChatInfoSwitchView type from the shared widget package.
    val switchAllowInviteFriendValue =
        ViewBindings.findChildViewById<View>(root, R.id.switchAllowInviteFriend) as com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switchAllowInviteFriend))
    val switchDarkModeValue =
        ViewBindings.findChildViewById<View>(root, R.id.switchDarkMode) as com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switchDarkMode))
    val switchMuteAllValue =
        ViewBindings.findChildViewById<View>(root, R.id.switchMuteAll) as com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switchMuteAll))
    val switchMuteNotificationValue =
        ViewBindings.findChildViewById<View>(root, R.id.switchMuteNotification) as com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switchMuteNotification))
    val switchTopChatValue =
        ViewBindings.findChildViewById<View>(root, R.id.switchTopChat) as com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switchTopChat))
    // A missing title include throws here, before bind is attempted.
    val titleValue =
        ViewBindings.findChildViewById<View>(root, R.id.title)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
    // The title include is bound but not kept in the binding.
    app.ui.binding.IncludeTitleBinding.bind(titleValue)
    // Argument order must match the binding constructor: root first, then the views in this order.
    // The root cast requires the layout's top-level view to be a LinearLayout.
    return com.ixrivel.feature_im.databinding.ActivityGroupManagementBinding(
      root as android.widget.LinearLayout, btnClearContentValue, btnExitValue, dividerValue, divider2Value, divider3Value,
        layoutGroupAnnouncementValue, layoutGroupMemberPagerValue, layoutGroupProfileValue,
        layoutMutedMembersValue, nsvGroupValue, switchAllowInviteFriendValue, switchDarkModeValue,
        switchMuteAllValue, switchMuteNotificationValue, switchTopChatValue
    )
  }
}
