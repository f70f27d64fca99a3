package router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/** The ARouter postcard for this route path. */
fun String.build(): Postcard = ARouter.getInstance().build(this)

fun buildRoute(path: String): Postcard = ARouter.getInstance().build(path)

/** Route building for callers that name the helper object. */
object RouterHelper {
    fun build(path: String): Postcard = ARouter.getInstance().build(path)
    fun buildPostcard(path: String): Postcard = build(path)
}
