/*
 * Lets the user rename a conversation group. The first group name from
 * ConversationGroupViewModel2.groupName fills the input and becomes the baseline. After that,
 * refreshTrailing and refreshSaveEnabled keep the clear button, the length counter and the save
 * action in step with the text. Saving, from the action view or the keyboard's Done key, checks
 * the trimmed name and calls renameGroup in the view model's scope. Any value on viewModel.events
 * sets RESULT_OK and closes the screen. The text watcher is added in initView and removed in
 * onDestroy.
 */
package com.ixrivel.feature.im.publicspace.home

import android.app.Activity
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import app.im.conversationgroup.ConversationGroupRenameBindingInflater
import app.im.conversationgroup.ConversationGroupViewModel2
import app.im.conversationgroup.GroupRenameActivityBase
import app.im.conversationgroup.RenameTextWatcher
import app.im.conversationgroup.RenameClickListener
import com.ixrivel.feature_im.databinding.ActivityConversationGroupRenameBinding
import kotlinx.coroutines.launch
import feature.common.GroupNameValidator

/**
 * 类描述：会话组-重命名
 */
@Route(path = "/im/conversation_group_rename_activity")
class ConversationGroupRenameActivity : GroupRenameActivityBase<ActivityConversationGroupRenameBinding>(ConversationGroupRenameBindingInflater) {

    val viewModel by viewModels<ConversationGroupViewModel2>()

    /**
     * Baseline for refreshSaveEnabled and save: a trimmed input equal to it counts as unchanged.
     * It is set once, from the first groupName emission.
     */
    var initialName: String = ""
    /**
     * Becomes true on the first groupName emission, so later emissions never overwrite what the
     * user has typed.
     */
    var seeded = false

    /**
     * Kept in a field so onDestroy can remove the same instance that initView added.
     */
    private val textWatcher = RenameTextWatcher(this)

    /**
     * 字数计数文案（已输入字数为主文字色，其余为次要文字色）；
     * 仅在计数可见时使用。
     */
    private fun buildCounterText(length: Int): CharSequence {
        // The primary-color span covers only the first lengthStr.length characters of the
        // formatted string, so it marks the count only if group_rename_counter starts with it. For
        // example, length 5 colors one character and the rest takes the secondary color.
        val lengthStr = length.toString()
        val full = getString(R.string.group_rename_counter, length, NAME_MAX_LENGTH)
        return SpannableString(full).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@ConversationGroupRenameActivity, R.color.app_text_primary_light)),
                0, lengthStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@ConversationGroupRenameActivity, R.color.app_text_secondary_light)),
                lengthStr.length, full.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun initView() {
        setBackVisible(true)
        setTitleText(R.string.group_rename_title)
        binding.root.findViewById<TextView>(R.id.titleTextView)
            ?.setTextColor(ContextCompat.getColor(this, R.color.app_text_primary_light))

        binding.root.findViewById<TextView>(R.id.actionTextView)?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.group_rename_save)
            setTextColor(ContextCompat.getColor(this@ConversationGroupRenameActivity, R.color.im_plaza_primary_dark))
            setOnClickListener(RenameClickListener(this@ConversationGroupRenameActivity, 0))
        }

        // Caps input at NAME_MAX_LENGTH characters, so the counted length stays between 0 and 8.
        binding.etName.filters = arrayOf(InputFilter.LengthFilter(NAME_MAX_LENGTH))

        binding.etName.addTextChangedListener(textWatcher)

        binding.vClear.setOnClickListener(RenameClickListener(this, 1))

        // The Done key runs the same checks as the save action. Returning true consumes the event;
        // other actions fall through to default handling.
        binding.etName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                save()
                true
            } else {
                false
            }
        }

    }

    fun refreshTrailing() {
        // Null text counts as length 0, which hides both the counter and the clear button.
        val length = binding.etName.text?.length ?: 0
        val hasText = length > 0
        val tvCounter = binding.root.findViewById<TextView>(R.id.tvCounter)!!
        tvCounter.visibility = if (hasText) View.VISIBLE else View.GONE
        binding.vClear.visibility = if (hasText) View.VISIBLE else View.GONE
        if (hasText) {
            // The counter text is rebuilt only while it is visible.
            tvCounter.text = buildCounterText(length)
        }
    }

    fun refreshSaveEnabled() {
        // With initialName "Team", typing " Team " trims to "Team" and keeps save disabled, as
        // blank input does. The disabled state is shown at 45% alpha.
        val value = binding.etName.text?.toString().orEmpty().trim()
        val valid = value.isNotEmpty() && value != initialName
        val save = binding.root.findViewById<TextView>(R.id.actionTextView)
        save?.isEnabled = valid
        save?.alpha = if (valid) 1f else 0.45f
    }

    private fun save() {
        val newName = binding.etName.text?.toString().orEmpty().trim()
        // An empty, unchanged or group-id-less save ends silently; only a validator message
        // produces a toast.
        if (newName.isEmpty() || newName == initialName) return
        val vm = viewModel
        if (vm.groupId.isEmpty()) return

        // 群名称校验，不通过时提示原因
        val trimmedName = newName.trim()
        // A non-null result is shown as a toast and stops the save before any request; null lets
        // the rename go ahead.
        GroupNameValidator.validateGroupName(trimmedName)?.let {
            vm.showToast(it)
            return
        }

        // Runs in the view model's scope rather than the activity's lifecycleScope.
        vm.viewModelScope.launch {
            vm.renameGroup(trimmedName)
        }
    }

    override fun initData() {}

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.groupName.collect { name ->
                // 只用首次拿到的群名称填充输入框
                if (!seeded) {
                    seeded = true
                    initialName = name
                    binding.etName.setText(name)
                }
                // Runs on every emission, not only the first, so the trailing views and save state
                // follow later name updates too.
                refreshTrailing()
                refreshSaveEnabled()
            }
        }
        lifecycleScope.launch {
            viewModel.events.collect {
                // Any emitted value is treated as completion. The result is set before finish so
                // the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Removes the watcher added in initView before the base teardown runs.
        binding.etName.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    companion object {
        private const val NAME_MAX_LENGTH = 8

        @JvmStatic
        fun onSaveClick(activity: ConversationGroupRenameActivity, view: View) = activity.save()

        @JvmStatic
        fun onClearClick(activity: ConversationGroupRenameActivity, view: View) {
            // Clearing also returns focus to the field so the new name can be typed straight away.
            activity.binding.etName.setText("")
            activity.binding.etName.requestFocus()
        }
    }
}
