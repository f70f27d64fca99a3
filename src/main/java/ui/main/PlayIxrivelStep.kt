package ui.main

/**
 * The three steps of the play-ixrivel guide, in their order on the screen: each row's icon, step
 * number, title and description, and the entry a tap opens (through CardRouter).
 */
enum class PlayIxrivelStep(
    val iconRes: Int,
    val stepRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val cardKind: EntryKind,
) {
    PROFILE(
        R.drawable.ic_play_ixrivel_step_profile,
        R.string.play_ixrivel_step_profile_step,
        R.string.play_ixrivel_step_profile_title,
        R.string.play_ixrivel_step_profile_description,
        PathRoute("/user/edit_profile", emptyMap<String, Any>()),
    ),
    VIDEO(
        R.drawable.ic_play_ixrivel_step_video,
        R.string.play_ixrivel_step_video_step,
        R.string.play_ixrivel_step_video_title,
        R.string.play_ixrivel_step_video_description,
        PathRoute("/user/edit_video", emptyMap<String, Any>()),
    ),
    SPIRIT(
        R.drawable.ic_play_ixrivel_step_spirit,
        R.string.play_ixrivel_step_spirit_step,
        R.string.play_ixrivel_step_spirit_title,
        R.string.play_ixrivel_step_spirit_description,
        OpenSpiritEntryRoute.INSTANCE,
    ),
}
