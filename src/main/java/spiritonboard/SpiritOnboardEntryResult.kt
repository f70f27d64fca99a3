package spiritonboard

/** Where the spirit onboarding entry leads, as MallSpiritOnboardViewModel maps it to screen events. */
sealed interface SpiritOnboardEntryResult {
    /** A check is already running; nothing changes on screen. */
    data object Idle : SpiritOnboardEntryResult
    data class PendingReview(val message: String) : SpiritOnboardEntryResult
    data object Workbench : SpiritOnboardEntryResult
    data object Apply : SpiritOnboardEntryResult
    data class Message(val message: String) : SpiritOnboardEntryResult
}
