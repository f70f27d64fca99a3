/*
 * Shows the real-name information screen at its route: initView sets the title and back button,
 * initData asks the view model to load the info, and initObserver connects the base event handling
 * to that view model and starts a collector for this activity.
 */
package com.ixrivel.feature.user.ui.realnameauth

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserRealNameInfoViewModel
import kotlinx.coroutines.launch
import app.realnameauth.RealNameInfoInflater
import app.realnameauth.RealNameInfoLifecycleCollector
import app.realnameauth.UserRealNameInfoBaseActivity
import com.ixrivel.feature_user.databinding.ActivityUserRealNameInfoBinding

@Route(path = "/user/real_name_info")
class UserRealNameInfoActivity : UserRealNameInfoBaseActivity<ActivityUserRealNameInfoBinding>(RealNameInfoInflater) {

    val viewModel: UserRealNameInfoViewModel by viewModels()

    override fun initView() {
        setTitleText(R.string.user_real_name_info_title)
        setBackVisible(true)
    }

    override fun initData() {
        viewModel.loadRealNameInfo()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // The collector runs in lifecycleScope, so its coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { RealNameInfoLifecycleCollector(this@UserRealNameInfoActivity) }
    }
}
