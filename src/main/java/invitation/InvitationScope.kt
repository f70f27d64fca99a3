package invitation

/** Which invited users a list shows; [value] is sent as the roleType query of the invitation lists. */
enum class InvitationScope(val value: String) {
    ALL("ALL"),
    ORDINARY("ORDINARY"),
    SPIRIT("SPIRIT"),
    MERCHANT("MERCHANT"),
}
