/*
 * Holds reusable lambdas for mention lists: one keeps active group members, one rejects empty
 * strings, and two pick a row's name or its trimmed letter.
 */
package app.chat.mention

import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import text.StringUtils

object MemberFilters {
    val ACTIVE_MEMBER_FILTER: (SocialGroupMemberData) -> Boolean =
        { member: SocialGroupMemberData -> member.isActiveMember() }
    val NON_EMPTY_CHECK: (String) -> Boolean =
        { string: String -> string.isNotEmpty() }
    val NAME_SELECTOR: (ChatMentionMemberRow) -> String =
        { row: ChatMentionMemberRow -> row.name }
    val TRIMMED_TEXT_SELECTOR: (ChatMentionMemberRow) -> String =
        { row: ChatMentionMemberRow -> StringUtils.trim(row.letter).toString() }

}
