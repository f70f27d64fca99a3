package app.im.group2

import android.app.Application
import androidx.room.Room
import app.util3.AuthSession
import badge.ApplyBadgeRefreshNotifier
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.lib.database.impl.IxriVelDatabase
import friend.sync.FriendLocalRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

/** Groups through GroupRepository: a fetched list reaches groupsFlow, a kick reports how many left. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupRepositoryTest {
    @Test
    fun fetchedGroupsAreObservedAndAKickCountsMembers() = runBlocking {
        val context = AppBackend.bootstrap()
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val friends = listOf("13800000032", "13800000033").map { AppBackend.loginAs(it).userInfo!!.userId }
        val alice = AppBackend.loginAs("13800000031")
        friends.forEach { api.sendFriendRequest(it, "hi") }
        for (phone in listOf("13800000032", "13800000033")) {
            AppBackend.loginAs(phone)
            api.acceptFriendRequest(alice.userInfo!!.userId)
        }
        AuthSession.saveAuthResult(alice)
        val groupId = api.createGroup(friends).data!!.groupId!!.toLong()
        val bob = friends[0]
        val db = Room.inMemoryDatabaseBuilder(context, IxriVelDatabase::class.java).build()
        val repository = GroupRepository(api, FriendLocalRepository(db.friendDao()), ApplyBadgeRefreshNotifier())

        assertTrue(repository.fetchGroupList() is Resource.Success)
        assertEquals(listOf(groupId), repository.groupsFlow().first().map { it.resolvedGroupId() })
        assertEquals(1, (repository.kickMembers(groupId, arrayListOf(bob)) as Resource.Success).data)
        // An empty selection is refused before any request.
        assertEquals("invalid params", (repository.kickMembers(groupId, arrayListOf()) as Resource.Error).msg)
        db.close()
    }
}
