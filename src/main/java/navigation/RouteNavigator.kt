package navigation

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/** Opens a screen by its ARouter path. */
object RouteNavigator {
    fun build(path: String): Postcard = ARouter.getInstance().build(path)
}
