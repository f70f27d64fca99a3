/*
 * Builds the about-app screen entirely in initView: it sets the title, back button and icon, then
 * fills the legal section with one row per ABOUT_APP_ENTRIES document type; it loads no data and
 * observes nothing.
 */
package com.ixrivel.feature.user.ui.settings

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.model.AgreementDocType
import com.ixrivel.feature.user.R
import app.settings.ui.AboutAppBindingFactory
import app.settings.ui.BaseAboutAppActivity
import app.util3.DocTypeBinderKt.bindDocTypes

@Route(path = "/user/about_app")
class UserAboutAppActivity : BaseAboutAppActivity<app.showcase.BadgeItemBinding>(AboutAppBindingFactory) {

    override fun initView() {
        setTitleText(R.string.user_about_app_title)
        setBackVisible(true)
        binding.iconImage.setImageResource(R.drawable.user_ic_about_app)
        bindDocTypes(this, binding.sectionLegal, AgreementDocType.ABOUT_APP_ENTRIES, LayoutInflater.from(this))
    }

    override fun initData() {}
    override fun initObserver() {}
}
