package com.ixrivel.feature.im.privatespace.ui.settings

/** One-off navigation events of the private-space settings screen. */
sealed interface PrivateSpaceSettingsAppEvent {
    object Back : PrivateSpaceSettingsAppEvent
    object PickFromAlbum : PrivateSpaceSettingsAppEvent
    object PickFromCamera : PrivateSpaceSettingsAppEvent
    object ChangePassword : PrivateSpaceSettingsAppEvent
    object AutoLock : PrivateSpaceSettingsAppEvent
    object MessageNotification : PrivateSpaceSettingsAppEvent
    object Agreement : PrivateSpaceSettingsAppEvent
    object CloseSpace : PrivateSpaceSettingsAppEvent
    class OpenTextEdit(val fieldType: String, val fieldValue: String) : PrivateSpaceSettingsAppEvent
}

/** Alerts the settings screen shows: confirming that the space is closed. */
sealed interface PrivateSpaceSettingsAlert {
    object ConfirmCloseSpace : PrivateSpaceSettingsAlert
}
