/*
 * Two-argument callback for EmojiPickerAdapter: caseId 0 passes the adapter and the second
 * argument to onEmojiSelected, while any other caseId puts the picked emoji into every replaceable
 * cell whose emoji shares its first bundled entry. The bundled emoji map must already be loaded,
 * or the replacement branch throws IllegalStateException.
 */
package app.emojipicker

import kotlin.jvm.internal.Lambda

class EmojiReplaceLambda(val owner: EmojiPickerAdapter, val caseId: Int) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(value: Any?, value2: Any?): Unit {
        when (this.caseId) {
            0 -> {
                value as CityInfo
                value2 as ChatViewModel3
                owner.onEmojiSelected.invoke(owner, value2)
            }
            else -> {
                val loadedEmojis = value as CityInfo
                val emoji = value2 as String
                val bundledEmojis = CallInviteListener.bundledEmojis ?: throw IllegalStateException("BundledEmojiListLoader.load is not called or complete")
                // The first entry of the picked emoji's list is the comparison key; the !! throws
                // if the picked emoji is not a key in the map.
                val targetEmoji = bundledEmojis.get(emoji)!!.get(0)

                // Swap every replaceable cell showing the same base emoji for the picked variant
                for ((index, item) in owner.dataProvider.invoke().withIndex()) {
                    if (item is DescriptionChangedEvent) {
                        val itemEmoji =
                            (CallInviteListener.bundledEmojis ?: throw IllegalStateException("BundledEmojiListLoader.load is not called or complete")).get(item.emoji)?.get(0)
                        if (itemEmoji == targetEmoji && item.replaceable) {
                            item.emoji = emoji
                            // Only the positions actually changed are rebound, one
                            // notifyItemChanged each, rather than the whole list.
                            owner.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
