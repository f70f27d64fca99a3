package stubserver

import com.ixrivel.core.network.AuthTokenApi
import com.ixrivel.core.network.UserProfileApi
import com.ixrivel.feature.user.network.UserAuthApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The backend stand-in answers the app's own Retrofit interfaces in the shapes of the app's DTOs. */
class BackendServerTest {
    companion object {
        lateinit var server: BackendServer
        var token = ""

        @BeforeClass @JvmStatic fun start() { server = BackendServer.launch(0) }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }

    private fun <T> api(type: Class<T>): T = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { if (token.isNotEmpty()) header("Authorization", "Bearer $token") }.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(type)

    @Test
    fun smsLoginReadsTheProfileAndAnExpiredTokenIsRefreshed() = runBlocking {
        val auth = api(UserAuthApi::class.java)
        assertTrue(auth.sendCode(mapOf("phone" to "13800000001", "areaCode" to "86", "type" to 1)).isSuccess)
        val wrong = auth.smsLogin(mapOf("phone" to "13800000001", "areaCode" to "86", "smsCode" to "x"))
        assertFalse(wrong.isSuccess)

        val login = auth.smsLogin(mapOf("phone" to "13800000001", "areaCode" to "86", "smsCode" to server.lastCode("13800000001")))
        assertTrue(login.isSuccess && login.data.isNewUser)
        token = login.data.token
        val profile = api(UserProfileApi::class.java).getProfile()
        assertEquals(login.data.userIdString(), profile.data.userId.toString())
        assertEquals("13800000001", profile.data.phone)

        server.accessTokenTtlMs = 0
        token = api(AuthTokenApi::class.java).refreshToken(login.data.refreshToken).data
        val expired = runCatching { api(UserProfileApi::class.java).getProfile() }.exceptionOrNull()
        assertEquals(401, (expired as HttpException).code())
        server.accessTokenTtlMs = 60_000
        val fresh = api(AuthTokenApi::class.java).refreshToken(login.data.refreshToken).data
        assertNotEquals(token, fresh)
        token = fresh
        assertEquals(profile.data.userId, api(UserProfileApi::class.java).getProfile().data.userId)
        assertFalse(api(AuthTokenApi::class.java).refreshToken("nope").isSuccess)
    }
}
