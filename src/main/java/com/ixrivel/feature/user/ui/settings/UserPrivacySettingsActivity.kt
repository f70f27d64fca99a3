/*
 * Shows the privacy settings screen, a titled page with back navigation. Its agreements section is
 * filled by bindDocTypes from the settings privacy entries. A window-insets listener keeps the
 * scroll content's bottom padding in step with the system bars.
 */
package com.ixrivel.feature.user.ui.settings

import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.model.AgreementDocType
import app.location2.InsetsPaddingListener
import app.util3.DocTypeBinderKt.bindDocTypes
import app.settings.ui.PrivacySettingsActivityBase

/**
 * Privacy settings — lists agreement/privacy links from [AgreementDocType.SETTINGS_PRIVACY_ENTRIES].
 */
@Route(path = "/user/settings_privacy")
class UserPrivacySettingsActivity : PrivacySettingsActivityBase() {

    override fun initView() {
        setTitleText(com.ixrivel.feature.user.R.string.settings_privacy)
        setBackVisible(true)

        val sectionAgreements = binding.sectionAgreements
        val entries = AgreementDocType.SETTINGS_PRIVACY_ENTRIES
        val inflater = LayoutInflater.from(this)
        bindDocTypes(this, sectionAgreements, entries, inflater)
        val rootView = binding.root
        val scrollContent = binding.scrollContent
        // This is read before the listener is installed, so it is the layout's own bottom padding.
        // The listener receives it as its base value.
        val paddingBottom = scrollContent.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(
            rootView,
            InsetsPaddingListener(scrollContent, paddingBottom, 0),
        )
        // Requests an inset pass now, so the listener runs without waiting for the next layout
        // change.
        ViewCompat.requestApplyInsets(rootView)
    }

    override fun initData() {}

    override fun initObserver() {}
}
