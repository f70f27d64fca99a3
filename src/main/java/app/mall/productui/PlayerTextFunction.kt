/*
 * Three shared function objects selected by target: take a trimmed regex group, test text for
 * being non-empty, and detach the player from a PlayerView.
 */
package app.mall.productui

import androidx.media3.ui.PlayerView

class PlayerTextFunction(private val target: Int) : (Any?) -> Any? {
    companion object {
        val matchTextExtractor = PlayerTextFunction(0)
        val nonEmptyChecker = PlayerTextFunction(1)
        val playerReleaser = PlayerTextFunction(2)
    }

    override fun invoke(value: Any?): Any? = when (target) {
        // The pattern must have a group 1, else get(1) throws; a group 1 of "  red " gives "red",
        // and a group that did not take part gives an empty string.
        0 -> (value as MatchResult).groupValues.get(1).trim().toString()
        // Whitespace counts as content, so " " gives true and only "" gives false.
        1 -> (value as String).length > 0
        else -> (value as PlayerView).setPlayer(null)
    }
}
