package com.ixrivel.feature.mall.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UnipayOrderPayFactoryTest {

    @Test
    fun theOrdersSpecialTypeReachesThePayRequest() {
        val body = UnipayOrderPayFactory.build("T100", 12.5, "", null, "ALIPAY", "APP", "订单", "d", 7L, null, 9001L, orderSpecialType = 2)
        assertEquals(2, (body as UnipayOrderPayBody.Unified).request.orderSpecialType)
    }
}
