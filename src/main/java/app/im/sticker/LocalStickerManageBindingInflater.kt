/*
 * Inflates the local sticker management layout and gathers its child views into a
 * LocalStickerManageBinding. Every view is looked up by id under the newly inflated root. A
 * missing view stops inflation through missingId, which throws with the id's resource name, so a
 * binding is returned only when all required views are present.
 */
package app.im.sticker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.LocalStickerManageBinding
import views.ViewFinder

/** Internal ViewBinding inflater function reference for LocalStickerManageActivity. */
internal object LocalStickerManageBindingInflater :
    (LayoutInflater) -> LocalStickerManageBinding {
    /**
     * The root comes back unattached, and attaching it is left to the caller.
     */
    override fun invoke(p1: LayoutInflater): LocalStickerManageBinding {
        // Inflate the sticker management layout XML.
        val inflater = p1

        // With no parent and attachToRoot false, the root stays detached, and its XML layout
        // params are not resolved against any parent here.
        val inflatedView = inflater.inflate(R.layout.activity_local_sticker_manage, null as ViewGroup?, false)

        // Bind each view by its resource ID.
        val headerAdd = ViewFinder.findChildView(R.id.header_add, inflatedView) as ImageView? ?: missingId(inflatedView, R.id.header_add)

        val headerCount = ViewFinder.findChildView(R.id.header_count, inflatedView) as FrameLayout? ?: missingId(inflatedView, R.id.header_count)

        // Required by the layout but not kept in the binding.
        ViewFinder.findChildView(R.id.header_done, inflatedView) as FrameLayout? ?: missingId(inflatedView, R.id.header_done)

        val stickerRecycler = ViewFinder.findChildView(R.id.sticker_recycler, inflatedView) as RecyclerView? ?: missingId(inflatedView, R.id.sticker_recycler)

        val statusBarSpace = ViewFinder.findChildView<View>(R.id.status_bar_space, inflatedView) ?: missingId(inflatedView, R.id.status_bar_space)

        val hintText = ViewFinder.findChildView(R.id.hint_text, inflatedView) as TextView? ?: missingId(inflatedView, R.id.hint_text)

        // The view named root_container is cast to TextView, as the binding constructor takes it.
        val rootContainer = ViewFinder.findChildView(R.id.root_container, inflatedView) as TextView? ?: missingId(inflatedView, R.id.root_container)

        val seg0 = ViewFinder.findChildView(R.id.segment_0, inflatedView) as TextView? ?: missingId(inflatedView, R.id.segment_0)

        val seg1 = ViewFinder.findChildView(R.id.segment_1, inflatedView) as TextView? ?: missingId(inflatedView, R.id.segment_1)

        // The root is cast to LinearLayout, so a different top element in the layout would throw
        // ClassCastException.
        return LocalStickerManageBinding(inflatedView as LinearLayout, headerAdd, headerCount, stickerRecycler, statusBarSpace, hintText, rootContainer, seg0, seg1)
    }

}

/**
 * Returns Nothing, so it can follow ?: and keep each bound value non-null. The id is turned into
 * its resource name for the exception message.
 */
private fun missingId(view: View, id: Int): Nothing {
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
