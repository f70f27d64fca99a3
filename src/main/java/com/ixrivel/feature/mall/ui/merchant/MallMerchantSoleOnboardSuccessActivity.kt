/*
 * Shows the confirmation screen after a merchant application is submitted. The toolbar title is
 * chosen from the entity type, and the message is shown in a text pair layout. The message and
 * entity type are filled from the intent by ARouter autowiring before initView reads them. Tapping
 * the primary text and pressing system back both call goHome, which opens the main activity on the
 * mall tab and closes this screen.
 */
package com.ixrivel.feature.mall.ui.merchant

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.binding2.ConstraintTextPairBinding
import app.mall.merchant.BaseMerchantSoleOnboardSuccessActivity
import app.mall.merchant.MerchantEntityType
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.mall.R

@Route(path = "/mall/merchant_onboard/sole/success")
class MallMerchantSoleOnboardSuccessActivity : BaseMerchantSoleOnboardSuccessActivity() {

    /**
     * Null when the launching route leaves out the extra. initView then shows the default message
     * resource.
     */
    @JvmField
    @Autowired(name = "merchant_onboard_success_message", required = false)
    var onboardSuccessMessage: String? = null

    /**
     * Keeps 1 when the extra is missing, because the injector passes the current value as the
     * fallback.
     */
    @JvmField
    @Autowired(name = "merchant_entity_type", required = false)
    var merchantEntityType: Int = 1

    override fun initData() {
    }

    override fun initObserver() {
    }

    /**
     * A message that is blank or only whitespace, such as "  ", is trimmed to empty and replaced
     * by the default success string.
     */
    override fun initView() {
        setTitleText(MerchantEntityType.fromValue(merchantEntityType).getSuccessToolbarTitleRes())
        setBackVisible(true)
        applyNavigationBarInset()
        (binding as ConstraintTextPairBinding).secondaryText.text = onboardSuccessMessage
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.mall_merchant_onboard_submit_success_message)
        (binding as ConstraintTextPairBinding).primaryText.setOnClickListener { goHome() }
        // Replaces the default back behavior, so back never simply returns to the submission
        // screen behind this one.
        onBackPressedDispatcher.addCallback(this) {
            goHome()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turns off decor fitting before the base onCreate, so the button's margin must be
        // adjusted for the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
    }

    private fun applyNavigationBarInset() {
        ViewCompat.setOnApplyWindowInsetsListener((binding as ConstraintTextPairBinding).primaryText) { v: View, insets: WindowInsetsCompat ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // The cast requires the primary text's parent to be a ConstraintLayout.
            val layoutParams = v.layoutParams as ConstraintLayout.LayoutParams
            // The 48 is added as raw pixels, with no dp conversion. A 66px navigation bar gives a
            // 114px margin.
            layoutParams.bottomMargin = bottomInset + 48
            v.layoutParams = layoutParams
            insets
        }
        ViewCompat.requestApplyInsets((binding as ConstraintTextPairBinding).primaryText)
    }

    fun goHome() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity and clears the activities
        // above it, instead of stacking a new copy.
        ARouter.getInstance().build("/app/main")
            .withString("select_tab_path", "/mall/main")
            .withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
            )
            .navigation()
        // Finishes after navigating, so this screen is closed even if the main activity was not on
        // the back stack.
        finish()
    }
}
