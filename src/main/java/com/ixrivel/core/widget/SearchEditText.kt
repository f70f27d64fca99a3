package com.ixrivel.core.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.ixrivel.core.R

/**
 * Search input: while it has focus and text it shows a clear icon at its end; a tap on the icon
 * clears the text and calls [onClearListener].
 */
class SearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var onClearListener: (() -> Unit)? = null

    private val clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_clear)

    private val searchIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_leading)

    init {
        doAfterTextChanged { updateCompoundDrawables() }
        setOnTouchListener { _, event ->
            // A tap released on the trailing drawable clears the text.
            val icon = compoundDrawablesRelative[2]
            if (event.action == MotionEvent.ACTION_UP && icon != null &&
                event.x >= width - paddingEnd - icon.intrinsicWidth - compoundDrawablePadding
            ) {
                text?.clear()
                onClearListener?.invoke()
                true
            } else {
                false
            }
        }
    }

    /** Shows the clear icon only while focused with text, keeping the other compound drawables. */
    fun updateCompoundDrawables() {
        val drawables = compoundDrawablesRelative
        val end = if (isFocused && !text.isNullOrEmpty()) clearIcon else null
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3])
    }

    /** Shows or hides the search icon at the field's start, keeping the other compound drawables. */
    fun setShowLeadingSearchIcon(show: Boolean) {
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(if (show) searchIcon else null, drawables[1], drawables[2], drawables[3])
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateCompoundDrawables()
    }

    companion object {
        @JvmField
        val initMarker = 0
    }
}
