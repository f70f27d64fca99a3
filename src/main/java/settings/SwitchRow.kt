package settings

import app.settings.ui.SectionRowItem

/** A settings card row with an on/off switch; CardRowBinder draws it beside Nav rows. */
data class SwitchRow(@JvmField val item: SwitchRowItem) : SectionRowItem

/**
 * The switch row's content: the title, an optional line of text under it (blank hides it), the
 * state the switch starts in, and the listener told each new state.
 */
data class SwitchRowItem(
    @JvmField val titleText: String,
    @JvmField val initiallyEnabled: Boolean,
    @JvmField val subtitleText: String? = null,
    @JvmField val onToggledListener: (Boolean) -> Unit,
)
