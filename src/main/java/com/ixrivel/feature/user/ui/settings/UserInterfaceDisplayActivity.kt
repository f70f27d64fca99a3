/*
 * Shows the interface-display settings screen. initView styles and sets the title, shows the back
 * button, and binds one card with a single navigation row for text and screen size that leads to
 * UserRouteNavigator.FONT_SIZE. It loads no data and observes nothing.
 */
package com.ixrivel.feature.user.ui.settings

import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import app.settings.ui.BaseInterfaceDisplayActivity
import app.settings.ui.InterfaceDisplayBindingInflater
import app.settings.ui.Nav
import app.settings.ui.NavItem
import app.settings.ui.UserRouteNavigator
import app.util3.CardRowBinder

@Route(path = "/user/interface_display")
class UserInterfaceDisplayActivity : BaseInterfaceDisplayActivity<com.ixrivel.feature_user.databinding.ActivityUserInterfaceDisplayBinding>(InterfaceDisplayBindingInflater) {

    private val thumbTravelPx by lazy { resources.getDimension(R.dimen.user_setting_toggle_thumb_travel) }

    override fun initView() {
        applyTitleStyle()
        setTitleText(R.string.user_interface_display_title)
        setBackVisible(true)
        // The card has an empty label and one non-switch row. thumbTravelPx is still passed, which
        // triggers the lazy dimension lookup here.
        CardRowBinder.bindCardRows(binding.sectionDisplay,
            "",
            listOf(
                Nav(
                    NavItem(getString(R.string.user_text_and_screen), null, null, null, true, false, UserRouteNavigator.FONT_SIZE)
                )
            ),
            LayoutInflater.from(this),
            thumbTravelPx
        )
    }

    override fun initData() {}

    override fun initObserver() {}

    private fun applyTitleStyle() {
        // Sets the title bar's text to 18 sp, bold, in the primary left text colour; if that view
        // is absent, nothing changes.
        binding.root.findViewById<TextView?>(R.id.tv_title)?.apply {
            textSize = 18f
            setTextColor(ContextCompat.getColor(this@UserInterfaceDisplayActivity, R.color.user_text_left_primary))
            typeface = Typeface.DEFAULT_BOLD
        }
    }
}
