/*
 * Builds the help-and-feedback screen in initView: a contact card with two rows bound through
 * CardRowBinder, a cancel-account button wired to WalletClickListener, and inset handling for the
 * scrolling content. Only the customer-service row has a navigation target; the contact-us row
 * passes null. The companion's onViewClick routes to the account-cancel page.
 */
package com.ixrivel.feature.user.ui.settings

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import app.location2.InsetsPaddingListener
import app.settings.ui.BaseHelpFeedbackActivity
import app.settings.ui.HelpFeedbackBindingInflater
import app.settings.ui.Nav
import app.settings.ui.NavItem
import app.settings.ui.UserRouteNavigator
import app.util3.Router
import app.util3.CardRowBinder
import mall.wallet.ui.WalletClickListener

@Route(path = "/user/help_feedback")
class UserHelpFeedbackActivity : BaseHelpFeedbackActivity<com.ixrivel.feature_user.databinding.ActivityUserHelpFeedbackBinding>(HelpFeedbackBindingInflater) {

    override fun initView() {
        setTitleText(R.string.user_help_and_feedback_title)
        setBackVisible(true)
        binding.cancelAccountButton.setOnClickListener(WalletClickListener(6))
        val contactRows = listOf(
            Nav(
                NavItem(getString(R.string.user_help_center_contact_us), getString(R.string.user_help_center_contact_us_desc), null, R.drawable.user_ic_help_contact, false, false, null)
            ),
            Nav(
                NavItem(getString(R.string.user_help_contact_customer_service), null, null, R.drawable.user_ic_help_customer_service, true, false, UserRouteNavigator.CUSTOMER_SERVICE)
            )
        )
        // Neither row is a switch, so zero thumb travel is passed; the empty label's view is
        // hidden next.
        CardRowBinder.bindCardRows(binding.sectionContact, "", contactRows, LayoutInflater.from(this), 0f)
        binding.sectionContact.labelView.visibility = View.GONE
        // The scroll content's current bottom padding is captured before any insets arrive and
        // given to the listener. requestApplyInsets then asks for an inset pass, so the listener
        // runs straight away.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            InsetsPaddingListener(binding.scrollContent, binding.scrollContent.paddingBottom, 0)
        )
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun initData() {}

    override fun initObserver() {}

    companion object {
        @JvmStatic
        fun onViewClick(view: View) = Router.navigateTo("/user/account_cancel")
    }
}
