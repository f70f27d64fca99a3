package com.ixrivel.core.base

/** A value passed down a flow in a holder; BaseSuspendHandler's stages 0 and 1 hand on [value]. */
class IncomingCallActivityComponent(val value: Any?)
