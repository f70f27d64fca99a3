/*
 * Shows a single switch for the cellular call-assist setting, stored in the app-wide preferences
 * under a fixed key with a default of on. bindRows rebuilds the call section through CardRowBinder
 * from the stored value. It runs in initView and again in every onResume, so the switch is re-read
 * from preferences each time the screen comes back to the front.
 */
package com.ixrivel.feature.user.ui.settings

import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.base.BaseActivity
import com.ixrivel.feature.user.R
import app.location2.AppHelper
import app.showcase.InfoItemBinding
import app.settings.ui.AvCallSettingsBindingInflater
import settings.SwitchRow
import settings.SwitchRowItem
import app.util3.CardRowBinder

@Route(path = "/user/av_call_settings")
class UserAvCallSettingsActivity : BaseActivity<InfoItemBinding>(AvCallSettingsBindingInflater) {

    private val thumbTravelPx by lazy { resources.getDimension(R.dimen.user_setting_toggle_thumb_travel) }

    override fun initView() {
        setTitleText(R.string.user_call_av_title)
        setBackVisible(true)
        bindRows()
    }

    override fun initData() {}
    override fun initObserver() {}

    override fun onResume() {
        super.onResume()
        bindRows()
    }

    fun bindRows() {
        val enabled = AppHelper.prefs.getBoolean("im_call_cellular_assist_enabled", true)
        CardRowBinder.bindCardRows(binding.sectionCall,
            "",
            listOf(
                SwitchRow(
                    SwitchRowItem(
                        titleText = getString(R.string.user_call_av_toggle_title),
                        initiallyEnabled = enabled,
                        subtitleText = getString(R.string.user_call_av_toggle_desc),
                        onToggledListener = { nextEnabled ->
                            AppHelper.prefs.edit().putBoolean("im_call_cellular_assist_enabled", nextEnabled).apply()
                        }
                    )
                )
            ),
            LayoutInflater.from(this),
            thumbTravelPx
        )
        // The section was bound with an empty label, so its label view is hidden after binding.
        binding.sectionCall.labelView.visibility = View.GONE
    }
}
