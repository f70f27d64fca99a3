package com.ixrivel.feature.im.privatespace.domain

import android.app.Application
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import stubserver.AppBackend
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** A failed unlock request is told to the user in the app's own words: each HTTP code and network failure has its text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivateSpaceNetworkErrorTest {
    @Test
    fun eachFailureHasItsText() {
        val context = AppBackend.bootstrap()
        val tokens = PrivateSpaceTokenStore(context)
        val repo = PrivateSpaceRepository(context, tokens, PrivateSpacePasswordStore(context), PrivateSpaceAutoLockCache(context, tokens))
        fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))
        assertEquals(
            listOf("服务异常，请稍后重试", "无权访问", "资源不存在", "请求失败（418）", "连接超时，请稍后重试", "网络异常，请稍后重试", "网络异常，请稍后重试"),
            listOf(http(500), http(403), http(404), http(418), SocketTimeoutException(), UnknownHostException(), IOException()).map { repo.mapNetworkError(it) },
        )
    }
}
