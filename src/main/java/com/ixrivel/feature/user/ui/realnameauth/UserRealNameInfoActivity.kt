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

@Route(path = "/user/real_name_info")
class UserRealNameInfoActivity : UserRealNameInfoBaseActivity(RealNameInfoInflater) {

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
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed;
        // each value is handed to a new RealNameInfoLifecycleCollector.
        lifecycleScope.launch { collectAppState(viewModel.realNameInfo) { RealNameInfoLifecycleCollector(it) } }
    }
}
