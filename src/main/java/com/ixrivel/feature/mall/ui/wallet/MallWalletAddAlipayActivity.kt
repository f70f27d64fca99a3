/*
 * Lets the user bind an Alipay account once the real-name prefill has loaded. The confirm button
 * is enabled only while the prefill UI reports ready and the trimmed account text is non-empty.
 * refreshConfirmEnabled recomputes this on every text change and on every prefill UI emission. A
 * click re-checks both conditions, showing a toast for each failure, and then passes the account
 * to bindAlipay, whose events are collected while the screen is started.
 */
package com.ixrivel.feature.mall.ui.wallet

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.model.MallWalletBindCardViewModel
import com.ixrivel.feature.mall.model.MallWalletRealNamePrefillViewModel
import mall.wallet.ui.AddAlipayBindEventsCollector
import kotlinx.coroutines.launch
import app.location2.ToastHelper
import mall.wallet.ui.MallWalletAddAlipayActivityBase

@Route(path = "/mall/wallet/add_alipay")
class MallWalletAddAlipayActivity : MallWalletAddAlipayActivityBase() {
    val prefillViewModel: MallWalletRealNamePrefillViewModel by viewModels()
    val bindViewModel: MallWalletBindCardViewModel by viewModels()

    /**
     * Only afterTextChanged does any work, so the button state follows each edit.
     */
    private val accountWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            refreshConfirmEnabled()
        }
    }

    override fun initView() {
        binding.includeTitleBar.tvTitle.setTextColor(ContextCompat.getColor(this, 2131100892))
        setTitleText(2131954873)
        setBackVisible(true)

        // The button stays disabled until the prefill is ready and an account has been typed.
        binding.submitButton.isEnabled = false

        binding.accountInput.addTextChangedListener(accountWatcher)

        binding.submitButton.setOnClickListener {
            // Ignores a click that arrives while the button is disabled.
            if (!binding.submitButton.isEnabled) {
                return@setOnClickListener
            }
            val ui = prefillViewModel.ui.value
            if (!ui.ready) {
                ToastHelper.showMessage(this, getString(2131954902))
                return@setOnClickListener
            }
            // For example, the input "  abc " becomes "abc", and null text becomes an empty
            // string.
            val alipayAccount = binding.accountInput.text?.toString()?.trim().orEmpty()
            if (alipayAccount.isEmpty()) {
                ToastHelper.showMessage(this, getString(2131954877))
                return@setOnClickListener
            }
            bindViewModel.bindAlipay(alipayAccount)
        }
    }

    fun refreshConfirmEnabled() {
        val alipayAccount = binding.accountInput.text?.toString()?.trim().orEmpty()
        binding.submitButton.isEnabled =
            prefillViewModel.ui.value.ready && alipayAccount.isNotEmpty()
    }

    override fun initData() {
        // Starts the prefill load; the button cannot be enabled until this load sets ready.
        prefillViewModel.loadPrefill()
    }

    override fun initObserver() {
        registerBaseEvents(prefillViewModel)
        registerBaseEvents(bindViewModel)

        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the activity stops and restarts when it
            // starts again, and the button state is re-evaluated on each emission.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                prefillViewModel.ui.collect {
                    refreshConfirmEnabled()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // BindSucceeded toasts, reports success to the caller and closes; BindFailed only
                // shows a message, leaving the screen open for another try.
                AddAlipayBindEventsCollector(this@MallWalletAddAlipayActivity).collect()
            }
        }
    }
}
