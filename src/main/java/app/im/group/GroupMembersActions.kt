/*
 * Creates the member-list adapter for the group members screen, with callbacks that forward invite
 * and remove requests to the activity. MODE_ADMIN and every other kind build the adapter with the
 * same three callbacks.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupMembersActivity
import app.groupapply.ContactsAdapter2
import app.groupapply.Member

/**
 * Builds the member-list adapters for [GroupMembersActivity], wiring the invite and
 * remove callbacks to the activity.
 */
internal class GroupMembersActions(
  private val activity: GroupMembersActivity,
) {
  /**
   * kind is compared with MODE_ADMIN, and any other value takes the else branch.
   */
  fun buildPanels(kind: Int): ContactsAdapter2 = when (kind) {
    MODE_ADMIN -> ContactsAdapter2(
      { openInviteFriends() },
      { openRemoveMembers() },
      { dispatchMemberProfile(it) },
    )

    else -> ContactsAdapter2(
      { openInviteFriends() },
      { openRemoveMembers() },
      { dispatchMemberProfile(it) },
    )
  }

  private fun openInviteFriends() {
    activity.openInviteFriends()
  }

  private fun openRemoveMembers() {
    activity.openRemoveMembers()
  }

  private fun dispatchMemberProfile(member: Member) {
  }

  companion object {
    const val MODE_ADMIN = 2
  }
}
