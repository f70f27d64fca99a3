package com.ixrivel.feature.mall.ui.invite

import android.view.View
import com.ixrivel.core.base.BaseActivity

/** setRightIcon whose click handler takes the clicked icon, as the invite screen passes it. */
fun BaseActivity<*>.setRightIcon(resId: Int, onClick: (View) -> Unit) = setRightIconClick(resId, onClick)
