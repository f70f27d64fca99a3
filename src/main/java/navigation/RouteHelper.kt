package navigation

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object RouteHelper {
    fun build(path: String): Postcard = ARouter.getInstance().build(path)
}
