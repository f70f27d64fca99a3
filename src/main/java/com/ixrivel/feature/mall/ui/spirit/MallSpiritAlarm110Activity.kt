/*
 * Shows an emergency screen for the police hotline. The screen displays a routed address, or a
 * locating message when there is none, and opens the phone dialer when the call button is pressed.
 * On creation, initView styles the title, pads the bottom call area for the navigation bar, fills
 * in the location text and wires the call button. The address comes only from the locationAddress
 * field, which a separate injector class copies from the launching intent.
 */
package com.ixrivel.feature.mall.ui.spirit

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.common.error.PaddingInsetsListener
import androidx.core.view.updatePadding
import app.mall.spirit.BaseAlarm110Activity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.sanitizeAddressDisplayLine
import app.location2.ToastHelper
import app.util3.CloseableUtils

@Route(path = "/mall/spirit/alarm_110")
class MallSpiritAlarm110Activity : BaseAlarm110Activity() {

    @JvmField
    @Autowired(name = "location_address")
    var locationAddress: String? = null
    override fun initView() {
        setTitleText(R.string.bulrush_spirit_alarm_110_title)
        setBackVisible(true)
        val b = binding
        b.titleBar.tvTitle.apply {
            setTextColor(ContextCompat.getColor(this@MallSpiritAlarm110Activity, R.color.color_B994D))
            textSize = 18f
            // Rebuilding the typeface from the current one with NORMAL keeps the font family but
            // drops any bold or italic style from the title bar.
            setTypeface(Typeface.create(typeface, Typeface.NORMAL))
        }
        // Pads the call area before the location text and click handler are set up.
        applyBottomInset(b.layoutBottomCall)
        bindLocation()
        b.btnCall.setOnClickListener { dialPolice110() }
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    private fun bindLocation() {
        // The raw value goes through orEmpty and sanitizeAddressDisplayLine first, so the empty
        // check below sees the cleaned text and not the raw extra.
        val address = sanitizeAddressDisplayLine(CloseableUtils.orEmpty(locationAddress))
        binding.tvLocation.text = address.ifEmpty { getString(R.string.bulrush_spirit_alarm_110_locating) }
    }

    private fun dialPolice110() {
        // ACTION_DIAL only fills in the number in the dialer and needs no call permission; if no
        // activity can handle the intent, startActivity throws and the failure toast is shown
        // instead.
        runCatching {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$POLICE_HOTLINE")))
        }.onFailure {
            ToastHelper.showMessage(this, getString(R.string.bulrush_spirit_alarm_110_dial_failed))
        }
    }

    private fun applyBottomInset(root: View) {
        // The padding from the layout is read once, before any insets arrive, so each later inset
        // pass adds to the same base instead of stacking on earlier results.
        val basePaddingBottom = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(basePaddingBottom, 7))
        ViewCompat.requestApplyInsets(root)
    }

    companion object {
        const val POLICE_HOTLINE = "110"

        @JvmStatic
        fun onBottomInsets(basePaddingBottom: Int, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            v.updatePadding(bottom = basePaddingBottom + nav.coerceAtLeast(0))
            return insets
        }
    }
}
