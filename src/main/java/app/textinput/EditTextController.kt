/*
 * Keeps an EditText and a companion toolbar in step with the field's focus and content.
 * refreshState derives toolbar visibility, cursor and gravity from those two facts. hideKeyboard
 * drops focus, hides the soft keyboard, then calls refreshState. Nothing here listens for changes,
 * so callers must invoke refreshState themselves.
 */
package app.textinput

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 根据输入框的焦点和内容切换光标、对齐方式以及附属视图的显示。
 */
class EditTextController(
    @JvmField val editText: EditText,
    toolbarLayout: LinearLayout
) {
    @JvmField
    val toolbar: View = toolbarLayout

    fun refreshState() {
        val hasFocus = editText.hasFocus()
        // Whitespace-only text counts as empty.
        val empty = editText.text == null || editText.text.isBlank()
        // 仅在输入框为空且未获得焦点时显示
        val showToolbar = empty && !hasFocus
        toolbar.visibility = if (showToolbar) View.VISIBLE else View.GONE
        editText.isCursorVisible = hasFocus
        // An empty, unfocused field is fully centred; for example, "  " without focus is centred
        // and shows the toolbar.
        editText.gravity = if (hasFocus || !empty) {
            android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL
        } else {
            android.view.Gravity.CENTER
        }
    }

    fun hideKeyboard(activity: Activity?) {
        // Focus is cleared first so the closing refreshState sees an unfocused field.
        editText.clearFocus()
        if (activity != null) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Window-token fallback: the focused view, then the decor view, then a new detached
            // View.
            val targetView = activity.currentFocus
                ?: activity.window?.decorView
                ?: View(activity)
            inputMethodManager.hideSoftInputFromWindow(targetView.windowToken, 0)
            ViewCompat.getWindowInsetsController(targetView)?.hide(WindowInsetsCompat.Type.ime())
        }
        refreshState()
    }
}
