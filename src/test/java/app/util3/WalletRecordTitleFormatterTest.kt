package app.util3

import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.ixrivel.feature.mall.data.WalletRecord
import com.ixrivel.feature.mall.data.WalletRecordStatus
import com.ixrivel.feature.mall.data.WalletRecordType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletRecordTitleFormatterTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun record(title: String, type: WalletRecordType, status: WalletRecordStatus, detail: String? = null) =
        WalletRecord("1", type, title, 1.0, "2026-01-01", status = status, statusDetail = detail)

    @Test
    fun blankTitleFallsBackToTheTypeAndNoneHasNoSuffix() {
        val title = WalletRecordTitleFormatter.buildRecordTitle(context, record(" ", WalletRecordType.WITHDRAW, WalletRecordStatus.NONE))
        assertEquals(context.getString(2131954918), title.toString())
        assertFalse(title is Spanned)
    }

    @Test
    fun failedAndProcessingAddAStyledSuffix() {
        val failed = WalletRecordTitleFormatter.buildRecordTitle(context, record("Payout", WalletRecordType.WITHDRAW, WalletRecordStatus.FAILED, "card closed"))
        assertEquals("Payout" + context.getString(2131954910, "card closed"), failed.toString())
        val spans = (failed as Spanned).getSpans(0, failed.length, AbsoluteSizeSpan::class.java)
        assertEquals(6, failed.getSpanStart(spans.single()))
        // A null detail is formatted as an empty string.
        val noDetail = WalletRecordTitleFormatter.buildRecordTitle(context, record("Payout", WalletRecordType.WITHDRAW, WalletRecordStatus.FAILED))
        assertEquals("Payout" + context.getString(2131954910, ""), noDetail.toString())
        val processing = WalletRecordTitleFormatter.buildRecordTitle(context, record("Order", WalletRecordType.ORDER_INCOME, WalletRecordStatus.PROCESSING))
        assertTrue(processing.toString().endsWith(context.getString(2131954911)))
    }
}
