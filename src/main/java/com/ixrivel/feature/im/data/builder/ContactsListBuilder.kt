/*
 * Turns category items and friend records into one flat contact list: categories come first, then
 * friends with a non-null user id. Friends are sorted by index letter, then by display name using
 * Chinese-locale collation, and a section header is inserted before each new letter. indexLetter
 * derives that letter from the first character of a name, transliterating it to Latin when the
 * transliterator exists. letterSortKey orders the letters so that # comes last. filterFriends is a
 * separate keyword filter over remark and nickname.
 */
package com.ixrivel.feature.im.data.builder

import android.icu.text.Transliterator
import com.ixrivel.feature.im.data.dto.SocialFriendData
import com.ixrivel.feature.im.data.dto.displayName
import com.ixrivel.feature.im.model.ContactItem
import java.text.Collator
import java.text.Normalizer
import java.util.Locale

/**
 * 原始联系人数据 → [ContactItem] 列表的映射
 */
object ContactsListBuilder {
    private val collator = Collator.getInstance(Locale.CHINA)

    // 创建失败时为 null，此时非拉丁字符统一归入 `#`
    private val hanToLatin: Transliterator? by lazy { runCatching { Transliterator.getInstance("Han-Latin") }.getOrNull() }
    /**
     * Matches runs of combining marks, which strips the accents that NFD decomposition splits off
     * from base letters in transliterated output.
     */
    private val combiningMarks = Regex("\\p{M}+")

    /**
     * 汉字 → 拼音首字母（A-Z），其他返回 `#`
     */
    fun indexLetter(name: String): String {
        if (name.isEmpty()) return "#"
        val first = name.first()
        if (first in 'A'..'Z' || first in 'a'..'z') return first.uppercaseChar().toString()
        // Digits get no section of their own and join the # group.
        if (first in '0'..'9') return "#"
        val t = hanToLatin ?: return "#"
        return t.transliterate(first.toString())
            .trim()
            .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
            .replace(combiningMarks, "")
            .firstOrNull { it in 'A'..'Z' || it in 'a'..'z' }
            ?.uppercaseChar()
            ?.toString()
            ?: "#"
    }

    /** A→0, B→1, ..., Z→25, # 及其他→26（# 始终在末尾） */
    fun letterSortKey(letter: String): Int =
        letter.uppercase().singleOrNull()
            ?.takeIf { it in 'A'..'Z' }
            ?.let { it - 'A' }
            ?: 26

    /**
     * 从原始联系人列表构建分组列表
     *
     * @return 分类项 + 以字母分组的朋友列表
     */
    fun build(
        categories: List<ContactItem.Category>,
        friends: List<SocialFriendData>,
    ): List<ContactItem> {
        val result = ArrayList<ContactItem>(categories.size + friends.size + 8)

        result.addAll(categories)

        // The sort uses the same index letter as the grouping below, which keeps each letter's
        // friends together so the loop emits one header per letter. Friends without a user id are
        // dropped here, so the non-null assertion inside the loop holds.
        val friendsSorted = friends.filter { it.friendUserId != null }
            .sortedWith(
                compareBy<SocialFriendData> { letterSortKey(indexLetter(it.displayName())) }
                    .thenComparing({ it.displayName() }, collator)
            )

        var lastLetter = ""
        friendsSorted.forEach { f ->
            val name = f.displayName()
            val letter = indexLetter(name)
            if (letter != lastLetter) {
                lastLetter = letter
                result.add(ContactItem.SectionHeader(letter = letter))
            }
            result.add(
                ContactItem.Friend(
                    friendUserId = f.friendUserId!!,
                    name = name,
                    avatarUrl = f.avatar.orEmpty(),
                    initial = letter,
                    isSpirit = f.isSpirit,
                )
            )
        }

        return result
    }

    /** 按关键词（备注或昵称，忽略大小写）过滤朋友 */
    fun filterFriends(friends: List<SocialFriendData>, keyword: String): List<SocialFriendData> {
        val kw = keyword.trim()
        if (kw.isEmpty()) return friends
        return friends.filter { f ->
            listOf(f.remark, f.nickname).any { it?.contains(kw, ignoreCase = true) == true }
        }
    }
}
