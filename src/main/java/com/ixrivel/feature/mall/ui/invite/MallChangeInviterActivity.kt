/*
 * Shows the current inviter and lets the user type a new invite code in a dialog and then save it.
 * initView wires the code row and the save button, initData loads the state, and initObserver
 * registers the base events and starts a lifecycle-bound collector. renderUi draws the name and
 * the button state. The companion's static functions either open the dialog or call submitSave on
 * the view model.
 */
package com.ixrivel.feature.mall.ui.invite

import androidx.activity.viewModels
import android.view.View
import app.mall.invite.ChangeInviterClickListener
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.ixrivel.feature_mall.databinding.ActivityMallChangeInviterBinding
import app.mall.invite.BaseChangeInviterActivity
import app.mall.invite.InviteCodeEditDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.model.MallChangeInviterUiState
import com.ixrivel.feature.mall.model.MallChangeInviterViewModel
import kotlinx.coroutines.launch
import app.mall.invite.ChangeInviterUiCollector

/**
 * Change inviter page.
 */
@Route(path = "/mall/invite/change_inviter")
class MallChangeInviterActivity : BaseChangeInviterActivity() {
    val viewModel: MallChangeInviterViewModel by viewModels()

    override fun initView() {
        setTitleText(R.string.mall_change_inviter_title)
        setBackVisible(true)
        binding.layoutNewInviteCode.setOnClickListener(ChangeInviterClickListener(this, 0))
        binding.btnSave.setOnClickListener(ChangeInviterClickListener(this, 1))
    }

    override fun initData() {
        viewModel.load()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            app.mall.invite.ChangeInviterLifecycleCollector(this@MallChangeInviterActivity).collectWhileStarted()
        }
    }

    fun renderUi(state: MallChangeInviterUiState) {
        // A blank inviter name shows as "--".
        binding.tvCurrentInviter.text = state.inviterName.ifBlank { "--" }
        // While a submit is running, the save button is dimmed to 0.6 and disabled, which blocks a
        // second submit.
        binding.btnSave.alpha = if (state.submitting) 0.6f else 1f
        binding.btnSave.isEnabled = !state.submitting
    }

    private fun showNewInviteCodeDialog() {
        // A blank pending code, such as "   ", is turned into an empty string, so the dialog opens
        // with an empty field.
        val initial = viewModel.ui.value.pendingInviteCode
            .takeIf { it.isNotBlank() }
            .orEmpty()
        // The tag check means rapid taps open only one dialog. The confirmed text goes back to the
        // view model.
        if (supportFragmentManager.findFragmentByTag("MallNewInviteCodeSheet") == null) {
            val dialog =
                InviteCodeEditDialog().apply {
                    arguments = bundleOf("initial_code" to initial)
                    onConfirm = { text -> viewModel.onNewInviteCodeConfirmed(text) }
                }
            dialog.show(supportFragmentManager, "MallNewInviteCodeSheet")
        }
    }

    /**
     * These static click targets receive the activity explicitly and forward the click to the
     * dialog or to the save action.
     */
    companion object {
        @JvmStatic fun `onCreate$lambda$1`(a: MallChangeInviterActivity, v: View) = a.showNewInviteCodeDialog()
        @JvmStatic fun `onCreate$lambda$2`(a: MallChangeInviterActivity, v: View) = a.viewModel.submitSave()
    }
}
