package com.ixrivel.core.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import app.dispatch4.TouchDispatcher
import app.ui2.SwitchingTextWatcher
import com.ixrivel.core.R

/**
 * Search input: while it has focus and text it shows a clear icon at its end; a tap on the icon
 * clears the text and calls [onClearListener] (TouchDispatcher kind 7).
 */
class SearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var onClearListener: (() -> Unit)? = null

    private val clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_clear)

    init {
        addTextChangedListener(SwitchingTextWatcher(3, this))
        setOnTouchListener(TouchDispatcher(7, this))
    }

    /** Shows the clear icon only while focused with text, keeping the other compound drawables. */
    fun updateCompoundDrawables() {
        val drawables = compoundDrawablesRelative
        val end = if (isFocused && !text.isNullOrEmpty()) clearIcon else null
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3])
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
