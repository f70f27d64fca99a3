package app.im.group

import com.ixrivel.feature_im.R

/**
 * Inflates activity_group_management and looks up each view by id. A missing required view throws
 * at once rather than leaving a null field in the binding.
 */
internal object GroupManagementBindingInflater : Function1<android.view.LayoutInflater, com.ixrivel.feature_im.databinding.ActivityGroupManagementBinding> {

  public override fun invoke(p0: android.view.LayoutInflater): com.ixrivel.feature_im.databinding.ActivityGroupManagementBinding {
    // With no parent, the root's layout_ attributes are not resolved here. The caller attaches the
    // root later.
    val root = p0.inflate(R.layout.activity_group_management, null, false)
    // The exception names the resource id, so a mismatch between the layout and the ids shows in
    // the crash message.
    val btnClearContentValue = D.h_2.h(R.id.btnClearContent, root) as android.widget.TextView?
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnClearContent))
    val btnExitValue = D.h_2.h(R.id.btnExit, root) as androidx.cardview.widget.CardView?
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnExit))
    // The dividers are kept as plain views with no cast, so any view type satisfies them.
    val dividerValue =
        D.h_2.h(R.id.divider, root)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.divider))
    val divider2Value = D.h_2.h(R.id.divider2, root)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.divider2))
    val divider3Value = D.h_2.h(R.id.divider3, root)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.divider3))
    val layoutGroupAnnouncementValue =
        D.h_2.h(R.id.layoutGroupAnnouncement, root) as android.widget.LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutGroupAnnouncement))
    val layoutGroupMemberPagerValue =
        D.h_2.h(R.id.layoutGroupMemberPager, root) as android.widget.LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutGroupMemberPager))
    val layoutGroupProfileValue =
        D.h_2.h(R.id.layoutGroupProfile, root) as android.widget.LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutGroupProfile))
    val layoutMutedMembersValue =
        D.h_2.h(R.id.layoutMutedMembers, root) as android.widget.LinearLayout? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutMutedMembers))
    val nsvGroupValue =
        D.h_2.h(R.id.nsvGroup, root) as android.widget.ScrollView?
        ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.nsvGroup))
    val switchAllowInviteFriendValue =
        D.h_2.h(R.id.switchAllowInviteFriend, root) as com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switchAllowInviteFriend))
    val switchDarkModeValue =
        D.h_2.h(R.id.switchDarkMode, root) as com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switchDarkMode))
    val switchMuteAllValue =
        D.h_2.h(R.id.switchMuteAll, root) as com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switchMuteAll))
    val switchMuteNotificationValue =
        D.h_2.h(R.id.switchMuteNotification, root) as com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switchMuteNotification))
    val switchTopChatValue =
        D.h_2.h(R.id.switchTopChat, root) as com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView? ?:
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.switchTopChat))
    val titleValue =
        D.h_2.h(R.id.title, root)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
    // The title include is bound but not kept in the binding.
    app.ui.binding.IncludeTitleBinding.bind(titleValue)
    // The root cast requires the layout's top-level element to be a LinearLayout. Argument order
    // must match the binding constructor exactly.
    return com.ixrivel.feature_im.databinding.ActivityGroupManagementBinding(
      root as android.widget.LinearLayout, btnClearContentValue, btnExitValue, dividerValue, divider2Value, divider3Value,
        layoutGroupAnnouncementValue, layoutGroupMemberPagerValue, layoutGroupProfileValue,
        layoutMutedMembersValue, nsvGroupValue, switchAllowInviteFriendValue, switchDarkModeValue,
        switchMuteAllValue, switchMuteNotificationValue, switchTopChatValue
    )
  }
}
