/*
 * Lets the user choose whether the app opens on the feed tab or the IM tab. The current choice is
 * read from the default_home_main_tab preference, and its route string is mapped to a
 * DialogAction. Tapping a row writes the new tab through TabHomeSettings and redraws both rows'
 * check icons via renderSelection.
 */
package com.ixrivel.feature.user.ui.settings

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import app.location2.AppHelper
import app.showcase.HomeRowBinding
import app.ui.scale.DialogAction
import app.settings.ui.BaseDefaultHomeActivity
import app.settings.ui.DefaultHomeBindingInflater
import app.util3.TabHomeSettings

@Route(path = "/user/default_home")
class UserDefaultHomeActivity : BaseDefaultHomeActivity<app.showcase.DualItemBinding>(DefaultHomeBindingInflater) {

    override fun initView() {
        applyTitleStyle()
        setTitleText(R.string.user_default_home_title)
        setBackVisible(true)
        binding.rowFeed.titleText.setText(R.string.user_default_home_feed)
        binding.rowIm.titleText.setText(R.string.user_default_home_im)
        binding.rowFeed.root.setOnClickListener { selectTab(DialogAction.FEED) }
        binding.rowIm.root.setOnClickListener { selectTab(DialogAction.IM) }
        // Anything but the IM route maps to FEED, including a missing value: "/im/main" gives IM,
        // while "" gives FEED.
        val currentTab = when (AppHelper.prefs.getString("default_home_main_tab", "") ?: "") {
            "/im/main" -> DialogAction.IM
            "/feed/main" -> DialogAction.FEED
            else -> DialogAction.FEED
        }
        renderSelection(currentTab)
    }

    override fun initData() {}

    override fun initObserver() {}

    private fun selectTab(tab: DialogAction) {
        val currentTab = when (AppHelper.prefs.getString("default_home_main_tab", "") ?: "") {
            "/im/main" -> DialogAction.IM
            "/feed/main" -> DialogAction.FEED
            else -> DialogAction.FEED
        }
        // The stored tab is re-read here rather than kept in a field, and a tap on the row already
        // selected is ignored, so nothing is written or redrawn.
        if (currentTab == tab) return
        TabHomeSettings.setDefaultHomeTab(tab)
        renderSelection(tab)
    }

    private fun renderSelection(selected: DialogAction) {
        bindRow(binding.rowFeed, selected == DialogAction.FEED)
        bindRow(binding.rowIm, selected == DialogAction.IM)
    }

    private fun bindRow(row: HomeRowBinding, selected: Boolean) {
        row.iconImage.setImageResource(if (selected) R.drawable.user_ic_default_home_check else R.drawable.user_ic_default_home_uncheck)
    }

    private fun applyTitleStyle() {
        // If the layout has no title view, the safe call leaves the style unchanged.
        binding.root.findViewById<TextView?>(R.id.tv_title)?.apply {
            textSize = 18f
            setTextColor(ContextCompat.getColor(this@UserDefaultHomeActivity, R.color.user_text_left_primary))
            typeface = Typeface.DEFAULT_BOLD
        }
    }
}
