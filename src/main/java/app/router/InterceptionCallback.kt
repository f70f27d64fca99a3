package app.router

import app.common.CallConfig
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback

/** Goes on with the navigation once every interceptor let the postcard pass. */
class InterceptionCallback(
    private val requestCode: Int,
    private val postcard: Postcard,
    private val callback: NavigationCallback?,
    private val config: CallConfig,
) : InterceptorCallback {
    override fun onContinue(postcard: Postcard) {
        config.navigateDirect(postcard, requestCode, callback)
    }

    override fun onInterrupt(exception: Throwable?) {
        callback?.onInterrupt(postcard)
        CallConfig.logger.info("ARouter::", "Navigation failed, termination by interceptor : " + exception?.message)
    }
}
