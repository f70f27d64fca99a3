package com.ixrivel.feature.im.privatespace.domain

import org.junit.Assert.assertEquals
import org.junit.Test

class PrivateSpaceInfoDtoTest {
    @Test
    fun blankNameFallsBackAndUnknownValuesNormalize() {
        val settings = PrivateSpaceInfoDto(
            spaceName = "   ",
            spaceRemark = "  note  ",
            hideEntry = false,
            notificationMode = 99,
            lockDuration = 15,
        ).toSettings()
        assertEquals(PrivateSpaceSettings.DEFAULT_SPACE_NAME, settings.spaceName)
        assertEquals("note", settings.spaceRemark)
        assertEquals("", settings.avatarUrl)
        assertEquals(false, settings.hideEntrance)
        assertEquals(PrivateSpaceMessageNotificationMode.OFF, settings.messageNotificationMode)
        assertEquals(PrivateSpaceAutoLockMinutes.FIVE, settings.autoLockMinutes)
    }
}
