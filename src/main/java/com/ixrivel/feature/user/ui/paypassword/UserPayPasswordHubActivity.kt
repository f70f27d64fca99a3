/*
 * Shows the pay-password hub: two card rows, change password and forget password, built by
 * CardRowBinder. Each row carries a route constant from PayPasswordRouteLauncher. No observers are
 * registered and no data is loaded.
 */
package com.ixrivel.feature.user.ui.paypassword

import app.settings.ui.Nav
import app.settings.ui.NavItem
import app.util3.CardRowBinder
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import user.paypassword.PayPasswordHubHiltActivity
import user.paypassword.PayPasswordRouteLauncher

@Route(path = "/user/pay_password")
class UserPayPasswordHubActivity : PayPasswordHubHiltActivity() {

    /**
     * The page holds no view model, so there is nothing to observe.
     */
    override fun initObserver() = Unit

    override fun initData() {
    }

    override fun initView() {
        setTitleText(R.string.pay_password_title)
        setBackVisible(true)
        // 把入口映射成统一列表行。
        CardRowBinder.bindCardRows(
            binding.sectionPayPassword,
            "",
            listOf(
                Nav(
                    NavItem(getString(R.string.pay_change_password), null, null, null, true, false, PayPasswordRouteLauncher.CHANGE_PASSWORD_ROUTE),
                ),
                Nav(
                    NavItem(getString(R.string.pay_forget_password), getString(R.string.profile_security_entry_desc), null, null, true, false, PayPasswordRouteLauncher.FORGET_PASSWORD_ROUTE),
                ),
            ),
            LayoutInflater.from(this),
            0f,
        )
        // 标题由 toolbar 显示，隐藏分区标题。
        binding.sectionPayPassword.labelView.isVisible = false
    }
}
