/*
 * Binds album items into a list in which an item can instead be a placeholder for creating a new
 * album. Both kinds share one layout, and convert switches between the album card and the create
 * view. Taps, long presses and the create action go to nullable callbacks that the owner assigns;
 * while a callback is unset, the gesture does nothing. Real albums show a name, a cover or an
 * empty state, a default badge, and one line that combines the photo count with a relative update
 * time.
 */
package com.ixrivel.feature.im.privatespace.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.location2.MediaPermissionHelper
import app.privatespace.album.TimeFormats as DateFormats
import app.ui.binding2.GroupMemberListState
import app.util3.RangeUtilsKt.maxOfLong
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAlbumItem
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class PrivateSpaceAlbumAdapter : BaseQuickAdapter<PrivateSpaceAlbumItem, GroupMemberListState>(ArrayList()) {

    companion object {
        const val VIEW_TYPE_ALBUM = 0
    }

    /**
     * Each callback receives the bound item. If it is left null, the gesture is ignored.
     */
    var onAlbumClick: ((PrivateSpaceAlbumItem) -> Unit)? = null
    var onAlbumLongClick: ((PrivateSpaceAlbumItem) -> Unit)? = null
    var onCreateAlbumClick: (() -> Unit)? = null

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): GroupMemberListState {
        return GroupMemberListState.inflate(inflater, parent, false)
    }

    override fun convert(binder: GroupMemberListState, item: PrivateSpaceAlbumItem, position: Int) {
        val isCreatePlaceholder = item.isCreateAlbumPlaceholder
        // Placeholder rows return before any album field is read or any album listener is set.
        if (isCreatePlaceholder) {
            binder.layoutAlbumCard.visibility = View.GONE
            binder.layoutCreateAlbum.visibility = View.VISIBLE
            binder.layoutCreateAlbum.setOnClickListener {
                onCreateAlbumClick?.invoke()
            }
            return
        }

        binder.layoutAlbumCard.visibility = View.VISIBLE
        binder.layoutCreateAlbum.visibility = View.GONE

        binder.albumName.text = item.name

        // Inside the no-cover branch this reduces to photoCount != 0, so an album that has photos
        // but no cover hides the empty hint.
        val hasAnyPhoto = item.photoCount != 0 || item.coverUrl.isNotBlank()
        val hasCover = item.coverUrl.isNotBlank()
        if (hasCover) {
            // Clearing the background removes the fill color that a recycled row may still carry
            // from the no-cover branch.
            binder.albumCover.setBackgroundResource(0)
            MediaPermissionHelper.loadImage(
                null,
                binder.root.context,
                item.coverUrl,
                binder.albumCover,
                0, 0, true, false, 88,
            )
            binder.tvEmptyHint.visibility = View.GONE
        } else {
            // Removes any cover left in this recycled view before the plain fill is shown.
            binder.albumCover.setImageDrawable(null)
            binder.albumCover.setBackgroundResource(R.color.color_18bee4)
            binder.tvEmptyHint.visibility = if (hasAnyPhoto) View.GONE else View.VISIBLE
        }

        binder.tvBadge.visibility = if (item.isDefault) View.VISIBLE else View.GONE

        val context = binder.root.context
        val photoCount = item.photoCount
        val lastUpdatedAtMillis = item.lastUpdatedAtMillis
        // Update label by age: unset, under a minute, same day, yesterday, 2-6 days ago, otherwise the date
        val updatedText = if (lastUpdatedAtMillis <= 0L) {
            context.getString(R.string.private_space_album_updated_empty)
        } else {
            val now = Calendar.getInstance()
            val updatedAt = Calendar.getInstance()
            updatedAt.timeInMillis = lastUpdatedAtMillis
            // The age is clamped at zero, so a timestamp in the future also takes this first
            // branch.
            if (maxOfLong(System.currentTimeMillis() - lastUpdatedAtMillis, 0L) < TimeUnit.MINUTES.toMillis(1L)) {
                context.getString(2131953077)
            } else if (now.get(Calendar.YEAR) == updatedAt.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == updatedAt.get(Calendar.DAY_OF_YEAR)
            ) {
                context.getString(2131953079)
            } else {
                // Comparing against a calendar moved back one day also handles year boundaries,
                // such as an update on a year's last day viewed on the next year's first day.
                val yesterday = Calendar.getInstance()
                yesterday.add(Calendar.DAY_OF_YEAR, -1)
                if (yesterday.get(Calendar.YEAR) == updatedAt.get(Calendar.YEAR) &&
                    yesterday.get(Calendar.DAY_OF_YEAR) == updatedAt.get(Calendar.DAY_OF_YEAR)
                ) {
                    context.getString(2131953080)
                } else {
                    // Both times are cut to midnight, so the difference counts calendar days.
                    // Example: updated Monday 23:50 and viewed Thursday 00:10 gives 3 days,
                    // although only about 48 hours have passed.
                    val updatedDay = (updatedAt.clone() as Calendar).apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    val today = (now.clone() as Calendar).apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    val days = TimeUnit.MILLISECONDS
                        .toDays(today.timeInMillis - updatedDay.timeInMillis)
                        .toInt()
                        .coerceAtLeast(0)
                    // Only ages of two days or more reach this point. Ages of 2 to 6 days use the
                    // count-based string, and anything older shows the formatted date.
                    if (days in 2 until 7) {
                        context.getString(2131953076, days)
                    } else {
                        context.getString(2131953075, DateFormats.dateFormat.format(Date(lastUpdatedAtMillis)))
                    }
                }
            }
        }
        // The count is clamped at zero before formatting, so a negative count is shown as 0.
        binder.photoInfoText.text = context.getString(
            R.string.private_space_album_photo_count,
            photoCount.coerceAtLeast(0),
            updatedText,
        )
        binder.photoInfoText.visibility = View.VISIBLE

        binder.layoutAlbumCard.setOnClickListener {
            onAlbumClick?.invoke(item)
        }
        binder.layoutAlbumCard.setOnLongClickListener {
            onAlbumLongClick?.invoke(item)
            // Returning true consumes the long press, so the regular click does not also fire.
            true
        }
    }
}
