/*
 * Inflates a layout resource with no parent and binds its child views into a ChatImageEditBinding,
 * failing fast when any required child is absent. The single invoke looks up view ids in a fixed
 * sequence inside a labeled run block. Each lookup goes through ViewLookup.findChildViewById and
 * is cast to the expected widget type, and a null result leaves the block early. The mutable id
 * follows the current lookup, so the exception after the block names the missing view. Only a pass
 * that finds every view reaches the constructor, whose argument order must match
 * ChatImageEditBinding's parameters.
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
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.ChatImageEditBinding
import views.ViewLookup
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditView

/**
 * The object has no fields, so one instance can serve any number of calls and be passed wherever a
 * (LayoutInflater) -> ChatImageEditBinding function is expected.
 */
object ChatImageEditBindingInflater : (LayoutInflater) -> ChatImageEditBinding {
	override fun invoke(inflater: LayoutInflater): ChatImageEditBinding {
		// With a null parent and attachToRoot false, the inflated root is returned detached and
		// its root layout params are not applied.
		val view = inflater.inflate(2131558438, null, false)
		// id of the view looked up last; named in the error if that view is missing
		var id = 2131361949
		// Each ?: return@lookup leaves only this run block, not invoke, so control falls through
		// to the throw below with id still holding the id that failed.
		run lookup@{
			// The safe-typed cast still throws ClassCastException if a found view has another
			// type; only a null result takes the missing-view path.
			val linearLayout1 = ViewLookup.findChildViewById(2131361949, view) as LinearLayout? ?: return@lookup
			id = 2131361970
			val imageView1 = ViewLookup.findChildViewById(2131361970, view) as ImageView? ?: return@lookup
			id = 2131361993
			val imageView2 = ViewLookup.findChildViewById(2131361993, view) as ImageView? ?: return@lookup
			id = 2131362009
			val imageView3 = ViewLookup.findChildViewById(2131362009, view) as ImageView? ?: return@lookup
			id = 2131362060
			val imageView4 = ViewLookup.findChildViewById(2131362060, view) as ImageView? ?: return@lookup
			id = 2131362061
			val imageView5 = ViewLookup.findChildViewById(2131362061, view) as ImageView? ?: return@lookup
			id = 2131362062
			val imageView6 = ViewLookup.findChildViewById(2131362062, view) as ImageView? ?: return@lookup
			id = 2131362128
			val imageView7 = ViewLookup.findChildViewById(2131362128, view) as ImageView? ?: return@lookup
			id = 2131362300
			val editView = ViewLookup.findChildViewById(2131362300, view) as ChatImageEditView? ?: return@lookup
			id = 2131362381
			val inputText = ViewLookup.findChildViewById(2131362381, view) as EditText? ?: return@lookup
			id = 2131362887
			val redoButton = ViewLookup.findChildViewById(2131362887, view) as ImageView? ?: return@lookup
			id = 2131363004
			val undoButton = ViewLookup.findChildViewById(2131363004, view) as ImageView? ?: return@lookup
			id = 2131363069
			val linearLayout2 = ViewLookup.findChildViewById(2131363069, view) as LinearLayout? ?: return@lookup
			id = 2131363114
			val layoutDeleteZone = ViewLookup.findChildViewById(2131363114, view) as LinearLayout? ?: return@lookup
			id = 2131363147
			val frameLayout = ViewLookup.findChildViewById(2131363147, view) as FrameLayout? ?: return@lookup
			id = 2131363148
			// Only this view's presence is checked; it is not passed to the binding.
			if (ViewLookup.findChildViewById(2131363148, view) as LinearLayout? == null) return@lookup
			id = 2131363276
			val linearLayout3 = ViewLookup.findChildViewById(2131363276, view) as LinearLayout? ?: return@lookup
			id = 2131363500
			val linearLayout4 = ViewLookup.findChildViewById(2131363500, view) as LinearLayout? ?: return@lookup
			id = 2131363514
			if (ViewLookup.findChildViewById(2131363514, view) as LinearLayout? == null) return@lookup
			id = 2131364053
			val scrollView = ViewLookup.findChildViewById(2131364053, view) as HorizontalScrollView? ?: return@lookup
			id = 2131364079
			if (ViewLookup.findChildViewById(2131364079, view) as HorizontalScrollView? == null) return@lookup
			id = 2131364285
			val linearLayout5 = ViewLookup.findChildViewById(2131364285, view) as LinearLayout? ?: return@lookup
			id = 2131364430
			val textView1 = ViewLookup.findChildViewById(2131364430, view) as TextView? ?: return@lookup
			id = 2131364522
			val textView2 = ViewLookup.findChildViewById(2131364522, view) as TextView? ?: return@lookup
			id = 2131364591
			val textView3 = ViewLookup.findChildViewById(2131364591, view) as TextView? ?: return@lookup
			id = 2131364592
			val textView4 = ViewLookup.findChildViewById(2131364592, view) as TextView? ?: return@lookup
			id = 2131364593
			val textView5 = ViewLookup.findChildViewById(2131364593, view) as TextView? ?: return@lookup
			id = 2131364594
			val textView6 = ViewLookup.findChildViewById(2131364594, view) as TextView? ?: return@lookup
			id = 2131365109
			val textView7 = ViewLookup.findChildViewById(2131365109, view) as TextView? ?: return@lookup
			id = 2131365305
			// The last lookup is kept as a plain View, so any view type is accepted here.
			val divider: View = ViewLookup.findChildViewById(2131365305, view) ?: return@lookup
			// The root cast happens only after every child is found; a root that is not a
			// ConstraintLayout throws ClassCastException instead of the missing-view error.
			return ChatImageEditBinding(
				view as ConstraintLayout,
				linearLayout1, imageView1, imageView2, imageView3, imageView4,
				imageView5, imageView6, imageView7, editView, inputText, redoButton,
				undoButton, linearLayout2, layoutDeleteZone, frameLayout,
				linearLayout3, linearLayout4, scrollView, linearLayout5,
				textView1, textView2, textView3, textView4, textView5,
				textView6, textView7, divider
			)
		}
		// getResourceName throws Resources.NotFoundException if the id is unknown to the
		// resources, which would replace the NullPointerException below.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}
}
