/*
 * Orders group members and friends by display name through the view model's shared collator, so
 * both kinds of list sort by the same locale-aware rules.
 */
package app.im.group

import com.ixrivel.feature.im.data.dto.SocialFriendData
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.data.dto.displayName

internal class DisplayNameComparator(
    private val viewModel: GroupMemberSelectViewModel,
) : Comparator<SocialGroupMemberData> {
    override fun compare(a: SocialGroupMemberData, b: SocialGroupMemberData): Int =
        viewModel.collator.compare(a.displayName(), b.displayName())
}

internal class FriendDisplayNameComparator(
    private val viewModel: GroupMemberSelectViewModel,
) : Comparator<SocialFriendData> {
    override fun compare(a: SocialFriendData, b: SocialFriendData): Int =
        viewModel.collator.compare(a.displayName(), b.displayName())
}
