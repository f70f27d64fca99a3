package com.ixrivel.feature.im.publicspace.systemnotify

import app.ui.binding2.ItemSystemNotifyBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.common.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.waitFor

/** The system notices screen, opened by its route, lists the notice the stand-in filed when the user's spirit application was approved. */
@RunWith(RobolectricTestRunner::class)
class SystemNotifyListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun listsTheApprovalNotice() {
        val me = AppBackend.loginAs("13900001923").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$me\"}")

        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        ARouter.getInstance().build("/im/system_notify_list_activity").navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SystemNotifyListActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(SystemNotifyListActivity::class.java, intent).setup()
        val screen = controller.get()

        waitFor("the approval notice") { screen.adapter.data.any { it.templateCode == "E01_VERIFY_RESULT" } }
        val row = screen.binding.rvList.findViewHolderForAdapterPosition(0) as BaseQuickAdapter.BaseViewHolder<*>
        assertEquals("精灵申请审核通过", (row.binding as ItemSystemNotifyBinding).tvTitle.text.toString())
        // Each row's detail fetch may still be running; closing the screen stops its collectors, so no late relayout
        // lands in the next test's setup.
        controller.pause().stop().destroy()
    }
}
