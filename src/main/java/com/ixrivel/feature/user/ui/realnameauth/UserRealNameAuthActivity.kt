/*
 * Runs the real-name verification form, which collects a name, an ID card number and a mobile
 * number and requires the agreement to be accepted. All three fields share one watcher, so every
 * edit recomputes whether the submit button is enabled. That check combines submitBlocked,
 * agreementAccepted and the validator's verdict. The agreement state flips on row or icon clicks.
 * Tapping the agreement link suppresses the toggle for one message-loop turn so the same tap does
 * not also flip it. Submitting repeats the validation, shows a toast for the first failing field,
 * or passes the three values to the view model. The mobile field is prefilled from the session's
 * phone number once it is normalized to a valid 11-digit string.
 */
package com.ixrivel.feature.user.ui.realnameauth

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.location2.InsetsPaddingListener
import app.location2.ToastHelper
import app.realnameauth.EmptyIdCardResult
import app.realnameauth.EmptyMobileResult
import app.realnameauth.EmptyRealNameResult
import app.realnameauth.InvalidIdCardResult
import app.realnameauth.InvalidMobileResult
import app.realnameauth.InvalidRealNameResult
import app.realnameauth.OkResult
import app.realnameauth.RealNameAuthInflater
import app.realnameauth.RealNameAuthLifecycleCollector
import app.realnameauth.RealNameInputFilters
import app.realnameauth.RealNameValidator
import app.realnameauth.UserRealNameAuthBaseActivity
import com.ixrivel.feature_user.databinding.ActivityUserRealNameAuthBinding
import app.util3.AuthSession
import app.util3.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserRealNameAuthViewModel
import kotlinx.coroutines.launch
import app.realnameauth.RealNameClickListener

/** 实名认证：三要素（姓名、身份证、手机号）+ 阅读并同意协议。 */
@Route(path = "/user/real_name_auth")
class UserRealNameAuthActivity : UserRealNameAuthBaseActivity<ActivityUserRealNameAuthBinding>(RealNameAuthInflater) {

    /**
     * Starts false, so the submit button stays disabled until the user accepts the agreement.
     */
    private var agreementAccepted = false
    /**
     * True only between a tap on the agreement link and the next message-loop turn.
     * toggleAgreement ignores clicks while it is set.
     */
    @JvmField var suppressAgreementToggle = false
    /**
     * While true, the button is kept disabled and submitRealNameAuth returns without doing
     * anything.
     */
    var submitBlocked = false
    val viewModel: UserRealNameAuthViewModel by viewModels()

    private val formWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // The same instance watches all three fields, so an edit in any of them re-evaluates the
        // whole form.
        override fun afterTextChanged(s: Editable?) = refreshSubmitState()
    }

    override fun initView() {
        setBackVisible(true)
        // Assigning filters replaces any set in the layout. That is why the mobile field lists its
        // length cap next to MOBILE_FILTER.
        binding.editRealName.filters = arrayOf<InputFilter>(RealNameInputFilters.SPACE_FILTER)
        binding.editMobile.filters = arrayOf<InputFilter>(RealNameInputFilters.MOBILE_FILTER, InputFilter.LengthFilter(MOBILE_LENGTH))
        binding.editRealName.addTextChangedListener(formWatcher)
        binding.editIdCard.addTextChangedListener(formWatcher)
        binding.editMobile.addTextChangedListener(formWatcher)
        bindPrivacyNotice()
        bindAgreementRow()
        binding.btnSubmit.setOnClickListener(RealNameClickListener(this, 2))
        // Runs once at start so the button begins disabled at half alpha, since the agreement is
        // not yet accepted.
        refreshSubmitState()
        val root = binding.root
        val scrollView = binding.scrollForm
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(scrollView, scrollView.paddingBottom, 0))
        ViewCompat.requestApplyInsets(root)
    }

    override fun initData() {
        // If normalization returns null, the field is left empty rather than holding a partial
        // number.
        val phone = normalizeMobile(AuthSession.getUserInfo()?.phone)
        if (phone != null) {
            binding.editMobile.setText(phone)
            // Puts the cursor after the prefilled digits.
            binding.editMobile.setSelection(phone.length)
        }
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // The view model's events are handled by UserRealNameAuthEventHandler while STARTED.
        lifecycleScope.launch { RealNameAuthLifecycleCollector(this@UserRealNameAuthActivity) }
    }

    /**
     * An empty server message falls back to a generic error string, so the toast is never blank.
     */
    fun showServerMessage(message: String) {
        ToastHelper.showMessage(this, message.ifEmpty { getString(R.string.real_name_auth_server_error) })
    }

    private fun submitRealNameAuth() {
        if (submitBlocked) return
        // An unaccepted agreement is reported before any field is validated.
        if (!agreementAccepted) {
            ToastHelper.showMessage(this, getString(R.string.real_name_auth_agreement_toast))
            return
        }
        val realName = binding.editRealName.text?.toString().orEmpty()
        val idCard = binding.editIdCard.text?.toString().orEmpty()
        val mobile = binding.editMobile.text?.toString().orEmpty()
        // The validator reports only one result, so only one toast appears even if several fields
        // are wrong.
        when (val result = RealNameValidator.validate(realName, idCard, mobile)) {
            OkResult.INSTANCE -> viewModel.verifyThreeElements(realName, idCard, mobile)
            else -> {
                val messageRes = when (result) {
                    EmptyRealNameResult.INSTANCE -> R.string.real_name_auth_empty_name
                    InvalidRealNameResult.INSTANCE -> R.string.real_name_auth_invalid_name
                    EmptyIdCardResult.INSTANCE -> R.string.real_name_auth_empty_id_card
                    InvalidIdCardResult.INSTANCE -> R.string.real_name_auth_invalid_id_card
                    EmptyMobileResult.INSTANCE -> R.string.real_name_auth_empty_mobile
                    InvalidMobileResult.INSTANCE -> R.string.real_name_auth_invalid_mobile
                    else -> return
                }
                ToastHelper.showMessage(this, getString(messageRes))
            }
        }
    }

    fun openPersonalInfoCollectionList() {
        Router.openLegalDocument(7)
    }

    fun openPersonalInfoProtectionLaw() {
        openPersonalInfoCollectionList()
    }

    private fun bindPrivacyNotice() {
        val prefix = getString(R.string.register_privacy_prefix)
        val protectionLaw = getString(R.string.link_personal_info_protection_law)
        val suffix = getString(R.string.register_privacy_suffix)
        val fullText = "$prefix$protectionLaw$suffix"
        val spannable = SpannableStringBuilder(fullText)
        // indexOf finds the first occurrence. If the link text is absent (-1), the notice shows as
        // plain text with no span. For example, a 6-char prefix and an 8-char link give a span
        // over [6, 14).
        val lawStart = fullText.indexOf(protectionLaw)
        if (lawStart >= 0) {
            spannable.setSpan(
                // OnboardLinkSpan's default case in place: opens the law page, green, no underline.
                object : ClickableSpan() {
                    override fun onClick(widget: View) = openPersonalInfoProtectionLaw()
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = Color.parseColor(AGREEMENT_LINK_COLOR)
                    }
                },
                lawStart,
                lawStart + protectionLaw.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        binding.tvPrivacyNotice.text = spannable
        // A transparent highlight hides the tap background. LinkMovementMethod is what lets the
        // ClickableSpan receive taps.
        binding.tvPrivacyNotice.highlightColor = Color.TRANSPARENT
        binding.tvPrivacyNotice.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun bindAgreementRow() {
        bindAgreementText()
        binding.layoutAgreement.setOnClickListener(RealNameClickListener(this, 0))
        binding.ivAgreementCheck.setOnClickListener(RealNameClickListener(this, 1))
        refreshAgreementUi()
    }

    private fun bindAgreementText() {
        val prefix = getString(R.string.real_name_auth_agreement_prefix)
        val link = getString(R.string.real_name_auth_agreement_link)
        val full = "$prefix$link"
        val span = SpannableStringBuilder(full)
        val linkColor = Color.parseColor(AGREEMENT_LINK_COLOR)
        val start = full.indexOf(link)
        if (start >= 0) {
            val end = start + link.length
            // The colour span and the clickable span cover the same range, so the link text stays
            // green whatever the clickable span draws.
            span.setSpan(ForegroundColorSpan(linkColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // ClickableTextSpan's default case in place: the tap must not also toggle the
            // agreement row, so the toggle is suppressed until after this click (DispatchRunnable 22).
            val linkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    suppressAgreementToggle = true
                    openPersonalInfoCollectionList()
                    // The reset is posted rather than done inline, so any toggle raised by this
                    // same tap is still ignored.
                    widget.post { suppressAgreementToggle = false }
                }
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = linkColor
                }
            }
            span.setSpan(linkSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvAgreement.text = span
        binding.tvAgreement.highlightColor = Color.TRANSPARENT
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun refreshAgreementUi() {
        binding.ivAgreementCheck.setImageResource(
            if (agreementAccepted) R.drawable.agent_select
            else R.drawable.agent_unselect,
        )
    }

    /**
     * Recomputed on every text change and on every agreement toggle. For example, with the
     * agreement accepted but an empty ID card, the validator does not return OkResult, so the
     * button shows at 0.5 alpha and is disabled.
     */
    fun refreshSubmitState() {
        val enabled = !submitBlocked && agreementAccepted &&
                RealNameValidator.validate(
                    binding.editRealName.text?.toString().orEmpty(),
                    binding.editIdCard.text?.toString().orEmpty(),
                    binding.editMobile.text?.toString().orEmpty(),
                ) == OkResult.INSTANCE
        binding.btnSubmit.isEnabled = enabled
        binding.btnSubmit.alpha = if (enabled) 1f else 0.5f
    }

    private fun toggleAgreement() {
        if (suppressAgreementToggle) return
        // The icon is refreshed before the button, and the button state depends on the new value.
        agreementAccepted = !agreementAccepted
        refreshAgreementUi()
        refreshSubmitState()
    }

    /**
     * Strips everything but digits, then keeps exactly 11 digits or rejects the number. For
     * example, "123 4567 8901" becomes "12345678901", a 13-digit string keeps its first 11 digits,
     * and 10 or fewer digits give null. The result must still match the validator's mobile
     * pattern.
     */
    private fun normalizeMobile(mobile: String?): String? {
        val digits = (mobile?.trim().orEmpty()).filter { it.isDigit() }
        if (digits.isEmpty()) return null
        val normalized = when {
            digits.length == MOBILE_LENGTH -> digits
            digits.length > MOBILE_LENGTH -> digits.take(MOBILE_LENGTH)
            else -> return null
        }
        return normalized.takeIf { RealNameValidator.mobilePattern.matches(it.trim()) }
    }

    companion object {
        @JvmStatic fun onAgreementRowClick(a: UserRealNameAuthActivity, v: View) = a.toggleAgreement()
        @JvmStatic fun onAgreementTextClick(a: UserRealNameAuthActivity, v: View) = a.toggleAgreement()
        @JvmStatic fun onSubmitClick(a: UserRealNameAuthActivity, v: View) = a.submitRealNameAuth()
        /**
         * The same 11 caps typing in the mobile field and sets the length normalizeMobile keeps.
         */
        private const val MOBILE_LENGTH = 11
        /**
         * Parsed at each use by the privacy notice and agreement link spans.
         */
        private const val AGREEMENT_LINK_COLOR = "#27C264"
    }
}
