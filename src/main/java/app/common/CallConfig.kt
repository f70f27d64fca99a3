package app.common

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter

/** The router state AppHelper reads: ARouter's logger, the app context and interceptor service. */
class CallConfig private constructor() {
    /** Hands a postcard that passed the interceptors to ARouter as green channel, so none run twice. */
    fun navigateDirect(postcard: Postcard, requestCode: Int, callback: NavigationCallback?): Any? =
        ARouter.getInstance().navigation(postcard.context, postcard.greenChannel(), requestCode, callback)

    companion object {
        private val instance = CallConfig()
        val logger: ILogger get() = ARouter.logger
        val application: Context get() = app.location2.AppHelper.context
        val icaInterceptor: InterceptorService?
            get() = ARouter.getInstance().navigation(InterceptorService::class.java)

        fun getInstance(): CallConfig = instance
    }
}
