package com.ixrivel.feature.mall.ui.service

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.mall.ui2.MallServiceMessageBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.adapter.MallServiceMessageAdapter
import com.ixrivel.feature_mall.R

/** The shops' service conversations; the list shows its empty text while it holds none. */
@Route(path = "/mall/service/message")
class MallServiceMessageActivity : MallServiceMessageBaseActivity() {
    val adapter = MallServiceMessageAdapter()

    override fun initView() {
        setTitleText(R.string.mall_service_message_title)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
    }

    override fun initData() {
        binding.tvEmpty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }
}
