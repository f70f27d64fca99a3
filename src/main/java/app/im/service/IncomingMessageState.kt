package app.im.service

/** The type of the state IncomingMessageContinuation keeps across a suspension; nothing reads a member of it. */
class IncomingMessageState
