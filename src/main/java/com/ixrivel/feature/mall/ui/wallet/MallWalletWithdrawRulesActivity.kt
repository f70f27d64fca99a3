/*
 * Shows the wallet withdrawal rules as HTML in a WebView, opened through the router path on the
 * class. initData asks the view model to load the rules. initObserver collects its ui state and
 * renders the content once a state reports it as loaded. initView styles the toolbar and
 * configures the WebView, and onDestroy tears the WebView down before the base class finishes.
 */
package com.ixrivel.feature.mall.ui.wallet

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import mall.wallet.ui.MallWalletWithdrawRulesComponentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.model.MallWalletWithdrawRulesViewModel
import compat.ColorHelper
import app.binding2.WebContentBinding
import kotlinx.coroutines.launch
import app.mall.web.WebViewClientImpl

@Route(path = "/mall/wallet/withdraw_rules")
class MallWalletWithdrawRulesActivity :
  MallWalletWithdrawRulesComponentActivity<WebContentBinding>(WebContentBinding::inflate) {

  /**
   * Created lazily by viewModels() and scoped to this activity, so it outlives configuration
   * changes.
   */
  val viewModel: MallWalletWithdrawRulesViewModel by viewModels()

  override fun initData() {
    viewModel.loadRules()
  }

  override fun initObserver() {
    registerBaseEvents(viewModel)
    // lifecycleScope cancels this collection when the activity is destroyed.
    lifecycleScope.launch {
      viewModel.ui.collect { state ->
        // Rules render once loaded; earlier states leave the web view untouched.
        if (state.loaded) binding.webView.loadHtmlContent(state.contentHtml)
      }
    }
  }

  override fun initView() {
    binding.toolbarInclude.tvTitle.setTextColor(ColorHelper.getColor(this, R.color.mall_text_primary))
    setTitleText(R.string.mall_withdraw_rules_title)
    setBackVisible(true)
    with(binding.webView) {
      setupWebView()
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun WebView.setupWebView() {
    settings.apply {
      javaScriptEnabled = false
      domStorageEnabled = false
      loadWithOverviewMode = true
      useWideViewPort = true
    }
    webViewClient = WebViewClientImpl(this@MallWalletWithdrawRulesActivity, 4)
  }

  /**
   * Blank or whitespace-only content hides the view. Text containing "<html" in any case is loaded
   * unchanged. Anything else is treated as a body fragment and wrapped in a template with UTF-8, a
   * device-width viewport and basic text styles. For example, " <p>Fee 1%</p> " trims to "<p>Fee
   * 1%</p>", which has no "<html", so it is wrapped.
   */
  fun WebView.loadHtmlContent(rawContent: String) {
    val trimmedContent = rawContent.trim()
    if (trimmedContent.isEmpty()) {
      visibility = View.GONE
      return
    }

    visibility = View.VISIBLE
    val html = if (trimmedContent.contains("<html", ignoreCase = true)) {
      trimmedContent
    } else {
      """
            <!DOCTYPE html>
            <html>
            <head>
            <meta charset="utf-8"/>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0"/>
            <style>
              body { margin: 16px; color: #333333; font-size: 14px; line-height: 1.6; word-wrap: break-word; }
              h3 { font-size: 16px; color: #1A1A1A; margin: 12px 0 8px; }
              p { margin: 0 0 8px; }
            </style>
            </head>
            <body>$trimmedContent</body>
            </html>
            """.trimIndent()
    }
    // A null base URL gives the page about:blank as its base.
    loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
  }

  override fun onDestroy() {
    with(binding.webView) {
      // Stop loading and clean up resources
      loadUrl("about:blank")
      stopLoading()
      clearHistory()
      removeAllViews()
      // No WebView call may follow destroy(), so it comes last.
      destroy()
    }
    super.onDestroy()
  }
}
