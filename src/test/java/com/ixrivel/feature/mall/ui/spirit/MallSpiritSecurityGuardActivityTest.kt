package com.ixrivel.feature.mall.ui.spirit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.layOut
import stubserver.shows

/** The security-guard page, opened from an approved spirit's workbench tile; its back button closes it. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritSecurityGuardActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun opensFromTheWorkbenchAndGoesBack() {
        val opened = tapWorkbenchTile("13700000962", "安全护航")
        assertEquals(MallSpiritSecurityGuardActivity::class.java.name, opened.component?.className)

        val screen = Robolectric.buildActivity(MallSpiritSecurityGuardActivity::class.java, opened).setup().get()
        screen.window.decorView.layOut()
        assertTrue(screen.binding.btnBack.shows())
        screen.binding.btnBack.performClick()
        assertTrue(screen.isFinishing)
    }
}
