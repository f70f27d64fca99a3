package com.ixrivel.feature.mall.ui.service

import android.view.View
import android.widget.TextView
import app.util3.AuthSession
import com.ixrivel.feature_mall.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend

/** The service messages screen opens titled, its list on the conversation adapter, showing its empty text. */
@RunWith(RobolectricTestRunner::class)
class MallServiceMessageActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun opensWithTheEmptyConversationList() {
        AuthSession.saveAuthResult(AppBackend.loginAs("13810000411"))
        val screen = Robolectric.buildActivity(MallServiceMessageActivity::class.java).setup().get()
        assertEquals(screen.getString(R.string.mall_service_message_title), screen.findViewById<TextView>(R.id.title_text)!!.text.toString())
        assertEquals(screen.adapter, screen.binding.rvList.adapter)
        assertEquals(View.VISIBLE, screen.binding.tvEmpty.visibility)
    }
}
