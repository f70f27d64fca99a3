package app.chat

import java.text.Collator

/** Orders forward targets by display name with the given collator. */
class ContactNameComparator(private val collator: Collator) : Comparator<ChatForwardTarget> {
    override fun compare(a: ChatForwardTarget, b: ChatForwardTarget): Int =
        collator.compare(a.displayName, b.displayName)
}
