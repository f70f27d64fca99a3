package app.feed.moments

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ToggleActionManagerTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun toggleShowsTheChangeAtOnceThenTheServerState() = runBlocking {
        val shown = mutableListOf<Pair<Boolean, Int>>()
        var outcome: Boolean? = null
        val manager = ToggleActionManager(this)
        manager.toggle(
            7L, false, 2,
            { selected, count -> shown += selected to count },
            (suspend { Resource.Success(true to 5) }) as (Int) -> Unit,
            { ok: Boolean -> outcome = ok } as (Int) -> Unit,
        )
        (manager.syncJobs[7L] as Job).join()
        assertEquals(listOf(true to 3, true to 5), shown)
        assertEquals(true, outcome)
    }
}
