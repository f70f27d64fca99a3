/*
 * Inflates a layout resource with no parent and binds its child views into a ChatVideoEditBinding,
 * including a PlayerView, a progress indicator and a ChatVideoTrimBar. The lookups run in a fixed
 * order inside a labeled run block, and each updates id before it runs. A null result leaves the
 * block early, and the code after it names that id in a NullPointerException. Only a pass that
 * finds every view returns the binding. Its argument order must follow ChatVideoEditBinding's
 * constructor.
 */
package app.chat.edit

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.PlayerView
import app.ui.binding2.ChatVideoEditBinding
import views.ViewLookup
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoTrimBar

/**
 * The object has no fields, so one instance can back every inflation call as a plain function
 * value.
 */
object ChatVideoEditBindingInflater : (LayoutInflater) -> ChatVideoEditBinding {
	override fun invoke(inflater: LayoutInflater): ChatVideoEditBinding {
		// With a null parent and attachToRoot false, the root comes back detached and its root
		// layout params are not applied.
		val view = inflater.inflate(2131558444, null, false)
		// id of the view looked up last; named in the error if that view is missing
		var id = 2131361993
		// return@lookup leaves only this block, so a missing view falls through to the throw with
		// id naming the lookup that failed.
		run lookup@{
			val imageView1 = ViewLookup.findChildViewById(2131361993, view) as ImageView? ?: return@lookup
			id = 2131362001
			val textView1 = ViewLookup.findChildViewById(2131362001, view) as TextView? ?: return@lookup
			id = 2131362128
			val imageView2 = ViewLookup.findChildViewById(2131362128, view) as ImageView? ?: return@lookup
			id = 2131362131
			val textView2 = ViewLookup.findChildViewById(2131362131, view) as TextView? ?: return@lookup
			id = 2131362132
			val textView3 = ViewLookup.findChildViewById(2131362132, view) as TextView? ?: return@lookup
			id = 2131362381
			val inputText = ViewLookup.findChildViewById(2131362381, view) as EditText? ?: return@lookup
			id = 2131362440
			val progressIndicator = ViewLookup.findChildViewById(2131362440, view) as CircularProgressIndicator? ?: return@lookup
			id = 2131362441
			val frameLayout1 = ViewLookup.findChildViewById(2131362441, view) as FrameLayout? ?: return@lookup
			id = 2131362676
			val imageView3 = ViewLookup.findChildViewById(2131362676, view) as ImageView? ?: return@lookup
			id = 2131363114
			val layoutDeleteZone = ViewLookup.findChildViewById(2131363114, view) as LinearLayout? ?: return@lookup
			id = 2131363148
			// Only this view's presence is checked; the binding does not receive it.
			if (ViewLookup.findChildViewById(2131363148, view) as LinearLayout? == null) return@lookup
			id = 2131363500
			val linearLayout1 = ViewLookup.findChildViewById(2131363500, view) as LinearLayout? ?: return@lookup
			id = 2131363770
			val frameLayout2 = ViewLookup.findChildViewById(2131363770, view) as FrameLayout? ?: return@lookup
			id = 2131363774
			val linearLayout2 = ViewLookup.findChildViewById(2131363774, view) as LinearLayout? ?: return@lookup
			id = 2131363776
			val linearLayout3 = ViewLookup.findChildViewById(2131363776, view) as LinearLayout? ?: return@lookup
			id = 2131363800
			val playerView = ViewLookup.findChildViewById(2131363800, view) as PlayerView? ?: return@lookup
			// The root cast sits between lookups, so a root that is not a FrameLayout throws
			// ClassCastException after playerView is found and before the remaining lookups run.
			val root = view as FrameLayout
			id = 2131364079
			if (ViewLookup.findChildViewById(2131364079, view) as HorizontalScrollView? == null) return@lookup
			id = 2131364285
			val linearLayout4 = ViewLookup.findChildViewById(2131364285, view) as LinearLayout? ?: return@lookup
			id = 2131364359
			val trimBar = ViewLookup.findChildViewById(2131364359, view) as ChatVideoTrimBar? ?: return@lookup
			id = 2131364550
			// The view must exist, but only its presence is checked.
			if (ViewLookup.findChildViewById(2131364550, view) as TextView? == null) return@lookup
			id = 2131364551
			val textView4 = ViewLookup.findChildViewById(2131364551, view) as TextView? ?: return@lookup
			id = 2131364591
			val textView5 = ViewLookup.findChildViewById(2131364591, view) as TextView? ?: return@lookup
			id = 2131364592
			val textView6 = ViewLookup.findChildViewById(2131364592, view) as TextView? ?: return@lookup
			id = 2131364593
			val textView7 = ViewLookup.findChildViewById(2131364593, view) as TextView? ?: return@lookup
			id = 2131364594
			val textView8 = ViewLookup.findChildViewById(2131364594, view) as TextView? ?: return@lookup
			id = 2131365109
			val textView9 = ViewLookup.findChildViewById(2131365109, view) as TextView? ?: return@lookup
			id = 2131365125
			val textView10 = ViewLookup.findChildViewById(2131365125, view) as TextView? ?: return@lookup
			id = 2131365305
			// The last lookup stays a plain View, so no widget type is required.
			val divider: View = ViewLookup.findChildViewById(2131365305, view) ?: return@lookup
			// root fills two parameter slots, the first and the seventeenth, so both binding
			// fields refer to the same FrameLayout.
			return ChatVideoEditBinding(
				root, imageView1, textView1, imageView2,
				textView2, textView3, inputText, progressIndicator, frameLayout1,
				imageView3, layoutDeleteZone, linearLayout1, frameLayout2,
				linearLayout2, linearLayout3, playerView, root,
				linearLayout4, trimBar, textView4, textView5, textView6,
				textView7, textView8, textView9, textView10, divider
			)
		}
		// getResourceName throws Resources.NotFoundException for an id the resources do not know.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}
}
