/*
 * Lets the user pick an app font-size level from 0 to 6 with a slider and previews it on three
 * sample texts before saving. The level is held in draftLevel: initView loads it from preferences
 * (default 1), and the slider's listener updates it and redraws the preview. Only onDone writes it
 * back under app_font_size_level and closes the screen. The title bar gets cancel and done buttons
 * instead of back, and the standard label is aligned once the slider is laid out.
 */
package com.ixrivel.feature.user.ui.settings

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import app.location2.AppHelper
import app.ui.scale.ScaleFactors
import app.settings.ui.BaseFontSizeActivity
import app.settings.ui.FontSizeBindingInflater
import app.settings.ui.SettingsClickListener

@Route(path = "/user/font_size")
class UserFontSizeActivity : BaseFontSizeActivity<com.ixrivel.feature_user.databinding.ActivityUserFontSizeBinding>(FontSizeBindingInflater) {

    /**
     * This is the unsaved level being shown. It starts at 1, the same default used when
     * preferences are not ready.
     */
    var draftLevel = 1

    override fun initView() {
        draftLevel = if (AppHelper.isPrefsInitialized()) {
            // Clamped to 0..6, the same range applyPreview uses to index scaleSteps.
            AppHelper.prefs.getInt("app_font_size_level", 1).coerceIn(0, 6)
        } else {
            1
        }
        setupTitleBar()
        binding.seekFontSize.setLevel(draftLevel)
        binding.seekFontSize.setOnLevelChangeListener { _, level ->
            draftLevel = level
            applyPreview(draftLevel)
        }
        applyPreview(draftLevel)
        // Posted so the label is placed after the slider is laid out; before layout its width is
        // 0.
        binding.seekFontSize.post { applyFontPreview(this) }
    }

    override fun initData() {}

    override fun initObserver() {}

    private fun setupTitleBar() {
        setBackVisible(false)
        setTitleText(R.string.user_text_size_title)
        binding.root.findViewById<TextView?>(R.id.tv_title)?.apply {
            textSize = 18f
            setTextColor(ContextCompat.getColor(this@UserFontSizeActivity, R.color.user_text_left_primary))
            typeface = Typeface.DEFAULT_BOLD
        }
        binding.root.findViewById<TextView?>(R.id.tv_right)?.apply {
            visibility = View.VISIBLE
            setText(R.string.user_text_size_cancel)
            setTextColor(ContextCompat.getColor(this@UserFontSizeActivity, R.color.user_text_left_primary))
            setOnClickListener(SettingsClickListener(this@UserFontSizeActivity, 0))
        }
        binding.root.findViewById<TextView?>(R.id.tv_right_second)?.apply {
            visibility = View.VISIBLE
            setText(R.string.user_text_size_done)
            setTextColor(ContextCompat.getColor(this@UserFontSizeActivity, R.color.user_primary_blue))
            typeface = Typeface.DEFAULT_BOLD
            setOnClickListener(SettingsClickListener(this@UserFontSizeActivity, 1))
        }
    }

    fun applyPreview(level: Int) {
        val baseSp = 16f
        val scale = ScaleFactors.scaleSteps[level.coerceIn(0, 6)]
        // Converts sp to pixels using density alone. For example, density 3, 16 sp and a scale of
        // 1.0 give 48 px.
        val previewSp = resources.displayMetrics.density * baseSp * scale
        binding.previewSampleB.setTextSize(TypedValue.COMPLEX_UNIT_PX, previewSp)
        binding.previewSampleC.setTextSize(TypedValue.COMPLEX_UNIT_PX, previewSp)
        binding.previewSampleA.setTextSize(TypedValue.COMPLEX_UNIT_PX, previewSp)
    }

    // 「标准」标签居中对齐到第 1 档刻度
    private fun alignStandardLabel() {
        val seek = binding.seekFontSize
        val label = binding.tvStandardLabel
        val levelCount = seek.levelCount
        // This is the fraction of the track from its start to the level-1 tick: with 7 levels it
        // is 1/6. With one level or none it is 0, which avoids division by zero.
        val segmentFraction = if (levelCount <= 1) 0f else 1f / (levelCount - 1)
        val thumbRadius = resources.getDimension(R.dimen.widget_view_slider_thumb_size) / 2f
        // The track runs between the thumb centres at each end, inset by padding plus half the
        // thumb size.
        val trackStart = seek.paddingStart + thumbRadius
        val trackEnd = seek.width - seek.paddingEnd - thumbRadius
        val targetCenterX = trackStart + (trackEnd - trackStart) * segmentFraction
        // Centres the label on the tick but never moves it left of its start: with the tick at 100
        // px and a label 60 px wide, the shift is 70.
        label.translationX = (targetCenterX - label.width / 2f).coerceAtLeast(0f)
    }

    private fun onDone() {
        val level = draftLevel
        if (AppHelper.isPrefsInitialized()) {
            // If preferences are not initialised, the write is skipped, but the screen still
            // closes.
            AppHelper.prefs.edit().putInt("app_font_size_level", level.coerceIn(0, 6)).apply()
        }
        finish()
    }

    companion object {
        @JvmStatic fun onCloseClick(a: UserFontSizeActivity, v: View) = a.finish()
        @JvmStatic fun onDoneClick(a: UserFontSizeActivity, v: View) = a.onDone()
        @JvmStatic
        fun applyFontPreview(activity: UserFontSizeActivity) {
            activity.alignStandardLabel()
        }
    }
}
