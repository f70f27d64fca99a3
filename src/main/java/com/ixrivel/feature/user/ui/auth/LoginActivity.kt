/*
 * Presents the login landing screen, where the user must accept the agreements before either login
 * route opens. A local checked flag toggles the agreement icon and the visibility of the hint
 * panel. Login taps made while the flag is unchecked replay an entrance animation on that hint
 * instead of navigating. The agreement sentence is built from four strings, with two coloured,
 * clickable spans. IM startup is triggered whenever the window regains focus.
 */
package com.ixrivel.feature.user.ui.auth

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.base.BaseActivity
import com.ixrivel.feature.user.R
import app.util3.ImStartupHelpers
import app.util3.PrivacyConsentUtil
import com.ixrivel.feature_user.databinding.ActivityLoginBinding
import app.ui.compat.ClickableSpanImpl
import android.view.View
import app.user.ui.LoginClickListener

/**
 * Opens with the agreement unchecked, so the hint panel is visible from initView onward.
 */
@Route(path = "/user/login")
class LoginActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    private var isAgreementChecked: Boolean = false

    /** While true, taps on the agreement toggles are ignored. */
    @JvmField var suppressAgreementToggle: Boolean = false

    override fun initView() {
        bindAgreementText()

        binding.shareIcon.setOnClickListener(LoginClickListener(this, 0))
        binding.closeIcon.setOnClickListener(LoginClickListener(this, 1))
        binding.actionPanel.setOnClickListener(LoginClickListener(this, 2))
        binding.messageButton.setOnClickListener(LoginClickListener(this, 3))

        binding.followButton.setOnClickListener(LoginClickListener(this, 4))

        // Syncs the icon and hint to the initial unchecked state.
        updateAgreementUi()
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    private fun bindAgreementText() {
        val prefix = getString(R.string.read_and_agree)
        val userAgreement = getString(R.string.user_agreement)
        val connectorText = getString(R.string.login_agreement_connector)
        val privacyPolicy = getString(R.string.privacy_policy)
        val fullText = buildString {
            append(prefix)
            append(userAgreement)
            append(connectorText)
            append(privacyPolicy)
        }
        val spannableText = SpannableStringBuilder(fullText)
        val linkColor = Color.parseColor("#08B94E")

        fun appendAgreementLink(linkText: String, docType: Int) {
            // indexOf takes the first occurrence, so if the link text also appears earlier in the
            // sentence the span lands there; missing text adds no span.
            val start = fullText.indexOf(linkText).takeIf { it >= 0 } ?: return
            val end = start + linkText.length
            spannableText.setSpan(ForegroundColorSpan(linkColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(
                ClickableSpanImpl(this@LoginActivity, docType, linkColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        appendAgreementLink(userAgreement, 1)
        appendAgreementLink(privacyPolicy, 2)

        binding.actionText.text = spannableText
        // LinkMovementMethod is what lets the clickable spans receive taps; the transparent
        // highlight avoids a tinted block when a link is pressed.
        binding.actionText.highlightColor = Color.TRANSPARENT
        binding.actionText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onLoginClick(isPhoneLogin: Boolean) {
        if (!isAgreementChecked) {
            animateAgreementHint()
            return
        }

        // Consent is recorded again here even if toggling already recorded it.
        PrivacyConsentUtil.acceptPolicy()
        val loginMode = if (isPhoneLogin) "phone" else "password"
        // Passes "phone" or "password" as login_mode to the account login route.
        ARouter.getInstance().build("/user/account_login")
            .withString("login_mode", loginMode)
            .navigation()
    }

    private fun toggleAgreement() {
        // Unchecking does not revoke consent already recorded with PrivacyConsentUtil.
        if (suppressAgreementToggle) return
        isAgreementChecked = !isAgreementChecked
        if (isAgreementChecked) {
            PrivacyConsentUtil.acceptPolicy()
        }
        updateAgreementUi()
    }

    private fun updateAgreementUi() {
        binding.closeIcon.setImageResource(
            if (isAgreementChecked) R.drawable.ic_login_agreement_checked
            else R.drawable.ic_login_agreement_unchecked
        )
        binding.layoutAgreementHint.isVisible = !isAgreementChecked
    }

    private fun animateAgreementHint() {
        val hintPanel = binding.layoutAgreementHint
        if (!hintPanel.isVisible) {
            hintPanel.isVisible = true
        }

        // Start values are reset on every call, so repeated blocked taps replay the full 260 ms
        // fade-and-scale from the beginning.
        hintPanel.alpha = 0f
        hintPanel.scaleX = 0.92f
        hintPanel.scaleY = 0.92f
        hintPanel.translationY = 8f
        hintPanel.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .translationY(0f)
            .setDuration(260L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus gain, not only the first, but skips activities that are finishing or
        // destroyed.
        if (hasFocus && !isFinishing && !isDestroyed) {
            ImStartupHelpers.bootstrapImOnActivity(this)
        }
    }

    companion object {
        @JvmStatic fun __onBackClick__(a: LoginActivity, v: View) = a.finish()
        /**
         * Both the check icon and the label hook route to the same toggle, so either one honours
         * suppressAgreementToggle.
         */
        @JvmStatic fun __onAgreementCheckClick__(a: LoginActivity, v: View) = a.toggleAgreement()
        @JvmStatic fun __onAgreementLabelClick__(a: LoginActivity, v: View) = a.toggleAgreement()
        @JvmStatic fun __onPhoneLoginClick__(a: LoginActivity, v: View) = a.onLoginClick(isPhoneLogin = true)
        @JvmStatic fun __onPasswordLoginClick__(a: LoginActivity, v: View) = a.onLoginClick(isPhoneLogin = false)
    }
}
