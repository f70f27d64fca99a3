package privatespace

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMemberDto

/** Narrows the private-space members to those whose remark or nickname holds the search text. */
object PrivateSpaceSearchFilterEngine {
    fun filterMembers(members: List<PrivateSpaceMemberDto>, query: String): List<PrivateSpaceMemberDto> {
        val keyword = query.trim()
        if (keyword.isEmpty()) return members
        return members.filter {
            it.remark.orEmpty().contains(keyword, true) || it.nickname.orEmpty().contains(keyword, true)
        }
    }
}
