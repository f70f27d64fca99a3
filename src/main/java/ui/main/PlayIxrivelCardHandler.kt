/*
 * Forwards each EntryCard it receives to the given PlayIxrivelActivity's navigateCard.
 */
package ui.main

import com.ixrivel.feature.im.playyoupu.PlayIxrivelActivity

class PlayIxrivelCardHandler(
    private val receiver: PlayIxrivelActivity
) : Function1<EntryCard, Unit> {
    override fun invoke(card: EntryCard) {
        receiver.navigateCard(card)
    }
}
