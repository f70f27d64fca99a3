/*
 * Lets the user choose one of three stranger-message modes and keeps the choice in private shared
 * preferences. initView reads the stored mode, binds each option row to its mode, then marks the
 * selected row. Tapping a row saves the new mode if it changed, then closes the screen. The rows
 * only get their check icons after bindOption has filled optionBindings.
 */
package com.ixrivel.feature.user.ui.settings

import com.alibaba.android.arouter.facade.annotation.Route
import app.showcase.MessageRowBinding
import app.showcase.StrangerMessageBinding
import settings.CallTimer
import settings.IceServersResult
import app.settings.ui.StrangerMessageActivityBase

@Route(path = "/user/stranger_message")
class UserStrangerMessageActivity :
    StrangerMessageActivityBase<StrangerMessageBinding>(StrangerMessageBinding::inflate) {

    /**
     * Placeholder until initView loads the stored mode. After that it is the value
     * onOptionSelected compares against.
     */
    private var selectedMode = IceServersResult.GREETING
    /**
     * Holds one row and mode pair per bindOption call. refreshSelectionUi only updates the rows
     * listed here.
     */
    private val optionBindings = mutableListOf<CallTimer>()

    override fun initView() {
        setBackVisible(true)

        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val prefValue = prefs.getString(KEY_MODE, null)
        // Falls back to GREETING when no stored mode matches
        selectedMode = IceServersResult.entries.firstOrNull { it.prefValue == prefValue }
            ?: IceServersResult.GREETING

        bindOption(binding.optionAll, IceServersResult.ALL)
        bindOption(binding.optionGreeting, IceServersResult.GREETING)
        bindOption(binding.optionFriendsOnly, IceServersResult.FRIENDS_ONLY)
        // This must run after the three bindOption calls, or there are no rows to mark.
        refreshSelectionUi()
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    /**
     * The when expressions must cover every mode, so adding a mode needs a branch in each of them.
     */
    private fun bindOption(row: MessageRowBinding, mode: IceServersResult) {
        row.title.setText(
            when (mode) {
                IceServersResult.ALL -> 2131955746
                IceServersResult.GREETING -> 2131955750
                IceServersResult.FRIENDS_ONLY -> 2131955748
            }
        )
        row.description.setText(
            when (mode) {
                IceServersResult.ALL -> 2131955745
                IceServersResult.GREETING -> 2131955749
                IceServersResult.FRIENDS_ONLY -> 2131955747
            }
        )

        optionBindings += CallTimer(row, mode)
        row.root.setOnClickListener { onOptionSelected(mode) }
    }

    private fun onOptionSelected(mode: IceServersResult) {
        // Tapping the mode that is already selected closes the screen without writing preferences.
        if (mode == selectedMode) {
            finish()
            return
        }
        selectedMode = mode
        // apply() writes in the background, so finish() can follow straight away.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putString(KEY_MODE, mode.prefValue).apply()
        refreshSelectionUi()
        finish()
    }

    /**
     * Each row shows the checked icon only if its mode equals selectedMode. For example, with
     * FRIENDS_ONLY selected, only the optionFriendsOnly row is checked.
     */
    private fun refreshSelectionUi() {
        optionBindings.forEach { timer ->
            val checked = timer.mode == selectedMode
            timer.row.check.setImageResource(
                if (checked) 2131232658 else 2131232659
            )
        }
    }

    private companion object {
        const val PREFS_NAME = "user_stranger_message_prefs"
        const val KEY_MODE = "mode"
    }
}
