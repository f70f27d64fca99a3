package invitation

/** Which invited users a list shows; [value] is sent as the roleType query of the invitation lists. */
enum class InvitationScope(val value: String) {
    ALL("ALL"),
    ORDINARY("ORDINARY"),
    SPIRIT("SPIRIT"),
    MERCHANT("MERCHANT"),
    /** The user's own invitees (the invite screen's "mine" filter). */
    DIRECT("DIRECT"),
    /** Their invitees' invitees (the invite screen's "team" filter). */
    TEAM("TEAM"),
    ;

    /** The invite screen's names for its three filters. */
    companion object {
        val All = ALL
        val Direct = DIRECT
        val Team = TEAM
    }
}
