/*
 * Inflates a vertical numeric keypad and reports each tap in two ways: as a DigitKey or DeleteKey
 * to the KeypadListener, and as a synthetic key-down event to a View.OnKeyListener. Both listeners
 * are optional and are read only when a key is tapped, so either can be set or replaced after
 * construction.
 */
package com.ixrivel.feature.im.privatespace.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import keypad.DeleteKey
import keypad.DigitKey
import keypad.KeypadListener

class ImPrivateSpaceNumericKeypadView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    @JvmField
    var listener: KeypadListener? = null

    fun setOnKeyListener(listener: KeypadListener) {
        this.listener = listener
    }

    /** A View.OnKeyListener gets each tap as a key-down event (KEYCODE_0..9, KEYCODE_DEL). */
    private var keyEventListener: OnKeyListener? = null

    /**
     * This overrides the View method without calling super, so the listener is held here and only
     * receives events sent through sendKey.
     */
    override fun setOnKeyListener(l: OnKeyListener?) {
        keyEventListener = l
    }

    /**
     * Only a key-down event is sent; no matching key-up follows it.
     */
    private fun sendKey(keyCode: Int) {
        keyEventListener?.onKey(this, keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    }


    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.im_view_private_space_numeric_keypad, this, true)
        bindKey(R.id.key_0, 0)
        bindKey(R.id.key_1, 1)
        bindKey(R.id.key_2, 2)
        bindKey(R.id.key_3, 3)
        bindKey(R.id.key_4, 4)
        bindKey(R.id.key_5, 5)
        bindKey(R.id.key_6, 6)
        bindKey(R.id.key_7, 7)
        bindKey(R.id.key_8, 8)
        bindKey(R.id.key_9, 9)
        // The !! throws during construction if the inflated layout lacks this id; the same holds
        // for each digit key.
        findViewById<FrameLayout>(R.id.key_delete)!!.setOnClickListener { listener?.onKey(DeleteKey); sendKey(KeyEvent.KEYCODE_DEL) }
    }

    private fun bindKey(viewId: Int, value: Int) {
        // Digit keycodes are consecutive, so KEYCODE_0 + value maps a value of 7 to KEYCODE_7.
        findViewById<TextView>(viewId)!!.setOnClickListener { listener?.onKey(DigitKey(value)); sendKey(KeyEvent.KEYCODE_0 + value) }
    }

    companion object {

        const val defaultValue: Int = 0

    }

}
