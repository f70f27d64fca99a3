package app.mall.repository

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.user.ui.mine.openApprovedShop
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend

/** The merchant entry's check (MallMainViewModel) reads an approved application as passed (applyStatus 3). */
@RunWith(RobolectricTestRunner::class)
class MallRepositoryShopApplyTest {
    @Test
    fun approvedApplicationReadsAsPassed() = runBlocking {
        AppBackend.server
        openApprovedShop("13900002021", "林下茶铺")
        val detail = MallRepository(RuntimeEnvironment.getApplication()).fetchMerchantShopApplyDetail() as Resource.Success
        assertEquals(3, detail.data!!.applyStatus)
    }
}
