package app.chat2

/** The actions of a chat's more panel, in the order MorePanelActionHandler switches over them. */
enum class ChatMorePanelActionId {
    PHOTO,
    VIDEO,
    VOICE_CALL,
    VIDEO_CALL,
    RED_PACKET,
    TRANSFER,
    LOCATION,
    CONTACT_CARD,
    FILE
}
