package com.ixrivel.feature.im.privatespace.ui.settings

/** One-off events of the settings text editor: Back closes it once the value is saved. */
sealed interface PrivateSpaceSettingsTextEditAppEvent {
    object Back : PrivateSpaceSettingsTextEditAppEvent
}
