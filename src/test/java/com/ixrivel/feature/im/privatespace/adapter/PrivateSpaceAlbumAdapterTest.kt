package com.ixrivel.feature.im.privatespace.adapter

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.privatespace.album.TimeFormats
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAlbumItem
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The album card's update label by age: under a minute, 2-6 whole days, a week or more as the date. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivateSpaceAlbumAdapterTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun infoFor(updatedAt: Long): String {
        val adapter = PrivateSpaceAlbumAdapter()
        val row = adapter.onCreateBinding(LayoutInflater.from(context), FrameLayout(context), 0)
        adapter.convert(row, PrivateSpaceAlbumItem("a1", "Trip", "", 3, lastUpdatedAtMillis = updatedAt), 0)
        return row.photoInfoText.text.toString()
    }

    private fun expected(updated: String) = context.getString(R.string.private_space_album_photo_count, 3, updated)

    @Test
    fun updateLabelFollowsTheAlbumsAge() {
        val now = System.currentTimeMillis()
        assertEquals(expected(context.getString(R.string.private_space_album_updated_just_now)), infoFor(now - 10_000L))
        assertEquals(expected(context.getString(R.string.private_space_album_updated_days_ago, 3)), infoFor(now - TimeUnit.DAYS.toMillis(3)))
        val old = now - TimeUnit.DAYS.toMillis(10)
        assertEquals(expected(context.getString(R.string.private_space_album_updated_at_date, TimeFormats.dateFormat.format(Date(old)))), infoFor(old))
        assertEquals(expected(context.getString(R.string.private_space_album_updated_empty)), infoFor(0L))
    }
}
