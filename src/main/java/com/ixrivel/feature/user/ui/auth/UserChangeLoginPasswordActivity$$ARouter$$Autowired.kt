/*
 * Copies the "login_password_mode" intent extra into the activity's loginPasswordMode field when
 * ARouter injects it.
 */
package com.ixrivel.feature.user.ui.auth

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserChangeLoginPasswordActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity: UserChangeLoginPasswordActivity = target as UserChangeLoginPasswordActivity
        // Missing extras or a missing key keep the field's current value, so it stays null unless
        // the launcher supplied the extra.
        activity.loginPasswordMode = 
            activity.intent.extras?.getString("login_password_mode", activity.loginPasswordMode)
                ?: activity.loginPasswordMode
    }
}
