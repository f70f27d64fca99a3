/*
 * Holds one function object whose invoke picks its behavior by kind, all judged against one
 * captured reference number. Kind 0 is an id match on comments, kind 1 turns a group member into a
 * mention row or null, and kinds 2 to 6 test whether a stored timestamp is older than a fixed
 * limit. Any other kind returns the reference itself.
 */
package feed.moments.ui

import app.call2.PendingCancelEntry
import app.chat.mention.ChatMentionMemberRow
import app.im.service.PendingInboundRevoke
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import com.ixrivel.feature.im.data.builder.ContactsListBuilder
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import kotlin.jvm.internal.Lambda

/**
 * Shared one-argument lambda body; [kind] selects the predicate or mapper,
 * [reference] is the captured id or current time it compares against.
 */
internal class CommentFilter(private val reference: Long, private val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // True only when the comment's id equals the reference exactly.
            0 -> (value as FeedMomentCommentUiItem).commentId == reference
            1 -> {
                val member = value as SocialGroupMemberData
                val uid = member.resolvedUserIdLong()
                // Returning null skips the member: a non-positive id or an id equal to the
                // reference gives no row.
                if (uid <= 0L || uid == reference) {
                    null
                } else {
                    val name = member.chatDisplayName().trim()
                    // A blank name also skips the member, while a missing avatar becomes an empty
                    // string; the index letter comes from the trimmed name.
                    if (name.isEmpty()) null else {
                        val avatar = member.avatar ?: ""
                        ChatMentionMemberRow(uid, name, avatar, ContactsListBuilder.indexLetter(name))
                    }
                }
            }
            2 -> {
                val entry = value as Map.Entry<*, *>
                // The comparison is strict, so an entry cached exactly 300000 ms before the
                // reference is kept. For example, reference 1000000 and cachedAtMs 600000 give
                // 400000, which is true.
                reference - ((entry.value as PendingInboundRevoke).cachedAtMs) > 300_000L
            }
            3 -> isExpired(value as Pair<*, *>)
            // A cancel entry counts as expired once it is more than 60000 ms older than the
            // reference.
            4 -> reference - ((value as PendingCancelEntry).createdAtMs) > 60000L
            5 -> isExpired(value as Pair<*, *>)
            6 -> isExpired(value as Pair<*, *>)
            else -> reference
        }
    }

    /** Whether the pair's timestamp is older than the limit for [kind]. */
    private fun isExpired(pair: Pair<*, *>): Boolean {
        return when (kind) {
            // The pair's second value is read as a Number timestamp. Kinds 3 and 6 use a 3000 ms
            // limit and kind 5 uses 120000 ms.
            3 -> reference - ((pair.second as Number).toLong()) > 3000L
            5 -> reference - ((pair.second as Number).toLong()) > 120_000L
            else -> reference - ((pair.second as Number).toLong()) > 3000L
        }
    }
}
