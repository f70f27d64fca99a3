/*
 * Shows one legal or agreement document in a WebView, picking the document from route extras
 * injected into agreementDocType and legalDocumentType. initView configures the WebView and
 * registers the view model's base events. initData resolves a numeric doc type, sets the matching
 * title and asks AgreementDocumentViewModel to load it. initObserver collects the view model's
 * document flow and passes each content string to loadAgreementContent, which loads it either as a
 * URL or as inline HTML. mailto links inside the page are not opened; their address is copied to
 * the clipboard instead.
 */
package com.ixrivel.feature.user.ui.settings

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.model.AgreementDocType
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.AgreementDocumentViewModel
import app.location2.ToastHelper
import com.ixrivel.feature_user.databinding.ActivityUserLegalDocumentBinding
import kotlinx.coroutines.launch
import app.settings.ui.LegalDocumentActivityBase
import settings.LegalDocumentType
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient

// region Activity
@Route(path = "/user/legal_document")
class UserLegalDocumentActivity :
    LegalDocumentActivityBase<ActivityUserLegalDocumentBinding>(ActivityUserLegalDocumentBinding::inflate) {

    @Autowired(name = "agreement_doc_type")
    @JvmField
    var agreementDocType: Int = 0

    @Autowired(name = "legal_document_type")
    @JvmField
    var legalDocumentType: String? = null

    val viewModel: AgreementDocumentViewModel by viewModels()

    // 优先使用有效的 agreementDocType，否则按 legalDocumentType 匹配，默认用户协议
    private fun resolveDocType(): Int? {
        if (AgreementDocType.isValid(agreementDocType)) return agreementDocType

        // Matching compares each entry's key with legalDocumentType for equality, so a null or
        // unknown value falls through to USER_AGREEMENT.
        val type = LegalDocumentType.entries.firstOrNull { it.key == legalDocumentType }
            ?: LegalDocumentType.USER_AGREEMENT

        // Null comes back only when the chosen entry's docType is null; initData shows an error
        // toast in that case and loads nothing.
        return type.docType
    }

    override fun initView() {
        setBackVisible(true)
        val webView = binding.webView
        setupWebView(webView)
        registerBaseEvents(viewModel)
    }

    override fun initData() {
        val docType = resolveDocType()
        if (docType == null) {
            viewModel.showToast(R.string.common_error_failed_1)
            return
        }

        // Codes 2 to 14 each have their own title, and every other value, including 1, gets the
        // user service title; for example, docType 7 shows the personal information collection
        // title.
        setTitleText(
            when (docType) {
                2 -> R.string.agreement_title_privacy_policy
                3 -> R.string.agreement_title_teen_protection
                4 -> R.string.agreement_title_third_party_sdk
                5 -> R.string.agreement_title_platform_license
                6 -> R.string.agreement_title_private_space
                7 -> R.string.agreement_title_personal_info_collection
                8 -> R.string.agreement_title_permission_description
                9 -> R.string.agreement_title_app_filing
                10 -> R.string.agreement_title_mall_shopping
                11 -> R.string.agreement_title_merchant_onboard
                12 -> R.string.agreement_title_spirit_service
                13 -> R.string.agreement_title_community_guidelines
                14 -> R.string.agreement_title_ip_protection
                else -> R.string.agreement_title_user_service
            }
        )

        viewModel.loadAgreement(docType)
    }

    override fun initObserver() {
        // Each emission replaces the WebView content, and a null detail or null content hides the
        // WebView.
        lifecycleScope.launch {
            viewModel.document.collect { detail ->
                loadAgreementContent(binding.webView, detail?.content)
            }
        }
    }

    /**
     * The WebView is torn down before super.onDestroy, and destroy comes last because a WebView
     * cannot be used after destroy.
     */
    override fun onDestroy() {
        val webView = binding.webView
        webView.loadUrl("about:blank")
        webView.stopLoading()
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }

    /**
     * Wide viewport together with overview mode fits wide pages to the screen width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        // Every navigation inside the page goes through handleAgreementUrlLoading, and a true
        // result stops the WebView from loading that URL; onPageFinished hides the loading
        // indicator that loadAgreementContent shows for URLs.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                handleAgreementUrlLoading(request.url.toString())

            override fun onPageFinished(view: WebView, url: String?) = hideLoading()
        }
    }

    /**
     * Returns without copying or showing a toast when the clipboard service is unavailable.
     */
    private fun copyEmailToClipboard(email: String) {
        val clipboard =
            getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("email", email))
        ToastHelper.showMessage(this, getString(R.string.user2_support_email_copied))
    }

    /** 处理 mailto:，返回 true 表示已拦截 */
    fun handleAgreementUrlLoading(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        if (url.startsWith("mailto:", ignoreCase = true)) {
            val raw = Uri.parse(url).schemeSpecificPart
            val email = raw.substringBefore("?").trim()
            if (email.isNotEmpty()) {
                copyEmailToClipboard(email)
            }
            // The link is consumed even when the address is empty, so the WebView never navigates
            // to a mailto URL.
            return true
        }
        return false
    }

    /** 加载协议内容：URL 或 HTML 片段 */
    fun loadAgreementContent(webView: WebView, rawContent: String?) {
        // Null and whitespace-only content both become empty, and empty content hides the WebView.
        val content = rawContent?.trim().orEmpty()
        if (content.isEmpty()) {
            webView.visibility = View.GONE
            return
        }

        webView.visibility = View.VISIBLE
        showLoading()

        // A URL loads asynchronously, so its loading indicator is cleared in onPageFinished, while
        // inline content hides it straight away.
        when {
            content.startsWith("http://", ignoreCase = true) ||
                content.startsWith("https://", ignoreCase = true) -> {
                webView.loadUrl(content)
            }

            content.startsWith("<") -> {
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                hideLoading()
            }

            else -> {
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                hideLoading()
            }
        }
    }
}

// endregion
