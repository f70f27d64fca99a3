/*
 * Fills AccountLoginActivity.loginMode from the "login_mode" intent extra. The current value is
 * kept when there are no extras or the key is missing.
 */
package com.ixrivel.feature.user.ui.auth

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import hashing.HashUtils

class `AccountLoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(instance: Any?) {
        serializationService = HashUtils.findService(SerializationService::class.java) as SerializationService?
        val target = instance as AccountLoginActivity
        val bundle = target.intent.extras
        target.loginMode = if (bundle == null) target.loginMode else bundle.getString("login_mode", target.loginMode)
    }
}
