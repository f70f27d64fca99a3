/*
 * Shows a face-check failure screen in one of two modes. The mode is "daily_limit" or a retry
 * mode, and it comes from a routed extra with "retry" as the fallback. In retry mode the screen
 * can also show how many attempts remain today, read from a separate int extra. The primary button
 * returns RESULT_CANCELED in daily-limit mode and RESULT_OK otherwise, then closes the screen, so
 * the caller can tell whether to retry. The mode and the remaining count are settled in initView
 * before bindModeUi reads them.
 */
package com.ixrivel.feature.mall.ui.spirit

import android.app.Activity
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import app.mall.spirit.BaseFaceFailActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import windowstyle.WindowStyleHelper

@Route(path = "/mall/spirit_onboard/face_fail")
class MallSpiritFaceFailActivity : BaseFaceFailActivity() {
    @JvmField
    @Autowired(name = "spirit_face_fail_mode")
    var failMode: String = "retry"

    /**
     * Null means no count is shown, either because the extra was absent or because it was
     * negative.
     */
    private var todayRemainingCount: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window style is in place before the base class runs
        // its setup.
        WindowStyleHelper.setEdgeToEdge(window, false)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // If the injected mode is blank, the mode is read again from the intent, falling back to
        // "retry".
        if (failMode.isBlank()) {
            failMode = intent.getStringExtra("spirit_face_fail_mode") ?: "retry"
        }
        todayRemainingCount = if (intent.hasExtra("spirit_face_fail_remaining")) {
            // A missing value reads as -1 and any negative is dropped, so an extra of 3 shows "3"
            // while -2 hides the counter.
            intent.getIntExtra("spirit_face_fail_remaining", -1).takeIf { it >= 0 }
        } else {
            null
        }
        setTitleText(R.string.bulrush_spirit_face_fail_title)
        setBackVisible(true)
        applyNavigationBarInset()
        bindModeUi()
        binding.btnPrimary.setOnClickListener { onPrimaryAction() }
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    private fun bindModeUi() {
        // Each branch sets every view it controls, including visibility, so the screen never mixes
        // content from the two modes.
        if (isDailyLimit()) {
            binding.ivStatus.setImageResource(R.drawable.comm_img_comm_error)
            binding.tvMessage.setText(R.string.bulrush_spirit_face_fail_daily_limit_body)
            binding.btnPrimary.setText(R.string.bulrush_spirit_face_fail_daily_limit_primary)
            binding.tvLimitTip.isVisible = true
            binding.tvRemaining.isVisible = false
        } else {
            binding.ivStatus.setImageResource(R.drawable.comm_img_camera_error)
            binding.tvMessage.setText(R.string.bulrush_spirit_face_fail_retry_body)
            binding.btnPrimary.setText(R.string.bulrush_spirit_face_fail_primary)
            binding.tvLimitTip.isVisible = false
            val remaining = todayRemainingCount
            if (remaining != null) {
                binding.tvRemaining.text = getString(R.string.bulrush_spirit_face_onboard_today_remaining, remaining)
                binding.tvRemaining.isVisible = true
            } else {
                binding.tvRemaining.isVisible = false
            }
        }
    }

    /**
     * True only for the exact string "daily_limit"; every other value, including unknown ones, is
     * handled as retry mode.
     */
    private fun isDailyLimit(): Boolean =
        failMode == "daily_limit" ||
            failMode == "daily_limit"

    private fun onPrimaryAction() {
        if (isDailyLimit()) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * The two bottom text views get the navigation bar height as bottom padding, with their other
     * padding set to 0. The insets are returned unconsumed, and requestApplyInsets triggers the
     * first pass.
     */
    private fun applyNavigationBarInset() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutRoot) { _, insets ->
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom.coerceAtLeast(0)
            binding.tvLimitTip.setPadding(0, 0, 0, nav)
            binding.tvRemaining.setPadding(0, 0, 0, nav)
            insets
        }
        ViewCompat.requestApplyInsets(binding.layoutRoot)
    }
}
