package app.mine

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MineHeaderControllerTest {
    @Test
    fun headerAndStickyBarCrossFadeWithClampingAndMinHeightWaitsForInsets() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
        val binding = MineBindingInflater.INSTANCE.invoke(LayoutInflater.from(context), null, false)
        val header = binding.layoutMineHeader
        val controller = MineHeaderController(binding, header)
        val headerView = header.messageIcon.parent as View

        controller.updateStickyAlpha(0.3f)
        assertEquals(0.7f, headerView.alpha, 1e-4f)
        assertEquals(0.3f, binding.layoutMineStickyBar.layoutMineStickyContent.alpha, 1e-4f)
        controller.updateStickyAlpha(4f)
        assertEquals(0f, headerView.alpha, 0f)
        assertEquals(1f, binding.layoutMineStickyBar.viewMineStickyTitle.alpha, 0f)

        // No height before the insets are applied; afterwards the collapse height plus the inset.
        controller.applyMinHeight()
        assertEquals(0, binding.collapsingMine.minimumHeight)
        controller.applyInsets(WindowInsetsCompat.Builder().build())
        controller.applyMinHeight()
        val top = binding.layoutMineStickyBar.layoutMineStickyRoot.paddingTop
        val collapse = context.resources.getDimensionPixelSize(com.ixrivel.app.R.dimen.section_margin_card_top)
        assertEquals(collapse + top, binding.collapsingMine.minimumHeight)
    }
}
