package app.presenter

import com.alibaba.android.arouter.launcher.ARouter

object ViewPresenter {
    /** The router's provider for the service type, null when none is registered. */
    fun findService(service: Class<*>): Any? = ARouter.getInstance().navigation(service)
}
