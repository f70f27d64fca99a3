/*
 * Orders lists by display name through the owner view model's collator, so comparison follows the
 * collator's rules, not raw character codes. Orders 0 and 1 both compare group members, and any
 * other order compares friends. Items of the wrong type throw ClassCastException.
 */
package app.privatespace.group

import app.im.group.GroupMemberSelectViewModel
import com.ixrivel.feature.im.data.dto.SocialFriendData
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.data.dto.displayName

/** Compares two members or two friends by display name with the owner's collator; [order] selects which. */
class SortMembersComparator(val owner: GroupMemberSelectViewModel, val order: Int) : (Any?, Any?) -> Int {
    /**
     * Equal names give 0, so a stable sort keeps members that share a name in their incoming
     * order.
     */
    fun compareMembers(a: SocialGroupMemberData, b: SocialGroupMemberData): Int =
        owner.collator.compare(a.displayName(), b.displayName())
    override fun invoke(a: Any?, b: Any?): Int = when (order) {
        0 -> compareMembers(a as SocialGroupMemberData, b as SocialGroupMemberData)
        1 -> compareMembers(a as SocialGroupMemberData, b as SocialGroupMemberData)
        else -> owner.collator.compare((a as SocialFriendData).displayName(), (b as SocialFriendData).displayName())
    }
}
