/*
 * Lets the user add a bank card by typing or scanning the card number, choosing a bank from a
 * list, and entering the cardholder name and CVV. Two activity-scoped view models drive it: the
 * prefill model's ready flag gates submission, and the bind model supplies the bank list and
 * performs the bind call. Text watchers, bank selection and scan results all end in
 * refreshConfirmEnabled, which enables the confirm button only when isFormComplete passes.
 */
package com.ixrivel.feature.mall.ui.wallet

import android.app.Activity
import mall.wallet.ui.MallWalletAddBankCardClickListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.location2.ToastHelper
import app.mall.wallet.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.model.MallWalletBindCardViewModel
import com.ixrivel.feature.mall.model.MallWalletRealNamePrefillViewModel
import kotlinx.coroutines.launch
import mall.wallet.ui.BankCardAddBindingFactory
import mall.wallet.ui.BankCardBindEventsStarter
import mall.wallet.ui.BankCardFormatter
import mall.wallet.ui.BankCardNumberWatcher
import mall.wallet.ui.BankCardPrefillEventsStarter
import mall.wallet.ui.BankCardPrefillUiStarter
import mall.wallet.ui.ConfirmEnabledWatcher
import mall.wallet.ui.MallWalletAddBankCardActivityBase
import mall.wallet.ui.SelectBankDialogFragment

@Route(path = "/mall/wallet/add_bank")
class MallWalletAddBankCardActivity : MallWalletAddBankCardActivityBase(BankCardAddBindingFactory) {

    /**
     * Empty until a bank is picked in the dialog, and isFormComplete treats empty as not yet
     * chosen.
     */
    var selectedBankName: String = ""

    /**
     * Receives the scan screen's result and reads the number from the extra key that screen sets.
     */
    private val scanCardLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val cardNo = result.data?.getStringExtra(MallWalletBankCardScanActivity.EXTRA_CARD_NO).orEmpty()
            // Strips everything but digits, so "6222 0212 3456" becomes "622202123456".
            val digits = cardNo.filter { it.isDigit() }
            if (digits.isEmpty()) {
                // A successful scan that yields no digits shows a message and leaves the form
                // untouched.
                ToastHelper.showMessage(this, getString(2131954903))
                return@registerForActivityResult
            }
            // Writes the number into the field before asking the view model to recognize its bank,
            // then rechecks whether the form is complete.
            applyCardNoText(digits)
            bindViewModel.recognizeBankIfNeeded(digits)
            refreshConfirmEnabled()
        }

    val prefillViewModel: MallWalletRealNamePrefillViewModel by viewModels()

    val bindViewModel: MallWalletBindCardViewModel by viewModels()

    /**
     * True only while applyCardNoText is calling setText. Text watchers fire synchronously inside
     * setText, so any of them reading this flag can tell the edit came from code.
     */
    var formattingCardNo = false

    /**
     * Attached to the cardholder name and CVV fields.
     */
    private val formWatcher: ConfirmEnabledWatcher = ConfirmEnabledWatcher(this)

    private val cardNoWatcher: BankCardNumberWatcher = BankCardNumberWatcher(this)

    override fun initView() {
        binding.titleBar.tvTitle.setTextColor(
            ContextCompat.getColor(this, app.ui.R.color.c_1A1A1A)
        )
        setTitleText(app.mall.wallet.R.string.mall_wallet_add_bank_title)
        setBackVisible(true)
        // Starts disabled, because no field is filled and no bank is chosen yet.
        binding.btnConfirm.isEnabled = false
        binding.etCardNo.addTextChangedListener(cardNoWatcher)
        binding.etCardholderName.addTextChangedListener(formWatcher)
        binding.etCvv.addTextChangedListener(formWatcher)

        binding.btnScan.setOnClickListener(MallWalletAddBankCardClickListener(this, 0))
        binding.layoutSelectBank.setOnClickListener(MallWalletAddBankCardClickListener(this, 1))
        binding.btnConfirm.setOnClickListener(MallWalletAddBankCardClickListener(this, 2))
    }

    override fun initData() {
        prefillViewModel.loadPrefill()
        bindViewModel.loadBanks()
    }

    /**
     * Registers the base event handling for both view models, then launches three collectors in
     * lifecycleScope, which stop when the activity is destroyed.
     */
    override fun initObserver() {
        registerBaseEvents(prefillViewModel)
        registerBaseEvents(bindViewModel)
        lifecycleScope.launch { BankCardPrefillUiStarter(this@MallWalletAddBankCardActivity)(this) }
        lifecycleScope.launch { BankCardPrefillEventsStarter(this@MallWalletAddBankCardActivity)(this) }
        lifecycleScope.launch { BankCardBindEventsStarter(this@MallWalletAddBankCardActivity)(this) }
    }

    private fun onScanClicked(view: View) {
        scanCardLauncher.launch(
            Intent(this, MallWalletBankCardScanActivity::class.java),
        )
    }

    private fun onBankSelectClicked(view: View) {
        // Reads the bank list currently held in the view model's state rather than fetching it
        // again.
        val banks = bindViewModel.ui.value.bankNames
        // If the list has not arrived yet, the user sees a loading message and a reload is
        // started. The user must tap again once it arrives.
        if (banks.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_wallet_bank_name_placeholder_loading))
            bindViewModel.loadBanks()
            return
        }
        if (banks.isNotEmpty()) {
            val dialog = SelectBankDialogFragment()
            // The callback indexes into the same list snapshot that is passed to the dialog, so
            // the positions match.
            dialog.callback = { index -> applySelectedBank(banks[index]) }
            dialog.arguments = Bundle().apply {
                putStringArrayList("banks", ArrayList(banks))
            }
            dialog.show(supportFragmentManager, "MallWalletSelectBankDialog")
        }
    }

    fun applySelectedBank(name: String) {
        selectedBankName = name
        binding.tvBankName.text = name
        binding.tvBankName.setTextColor(ContextCompat.getColor(this, app.business.account.R.color.c_1A1A1A))
        refreshConfirmEnabled()
    }

    private fun onSubmitClicked(view: View) {
        // Re-evaluates isFormComplete at tap time, because the prefill state can change without
        // the button being refreshed.
        if (!binding.btnConfirm.isEnabled) return
        if (!isFormComplete()) {
            ToastHelper.showMessage(this, getString(R.string.mall_wallet_bind_confirm_incomplete))
            return
        }
        bindViewModel.bindBankCard(
            cardNoDigits(),
            selectedBankName,
            binding.etCardholderName.text?.toString().orEmpty(),
            binding.etCvv.text?.toString().orEmpty(),
        )
    }

    private fun isFormComplete(): Boolean {
        // Requires the prefill state to be ready plus four non-empty values. The name and CVV are
        // trimmed only for this check.
        val prefill = prefillViewModel.ui.value
        val cardDigits = cardNoDigits()
        val cardholder = binding.etCardholderName.text?.toString().orEmpty().trim()
        val cvv = binding.etCvv.text?.toString().orEmpty().trim()
        return prefill.ready &&
            cardDigits.isNotEmpty() &&
            selectedBankName.isNotEmpty() &&
            cardholder.isNotEmpty() &&
            cvv.isNotEmpty()
    }

    fun refreshConfirmEnabled() {
        binding.btnConfirm.isEnabled = isFormComplete()
    }

    /** 回填格式化后的卡号并把光标移到末尾，期间置 formattingCardNo 标记。 */
    private fun applyCardNoText(rawDigits: String) {
        val formatted = BankCardFormatter.INSTANCE.groupByFour(rawDigits)
        formattingCardNo = true
        binding.etCardNo.setText(formatted)
        binding.etCardNo.setSelection(formatted.length)
        formattingCardNo = false
    }

    /** 从输入框取出纯数字卡号（用于校验与绑卡）。 */
    private fun cardNoDigits(): String =
        BankCardFormatter.formatDigits(BankCardFormatter.INSTANCE, binding.etCardNo.text?.toString().orEmpty())

    /**
     * Static bridges that let outside listener classes call the private click handlers.
     */
    companion object {
        @JvmStatic fun onScanClicked(a: MallWalletAddBankCardActivity, v: View) = a.onScanClicked(v)
        @JvmStatic fun onBankSelectClicked(a: MallWalletAddBankCardActivity, v: View) = a.onBankSelectClicked(v)
        @JvmStatic fun onSubmitClicked(a: MallWalletAddBankCardActivity, v: View) = a.onSubmitClicked(v)
    }
}
