/*
 * Copies the "spirit_face_fail_mode" string extra from the face-fail screen's launching intent
 * into its failMode field.
 */
package com.ixrivel.feature.mall.ui.spirit

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallSpiritFaceFailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    @Override
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t: MallSpiritFaceFailActivity = target as MallSpiritFaceFailActivity
        val bundle: Bundle? = t.getIntent().getExtras()
        // A missing bundle or key keeps the field's default "retry"; an explicit empty string
        // would be copied as-is, which initView then treats as blank.
        t.failMode = if (bundle == null) t.failMode else bundle.getString("spirit_face_fail_mode", t.failMode)
    }
}
