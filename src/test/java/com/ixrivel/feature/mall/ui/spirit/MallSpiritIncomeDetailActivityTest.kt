package com.ixrivel.feature.mall.ui.spirit

import com.ixrivel.feature.mall.data.SpiritIncomePeriod
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor
import app.mall.spirit.SpiritIncomeDatePickerSheet
import stubserver.openRoute

/** A spirit's income detail against the backend stand-in: today's settled and pending income, grouped by day, and a period switch. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritIncomeDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun addIncome(userId: Long, amount: Double, status: Int) {
        AppBackend.post("/stub/wallet/transactions/add", "{\"userId\":\"$userId\",\"direction\":1,\"amount\":$amount,\"bizType\":1,\"bizTypeText\":\"配送收入\",\"status\":$status}")
    }

    @Test
    fun showsTodaysIncomeAndSwitchesPeriod() {
        val me = AppBackend.loginAs("13700000323").userInfo!!.userId
        addIncome(me, 12.5, 1)
        addIncome(me, 7.5, 0)

        val screen = Robolectric.buildActivity(MallSpiritIncomeDetailActivity::class.java).setup().get()
        waitFor("today's income") { screen.adapter.data.size == 1 }
        val day = screen.adapter.data.single()
        assertEquals(setOf(7.5 to false, 12.5 to true), day.records.map { it.amount to it.settled }.toSet())
        assertEquals(20.0, day.subtotal, 0.001)
        assertEquals(2, screen.viewModel.ui.value.periodTotal.count)

        screen.binding.tvPeriodMonth.performClick()
        waitFor("the month's income") { screen.viewModel.ui.value.period == SpiritIncomePeriod.MONTH && screen.viewModel.ui.value.firstScreenSettled }
        assertEquals(1, screen.adapter.data.size)
    }

    /** 自定义 opens the date sheet; confirming it lists the income of its range (up to today by default). */
    @Test
    fun customRangeIsConfirmed() {
        val me = AppBackend.loginAs("13700340006").userInfo!!.userId
        addIncome(me, 12.5, 1)
        val screen = Robolectric.buildActivity(MallSpiritIncomeDetailActivity::class.java, openRoute("/mall/spirit/income_detail")).setup().get()
        waitFor("today's income") { screen.adapter.data.size == 1 }
        screen.binding.tvPeriodCustom.performClick()
        waitFor("the date sheet") { screen.supportFragmentManager.findFragmentByTag("MallSpiritIncomeCustomDate") != null }
        (screen.supportFragmentManager.findFragmentByTag("MallSpiritIncomeCustomDate") as SpiritIncomeDatePickerSheet).binding.btnConfirm.performClick()
        waitFor("the range's income") { screen.viewModel.ui.value.period == SpiritIncomePeriod.CUSTOM && screen.viewModel.ui.value.firstScreenSettled }
        assertEquals(listOf(12.5), screen.adapter.data.single().records.map { it.amount })
    }
}
