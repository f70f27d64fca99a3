/*
 * Shows a scrolling static screen with a back button, drawn edge to edge with its own status bar
 * styling instead of system window fitting. It loads no data and observes nothing.
 */
package com.ixrivel.feature.mall.ui.spirit

import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import app.location2.InsetsPaddingListener
import app.location2.MediaPermissionHelper
import app.ui.EdgeToEdgeHelper
import androidx.core.view.ViewCompat as InsetsCompat
import app.binding2.ActivityMallSpiritSecurityGuardBinding
import app.mall.spirit.MallSpiritSecurityGuardActivityBase

@Route(path = "/mall/spirit/security_guard")
class MallSpiritSecurityGuardActivity : MallSpiritSecurityGuardActivityBase() {

    override fun isFitsSystemWindows(): Boolean = false

    override fun setupImmersionBar() {
        MediaPermissionHelper.setStatusBarStyle(this, true, binding.viewStatus, null, false, null, null, 96)
    }

    override fun initObserver() {
    }

    override fun initData() {
    }

    override fun initView() {
        // Back goes through the dispatcher, so any registered back callbacks still run.
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val scroll: NestedScrollView = binding.root
        val content = binding.scrollSecurityGuard
        // The content's bottom padding is read before the insets listener is attached and is
        // passed to it as the base value.
        val bottomPadding = content.getPaddingBottom()
        InsetsCompat.setOnApplyWindowInsetsListener(scroll, InsetsPaddingListener(content, bottomPadding, 0))
        EdgeToEdgeHelper.applyEdgeToEdge(scroll)
    }
}
