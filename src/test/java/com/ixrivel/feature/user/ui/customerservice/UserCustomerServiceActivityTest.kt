package com.ixrivel.feature.user.ui.customerservice

import android.widget.EditText
import app.customerservice.FeedbackFormViewHolder
import app.customerservice.ServiceBannerViewHolder
import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/**
 * The customer-service screen against the backend stand-in: the FAQ topics load into the header, a question typed
 * in the input bar is answered from the config, "not solved" opens a feedback form, and its submit files a ticket
 * whose acknowledgement joins the list.
 */
@RunWith(RobolectricTestRunner::class)
class UserCustomerServiceActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun questionIsAnsweredAndFeedbackFilesATicket() {
        AppBackend.loginAs("13900000102")
        val screen = Robolectric.buildActivity(UserCustomerServiceActivity::class.java).setup().get()
        val items = { screen.viewModel.items.value }
        waitFor("the FAQ topics") { (items().first() as CustomerServiceItem.HeroHeader).topics.isNotEmpty() }
        assertEquals(listOf("账号问题", "订单问题", "钱包问题"), (items().first() as CustomerServiceItem.HeroHeader).topics)

        screen.binding.inputField.setText("退款")
        screen.binding.sendButton.performClick()
        waitFor("the answer") { items().last() is CustomerServiceItem.AnswerCard }
        val answer = items().last() as CustomerServiceItem.AnswerCard
        assertEquals("如何申请退款", answer.question)
        assertTrue(items().any { it is CustomerServiceItem.UserMessage && it.text == "退款" })

        val list = screen.binding.rvMessages
        waitFor("the answer card on screen") {
            list.scrollToPosition(items().lastIndex)
            list.findViewHolderForAdapterPosition(items().lastIndex) != null
        }
        val card = list.findViewHolderForAdapterPosition(items().lastIndex) as ServiceBannerViewHolder
        card.binding.first.performClick()
        waitFor("the feedback form") { items().last() is CustomerServiceItem.FeedbackForm }
        assertEquals("如何申请退款", (items().last() as CustomerServiceItem.FeedbackForm).sourceQuestion)

        waitFor("the form on screen") {
            list.scrollToPosition(items().lastIndex)
            list.findViewHolderForAdapterPosition(items().lastIndex) != null
        }
        val form = list.findViewHolderForAdapterPosition(items().lastIndex) as FeedbackFormViewHolder
        (form.binding.searchField as EditText).setText("退款申请提交后一直没有处理")
        assertEquals("退款申请提交后一直没有处理", screen.viewModel.findFeedbackForm(form.fieldKey!!)!!.description)
        form.binding.title.performClick()
        waitFor("the ticket acknowledgement") { items().last() is CustomerServiceItem.CsReply }
        assertTrue(items().none { it is CustomerServiceItem.FeedbackForm })
        assertTrue((items().last() as CustomerServiceItem.CsReply).replyText.contains("工单号"))
    }
}
