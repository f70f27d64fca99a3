/*
 * Turns raw friend and group records into one flat, sectioned contact list, and narrows such a
 * list by keyword. build gives each record a sort key (its trimmed remark, or its trimmed name
 * when the remark is blank). It sorts all entries by ContactsListBuilder's letter order, then by a
 * Chinese-locale collator, and inserts a SectionHeader whenever the index letter changes. filter
 * walks a list shaped like build's output, remembers the latest header and writes it only ahead of
 * the first match under it. The only shared state is the collator.
 */
package com.ixrivel.feature.im.privatespace.domain.builder

import com.ixrivel.feature.im.data.builder.ContactsListBuilder
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceContactItem
import java.text.Collator
import java.util.Locale

/**
 * 私密空间联系人列表的构建器：
 *
 * - 好友与群聊合并后按 [ContactsListBuilder] 的 letter 升序 + 中文 Collator 排列；
 *   每个首字母分组前插入 `SectionHeader(letter)`。
 * - [filter] 按关键词过滤已构建的列表，并保留命中项所在分组的 header。
 */
object PrivateSpaceContactsListBuilder {

    /**
     * Compares strings by Chinese-locale rules rather than raw char codes; used only as the
     * tie-break between entries whose index letters sort equal.
     */
    private val collator: Collator = Collator.getInstance(Locale.CHINA)

    /**
     * @param friends 好友；[RawFriend.remark] 非空时优先作排序键。
     * @param groups  群聊；[RawGroup.remark] 非空时优先作排序键。
     */
    fun build(
        friends: List<RawFriend>,
        groups: List<RawGroup>,
    ): List<PrivateSpaceContactItem> {
        val indexed = ArrayList<IndexedEntry>()
        for (r in friends) {
            // 好友：优先备注（无备注退回昵称）
            val sortKey = r.remark.trim().ifEmpty { r.name.trim() }
            // The initial is the first character of sortKey, or an empty string when both remark
            // and name are blank after trimming.
            indexed += IndexedEntry(
                sortKey = sortKey,
                item = PrivateSpaceContactItem.Friend(
                    id = r.id,
                    name = r.name,
                    remark = r.remark,
                    avatarUrl = r.avatarUrl,
                    initial = sortKey.firstOrNull()?.toString() ?: "",
                    avatarFallbackRes = r.avatarFallbackRes,
                ),
            )
        }
        for (r in groups) {
            // 群聊：优先备注（无备注退回群名）
            val sortKey = r.remark.trim().ifEmpty { r.name.trim() }
            // Group items carry no initial field; their section still comes from sortKey during
            // sorting.
            indexed += IndexedEntry(
                sortKey = sortKey,
                item = PrivateSpaceContactItem.Group(
                    id = r.id,
                    name = r.name,
                    remark = r.remark,
                    memberCount = r.memberCount,
                    avatarUrl = r.avatarUrl,
                    memberAvatarUrls = r.memberAvatarUrls,
                ),
            )
        }
        // sortedWith is stable, so entries equal on both keys keep insertion order, with friends
        // ahead of groups.
        val sorted = indexed.sortedWith(
            compareBy<IndexedEntry> { ContactsListBuilder.letterSortKey(ContactsListBuilder.indexLetter(it.sortKey)) }
                .thenComparing({ it.sortKey }, collator),
        )
        // The extra 8 slots only presize for some headers; the list grows if more are added.
        val out = ArrayList<PrivateSpaceContactItem>(sorted.size + 8)
        var lastLetter: String? = null
        for (e in sorted) {
            // This is the same indexLetter call the comparator used, so each header matches the
            // run of entries sorted under it.
            val letter = ContactsListBuilder.indexLetter(e.sortKey)
            if (letter != lastLetter) {
                out += PrivateSpaceContactItem.SectionHeader(letter)
                lastLetter = letter
            }
            out += e.item
        }
        return out
    }

    /**
     * 关键词过滤（忽略大小写，匹配名字或备注）；命中项前补上其所在分组的 SectionHeader，
     * 无命中项的分组不出现 header。关键词为空时原样返回。
     */
    fun filter(items: List<PrivateSpaceContactItem>, keyword: String): List<PrivateSpaceContactItem> {
        val q = keyword.trim()
        // A keyword that is empty or only whitespace returns the same list instance, headers
        // included.
        if (q.isEmpty()) return items
        val out = ArrayList<PrivateSpaceContactItem>()
        // Holds the most recent header not yet written; it is cleared once written, so each header
        // is output at most once per section.
        var pendingHeader: PrivateSpaceContactItem.SectionHeader? = null
        for (item in items) {
            when (item) {
                is PrivateSpaceContactItem.SectionHeader -> pendingHeader = item
                is PrivateSpaceContactItem.Friend -> {
                    // 搜索同时匹配备注与昵称
                    if (item.name.contains(q, ignoreCase = true) ||
                        item.remark.contains(q, ignoreCase = true)
                    ) {
                        if (pendingHeader != null) {
                            // The header is skipped if the last output is already a header with
                            // the same letter, preventing a duplicate.
                            if (out.lastOrNull() !is PrivateSpaceContactItem.SectionHeader ||
                                (out.last() as PrivateSpaceContactItem.SectionHeader).letter != pendingHeader!!.letter
                            ) {
                                out += pendingHeader!!
                            }
                            pendingHeader = null
                        }
                        out += item
                    }
                }
                is PrivateSpaceContactItem.Group -> {
                    // Groups use the same case-insensitive name-or-remark match as friends.
                    if (item.name.contains(q, ignoreCase = true) ||
                        item.remark.contains(q, ignoreCase = true)
                    ) {
                        if (pendingHeader != null) {
                            if (out.lastOrNull() !is PrivateSpaceContactItem.SectionHeader ||
                                (out.last() as PrivateSpaceContactItem.SectionHeader).letter != pendingHeader!!.letter
                            ) {
                                out += pendingHeader!!
                            }
                            pendingHeader = null
                        }
                        out += item
                    }
                }
            }
        }
        // Example with keyword "b": [H(A), Amy, Bob, H(B), Bee] yields [H(A), Bob, H(B), Bee],
        // because "Amy" has no b.
        return out
    }

    /**
     * 好友原始数据（昵称 + 备注 + 头像）。
     */
    data class RawFriend(
        val id: Long,
        val name: String,
        val remark: String = "",
        val avatarUrl: String = "",
        val avatarFallbackRes: Int,
    )

    /**
     * 群聊原始数据（群名 + 备注 + 成员数 + 头像）。
     */
    data class RawGroup(
        val id: Long,
        val name: String,
        val remark: String = "",
        val memberCount: Int,
        val avatarUrl: String = "",
        val memberAvatarUrls: List<String> = emptyList(),
    )

    /**
     * Pairs each item with the sort key computed in build, so the comparator and the header
     * letters use that same string.
     */
    data class IndexedEntry(
        val sortKey: String,
        val item: PrivateSpaceContactItem,
    )
}
