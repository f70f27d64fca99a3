package com.ixrivel.feature.im.publicspace.contact

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.provider.ContactsContract
import android.content.DialogInterface
import android.view.View
import app.util3.AuthSession
import com.ixrivel.R
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import stubserver.toastText
import stubserver.layOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.waitFor

/** The phone's contacts are matched against the stand-in's users: a contact who has an account is listed under the phone's name. */
@RunWith(RobolectricTestRunner::class)
class PhoneContactsFriendsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    /** The phone book: one contact with an account, one without. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("data1", "display_name")).apply {
                addRow(arrayOf("+86 138 0000 8202", "Carol"))
                addRow(arrayOf("139 0000 8299", "Nobody"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun aContactWithAnAccountIsListedAndATapSendsHerARequest() {
        val carol = AppBackend.loginAs("13800008202")
        AuthSession.saveAuthResult(AppBackend.loginAs("13800008201"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        // A device has been up for more than the view model's 500 ms refresh throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val screen = Robolectric.buildActivity(PhoneContactsFriendsActivity::class.java).setup().get()
        waitFor("the matched contact") { screen.adapter.data.isNotEmpty() }
        assertEquals(listOf("Carol"), screen.adapter.data.map { it.contactName })
        assertFalse(screen.adapter.data.single().isFriend)

        screen.binding.rvContacts.layOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.content_layout)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the sent toast") { toastText() == "好友申请已发送" }
        AuthSession.saveAuthResult(carol)
        assertEquals(1, runBlocking { RetrofitManager.create(ImSocialApi::class.java).getFriendRequestList().data!! }.size)
    }
}
