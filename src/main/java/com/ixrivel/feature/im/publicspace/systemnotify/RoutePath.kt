package com.ixrivel.feature.im.publicspace.systemnotify

/** Route paths the system notification list opens. */
object RoutePath {
    /** The public space's conversation list (the IM tab), where back lands when the list is the task's root. */
    const val PUBLIC_SPACE = "/im/main"
}
