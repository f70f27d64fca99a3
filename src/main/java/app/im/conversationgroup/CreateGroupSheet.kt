/*
 * Bottom sheet for naming a new group and optionally attaching an avatar. Each text change runs
 * updateNameState, which redraws the counter and stores GroupNameValidator's verdict in nameValid.
 * That flag styles the confirm button and gates both ways of submitting. submit passes the trimmed
 * name and avatarUri to onConfirm, then dismisses the sheet. Avatar clicks are handled by
 * CreateGroupSheetClickListener.
 */
package app.im.conversationgroup

import android.view.WindowManager
import android.net.Uri
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import app.location2.MediaPermissionHelper
import android.text.Editable
import android.text.TextWatcher
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.DialogCreateConversationGroupSheetBinding
import feature.common.GroupNameValidator

class CreateGroupSheet : BaseBottomSheetFragment<DialogCreateConversationGroupSheetBinding>(CreateGroupSheetInflater) {

  private val nameWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) = updateNameState()
  }

  /**
   * Set by the caller before the sheet is shown; avatarUri stays null unless applyAvatar ran.
   */
  var onConfirm: ((name: String, avatarUri: Uri?) -> Unit)? = null
  var avatarUri: Uri? = null
  var nameValid = false

  override fun initView() {
    binding.btnAvatar.visibility = View.VISIBLE
    binding.btnAvatar.setOnClickListener(CreateGroupSheetClickListener(this, 0))
    // Caps input at 8 characters, the same maximum that is passed to the counter string.
    binding.etName.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(8)))
    binding.etName.addTextChangedListener(nameWatcher)
    binding.btnCancel.setOnClickListener { dismiss() }
    binding.btnConfirm.setOnClickListener { submit() }
    binding.ivClearName.setOnClickListener {
      binding.etName.setText("")
    }
    // Done (6) submits a valid name; an invalid name consumes Done without submitting.
    binding.etName.setOnEditorActionListener { _, actionId, _ ->
      if (actionId != 6) return@setOnEditorActionListener false
      if (nameValid) submit()
      true
    }
    // Runs once so the counter and button state match any initial text before the first edit.
    updateNameState()
  }

  override fun onCreateBottomSheetDialog(dialog: SheetDialog) {
    // Resizes the dialog window for the soft keyboard instead of panning it.
    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
  }

  override fun onShowBottomSheet(sheetDialog: SheetDialog) {
    super.onShowBottomSheet(sheetDialog)
    setupCompactBottomSheet(sheetDialog, binding.root, binding.layoutFooter, false)
  }

  override fun sheetDimAmount(): Float = 0.5f

  override fun sheetDraggable(): Boolean = false

  fun applyAvatar(uri: Uri?) {
    this.avatarUri = uri
    binding.ivAvatarPlus.visibility = View.GONE
    MediaPermissionHelper.loadCenterCropImageDefaults(
      requireContext(),
      uri,
      binding.ivAvatar,
      R.drawable.bg_avatar_circle,
      R.drawable.bg_avatar_circle,
      32,
    )
  }

  fun updateNameState() {
    val text = binding.etName.text?.toString().orEmpty()
    val count = text.length
    val hasName = count > 0
    // The counter row is hidden for empty text, and its text is rebuilt only while the row is
    // shown.
    binding.layoutTrailing.visibility = if (hasName) View.VISIBLE else View.GONE
    if (hasName) {
      val countText = count.toString()
      val fullText = getString(
        R.string.group_name_max_length,
        count,
        8,
      )
      val builder = SpannableString(fullText)
      val activeColor = ContextCompat.getColor(requireContext(), R.color.brand_primary)
      val maxColor = ContextCompat.getColor(requireContext(), R.color.text_tertiary)
      // The first countText.length characters get the brand color and the rest get the tertiary
      // color. This lines up only when the formatted string begins with the count; for 5
      // characters, only index 0 is brand colored.
      builder.setSpan(
        ForegroundColorSpan(activeColor),
        0,
        countText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
      )
      builder.setSpan(
        ForegroundColorSpan(maxColor),
        countText.length,
        fullText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
      )
      binding.tvCount.text = builder
    }
    // Validation sees the trimmed text, while the counter counts every character, spaces included.
    val error = GroupNameValidator.validateGroupName(text.trim())
    nameValid = error == null
    binding.btnConfirm.setBackgroundResource(
      if (nameValid) R.drawable.bg_confirm_send else R.drawable.bg_login_bar_inactive,
    )
    binding.btnConfirm.isClickable = nameValid
  }

  fun submit() {
    // Validates the trimmed text again before calling onConfirm, and dismisses only after the
    // callback returns.
    if (!nameValid) return
    val name = binding.etName.text?.toString()?.trim().orEmpty()
    val error = GroupNameValidator.validateGroupName(name)
    if (error != null) return
    onConfirm?.invoke(name, avatarUri)
    dismiss()
  }

  companion object {
    const val MODE_NONE = 0
  }
}
