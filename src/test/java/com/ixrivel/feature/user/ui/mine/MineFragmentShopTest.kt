package com.ixrivel.feature.user.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.mall.repository.MallRepository
import app.util3.AuthSession
import app.util3.PrivacyConsentUtil
import com.ixrivel.app.MainActivity
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.ui.settings.openSpace
import com.ixrivel.feature.mall.data.MallMerchantSoleBasicInfo
import com.ixrivel.feature.mall.data.MerchantSoleRegisterFileUrls
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.layOut
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.shows
import stubserver.waitFor
import stubserver.withText
import java.io.File
import java.time.Duration

/** Signs in as [phone], applies for a shop named [shopName] through the app's repository and has the stand-in approve it. */
internal fun openApprovedShop(phone: String, shopName: String) = runBlocking {
    val me = AppBackend.loginAs(phone).userInfo!!.userId
    AppBackend.post("/stub/register/ocr/pass", "{\"userId\":\"$me\"}")
    val app = RuntimeEnvironment.getApplication()
    val repo = MallRepository(app)
    val keys = listOf("license", "front", "back").map {
        val file = File(app.cacheDir, "$it.jpg").apply { writeBytes(ByteArray(64) { i -> i.toByte() }) }
        (repo.uploadMerchantFile(Uri.fromFile(file), it) as Resource.Success).data.url
    }
    repo.sendRegisterSms(phone)
    val info = MallMerchantSoleBasicInfo(
        shopName = shopName, bizCategoryId = "11", categoryName = "茶饮", provinceId = "11", cityId = "1101",
        districtId = "110101", regionText = "北京 北京 东城", addressDetail = "一号", contactName = "张三",
        phone = phone, smsCode = AppBackend.server.lastCode(phone), loginAccount = "shop$me", loginPassword = "secret1",
    )
    check(repo.submitMerchantShopApply(info, MerchantSoleRegisterFileUrls(keys[0], keys[1], keys[2]), "", "") is Resource.Success)
    AppBackend.post("/stub/register/shop-apply/approve", "{\"userId\":\"$me\"}")
}

/** The mine tab's store card shows the shop the user owns once the operators approved the application; its quick entries and avatar open their screens, and a double tap on the hidden private-space entrance opens the space. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentShopTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheUsersShop() {
        PrivacyConsentUtil.acceptPolicy()
        openApprovedShop("13900002011", "山间茶铺")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("select_tab_path", "/user/mine")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val mine = main.supportFragmentManager.findFragmentByTag("/user/mine") as MineFragment

        waitFor("the store card") { mine.binding.layoutMineHeader.storeName.text.toString() == "山间茶铺" }
        assertEquals(android.view.View.VISIBLE, mine.binding.layoutMineHeader.storeCardContainer.visibility)
        assertEquals("进店", mine.binding.layoutMineHeader.storeVisitBtn.text.toString())
        // the settings and QR code entries show, in the header and the sticky bar
        main.window.decorView.layOut()
        assertTrue(with(mine.binding) { listOf(layoutMineHeader.settingsEntry, layoutMineHeader.qrCodeEntry, layoutMineStickyBar.locationMine, layoutMineStickyBar.qrCode) }
            .all { it.shows() })

        // the quick follow, fans and wallet entries show their screen's word and open it (the follow list on their tab), the avatar the image preview
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedActivity != null) Unit // the startup splash
        val header = mine.binding.layoutMineHeader
        assertTrue(listOf(header.quickFollow to "关注", header.quickFans to "粉丝", header.quickRelease to "我的钱包").all { (entry, word) -> (entry.withText(word)?.width ?: 0) > 0 })
        header.quickFollow.clickRow("关注")
        assertEquals("following", nextStarted().getStringExtra("initial_tab"))
        header.quickFans.clickRow("粉丝")
        assertEquals("fans", nextStarted().getStringExtra("initial_tab"))
        pointRouterAt(app)
        header.quickRelease.clickRow("我的钱包")
        val wallet = if (AuthSession.isRealNameVerified()) "com.ixrivel.feature.mall.ui.wallet.MallWalletActivity" else "com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity"
        assertEquals(wallet, nextStarted().component!!.className)
        // the message entry opens the IM tab, the shop entry the user's shop, as the store card's visit button does
        header.quickMessage.clickRow("消息")
        nextStarted().let { assertEquals(MainActivity::class.java.name, it.component!!.className); assertEquals("/im/main", it.getStringExtra("select_tab_path")) }
        header.storeVisitBtn.performClick()
        val shopId = nextStarted().getLongExtra("shop_id", 0L).also { assertTrue(it > 0L) }
        header.quickShop.clickRow("店铺")
        nextStarted().let { assertEquals("com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity", it.component!!.className); assertEquals(shopId, it.getLongExtra("shop_id", -1L)) }
        mine.applyUserProfile(AuthSession.getUserInfo()!!.copy(avatar = "https://cdn.example/avatar/a.png"))
        header.avatarCard.performClick()
        assertEquals(listOf("https://cdn.example/avatar/a.png"), nextStarted().getStringArrayListExtra("image_urls"))
    }

    /** With the private space's entrance hidden, the header's spirit badge is a clear spot that a double tap opens the space through. */
    @Test
    fun aDoubleTapOnTheHiddenEntranceOpensThePrivateSpace() {
        PrivacyConsentUtil.acceptPolicy()
        runBlocking { openSpace("13900002013", "135790").updateSettings(mapOf("hideEntry" to 1)) }
        pointRouterAt(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("select_tab_path", "/user/mine")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val mine = main.supportFragmentManager.findFragmentByTag("/user/mine") as MineFragment
        val badge = mine.binding.layoutMineHeader.ivMineSpiritBadge
        waitFor("the entrance hidden") { mine.hidePrivateSpaceEntrance && badge.alpha == 0f }
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedActivity != null) Unit // the startup splash
        // A header bound again between the taps sets the spot up afresh, which forgets the first tap,
        // so the double tap is made again until a screen starts.
        var tappedAt = -1_000L
        waitFor("the space screen to start") {
            if (SystemClock.uptimeMillis() - tappedAt >= 1_000) {
                tappedAt = SystemClock.uptimeMillis()
                repeat(2) {
                    val now = SystemClock.uptimeMillis()
                    badge.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
                    badge.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                }
            }
            shadowOf(app).peekNextStartedActivity() != null
        }
        assertEquals(true, nextStarted().component!!.className.startsWith("com.ixrivel.feature.im.privatespace.ui."))
    }

    /** The header's cover preview, opened on the profile video, holds pull-to-refresh until Back closes it. */
    @Test
    fun theCoverPreviewHoldsPullToRefreshUntilBackClosesIt() {
        PrivacyConsentUtil.acceptPolicy()
        AppBackend.loginAs("13900002012")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("select_tab_path", "/user/mine")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val mine = main.supportFragmentManager.findFragmentByTag("/user/mine") as MineFragment
        val header = mine.binding.layoutMineHeader
        // The tab's own profile load may land after the video profile and rebind the covers: apply and tap until it opens.
        waitFor("the video cover's preview") {
            mine.applyUserProfile(AuthSession.getUserInfo()!!.copy(showVideoUrl = "https://cdn.example/video/v1.mp4"))
            header.ivMineCoverPlay.visibility == android.view.View.VISIBLE && header.ivMineCoverPlay.performClick() && mine.coverExpandController!!.expanded
        }
        assertEquals(false, mine.binding.swipeMine.isEnabled)
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
        assertEquals(false, mine.coverExpandController!!.expanded)
        assertEquals(true, mine.binding.swipeMine.isEnabled)
    }
}
