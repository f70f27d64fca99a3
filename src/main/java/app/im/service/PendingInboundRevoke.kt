package app.im.service

/** A revoke notice that arrived before its message, kept until it applies or expires (CommentFilter kind 2 drops it after 5 minutes). */
class PendingInboundRevoke(val cachedAtMs: Long)
