package app.textinput

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment

/**
 * Hides the soft keyboard through the input method service, using the window of the dialog's
 * focused view (or the fragment's own view when nothing has focus).
 */
fun DialogFragment.hideKeyboardByInputMethodService() {
    val target = dialog?.currentFocus ?: view ?: return
    val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(target.windowToken, 0)
}
