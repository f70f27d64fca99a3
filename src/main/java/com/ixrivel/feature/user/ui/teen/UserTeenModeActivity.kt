package com.ixrivel.feature.user.ui.teen

import android.app.AlertDialog
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import androidx.annotation.StringRes
import app.format.TeenModeUtils
import app.user.teenmode.TeenModeActivityLambda
import app.user.teenmode.TeenModeBindingInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.base.BaseActivity
import com.ixrivel.feature_user.R
import com.ixrivel.feature_user.databinding.ActivityUserTeenModeBinding

/**
 * Teen mode on/off. Turning it on asks for a new PIN (lambda mode 2), turning it off asks for the
 * saved PIN (lambda mode 1); the switch always shows the saved state.
 */
@Route(path = "/user/teen_mode")
class UserTeenModeActivity : BaseActivity<ActivityUserTeenModeBinding>(TeenModeBindingInflater) {

    override fun initView() {
        bindToggleRow()
        refreshStatusUi()
    }

    override fun initData() = Unit

    /** Sets the switch to the saved state without firing its own listener. */
    fun bindToggleRow() {
        val toggle = binding.switchTeenMode
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = TeenModeUtils.isTeenModeEnabled()
        toggle.setOnCheckedChangeListener { _, checked -> TeenModeActivityLambda(this, 0).invoke(checked) }
    }

    fun refreshStatusUi() {
        binding.tvTeenModeStatus.setText(
            if (TeenModeUtils.isTeenModeEnabled()) R.string.teen_mode_status_on else R.string.teen_mode_status_off
        )
    }

    fun requestEnableTeenMode() = showPinDialog(R.string.teen_mode_set_pin, 2)

    fun requestDisableTeenMode() = showPinDialog(R.string.teen_mode_enter_pin, 1)

    private fun showPinDialog(@StringRes titleRes: Int, mode: Int) {
        val input = EditText(this)
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        input.filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        AlertDialog.Builder(this)
            .setTitle(titleRes)
            .setView(input)
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                TeenModeActivityLambda(this, mode).invoke(input.text.toString())
            }
            .setNegativeButton(R.string.base_dialog_cancel, null)
            // A cancelled dialog leaves the mode unchanged, so the switch goes back to it.
            .setOnDismissListener { bindToggleRow() }
            .show()
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}
