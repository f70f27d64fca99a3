package stubserver

import account.UserAuthRepository
import account.VerificationScene
import android.content.Context
import android.os.Looper
import app.location2.AppHelper
import app.push.vendor.PushChannelHolder
import app.util3.AuthSession
import app.util3.BuildConfigHolder
import com.ixrivel.core.model.AuthResult
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** One stand-in server for the job tests, the settings that point the app at it, and a login through the app. */
object AppBackend {
    /** Started on the port BackendPortListener picked (a free one when that is taken), and the app pointed at it. */
    val server: BackendServer by lazy {
        val port = System.getProperty("backend.url")?.trimEnd('/')?.substringAfterLast(':')?.toIntOrNull() ?: 0
        runCatching { BackendServer.launch(port) }.getOrElse { BackendServer.launch(0) }.also {
            System.setProperty("backend.url", it.baseUrl())
            System.setProperty("password.rsa.publicKey", it.passwordPublicKey())
        }
    }

    /** What IxriVelApplication.onCreate sets up before any request (until the Application itself starts in tests). */
    fun bootstrap(): Context {
        server
        val ctx: Context = RuntimeEnvironment.getApplication()
        AppHelper.context = ctx
        AppHelper.prefs = ctx.getSharedPreferences("ixrivel_prefs", Context.MODE_PRIVATE)
        BuildConfigHolder.buildConfigManager = PushChannelHolder(ctx)
        return ctx
    }

    /** Logs in by SMS code through UserAuthRepository and keeps the session, as the login screen does. */
    fun loginAs(phone: String): AuthResult = runBlocking {
        server
        val repo = UserAuthRepository()
        repo.sendCode(phone, VerificationScene.LOGIN, "86")
        val result = (repo.smsLogin(phone, server.lastCode(phone), "86") as Resource.Success).data!!
        AuthSession.saveAuthResult(result)
        result
    }

    /** Posts [json] to one of the stand-in's own paths (its back-office and outside-service calls) and expects 200. */
    fun post(path: String, json: String) {
        val http = URL(server.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        http.outputStream.use { it.write(json.toByteArray()) }
        if (http.responseCode != 200) throw AssertionError("$path answered ${http.responseCode}")
    }
}

/** Runs the main looper until [condition] holds (the app's requests answer on other threads), for at most 20 s. */
fun waitFor(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Passes this real-name screen with an identity that the stand-in's `/stub/realname/identity` filed, as the user does. */
fun UserRealNameAuthActivity.submitRealName(realName: String, idCardNo: String, phone: String) {
    binding.ivAgreementCheck.performClick()
    binding.editRealName.setText(realName)
    binding.editIdCard.setText(idCardNo)
    binding.editMobile.setText(phone)
    binding.btnSubmit.performClick()
    waitFor("the real name verified") { isFinishing }
}

/** Closes [userId]'s open IM sockets from the server's side, as a dropped connection does. */
fun dropSockets(userId: Long) {
    // A socket the client already left throws on close; the others still drop.
    AppBackend.server.sockets[userId]?.forEach { runCatching { it.close(fi.iki.elonen.NanoWSD.WebSocketFrame.CloseCode.GoingAway, "dropped", false) } }
}

/** Runs [block] while the stand-in's region tree is the bare country, with no provinces filled in (region data not linkage-ready). */
fun withBareRegionTree(block: () -> Unit) {
    val regions = PartnerRecruitRoutes.REGIONS
    val provinces = regions["children"]
    regions["children"] = emptyList<Any>()
    try {
        block()
    } finally {
        regions["children"] = provinces
    }
}
