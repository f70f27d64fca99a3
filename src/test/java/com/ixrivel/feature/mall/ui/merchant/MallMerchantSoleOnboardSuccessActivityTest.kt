package com.ixrivel.feature.mall.ui.merchant

import app.binding2.ConstraintTextPairBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.waitFor

/** The onboarding success page, opened by its route as the spirit application does, shows the message and its button goes to the mall tab. */
@RunWith(RobolectricTestRunner::class)
class MallMerchantSoleOnboardSuccessActivityTest {
    @Test
    fun showsTheMessageAndGoesHomeToTheMall() {
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        ARouter.getInstance().build("/mall/merchant_onboard/sole/success")
            .withInt("merchant_entity_type", 3).withString("merchant_onboard_success_message", "已提交，等待审核").navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(MallMerchantSoleOnboardSuccessActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val binding = screen.binding as ConstraintTextPairBinding
        assertEquals("已提交，等待审核", binding.secondaryText.text.toString())
        assertEquals("返回商城", binding.primaryText.text.toString())

        binding.primaryText.performClick()
        waitFor("the main screen") { shadowOf(app).peekNextStartedActivity() != null }
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("/mall/main", home.getStringExtra("select_tab_path"))
        assertTrue(screen.isFinishing)
    }
}
