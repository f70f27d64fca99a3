package com.ixrivel.feature.mall.ui.invite

import android.view.View
import android.widget.ImageView
import com.ixrivel.core.R
import com.ixrivel.core.base.BaseActivity

/** setRightIcon whose click handler takes the clicked icon, as the invite screen passes it. */
fun BaseActivity<*>.setRightIcon(resId: Int, onClick: (View) -> Unit) {
    (findViewById<ImageView>(R.id.img) ?: findViewById<ImageView>(R.id.iv_right_icon))?.apply {
        setImageResource(resId)
        visibility = View.VISIBLE
        setOnClickListener(onClick)
    }
}
