/*
 * Copies the "points_year" and "points_month" intent extras into the matching fields of an
 * EvteLioDetailActivity through ARouter's ISyringe inject step. Each field's current value serves
 * as the default, so a missing extra leaves the field as it was.
 */
package com.ixrivel.feature.mall.ui.points

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

/**
 * 注入类
 */
class `EvteLioDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = HashUtils.findService(SerializationService::class.java)
        // The cast throws if the target is not a EvteLioDetailActivity.
        val substitute: EvteLioDetailActivity = target as EvteLioDetailActivity
        // A missing extra keeps the field's default of 0, which initView treats as not passed.
        substitute.pointsYear = substitute.getIntent().getIntExtra("points_year", substitute.pointsYear)
        substitute.pointsMonth = substitute.getIntent().getIntExtra("points_month", substitute.pointsMonth)
    }
}
