/*
 * Inflates the phone-contacts friends screen and collects its views into an
 * ActivityPhoneContactsFriendsBinding. It does so by hand, with one required lookup per view ID.
 * It is a function object from LayoutInflater to the binding, so screens can pass it as their
 * binding factory. Every lookup either returns the typed child or throws a NullPointerException
 * that carries the missing resource's name. That makes a layout that lacks any expected ID fail at
 * inflation rather than later, when the view is used.
 */
package addfriend.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.ixrivel.core.widget.IxrivelLoadingView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityPhoneContactsFriendsBinding

import app.ui.binding.IncludeTitleBarBinding

object ContactsFriendsBindingInflater :
	(LayoutInflater) -> ActivityPhoneContactsFriendsBinding {
	override fun invoke(layoutInflater: LayoutInflater): ActivityPhoneContactsFriendsBinding {
		// Inflated without a parent or attachment; the caller adds the root to the screen.
		val rootView: View = layoutInflater.inflate(R.layout.activity_phone_contacts_friends, null, false)
		// btnAddFriend is looked up as a TextView, so the layout element must be a TextView or one
		// of its subclasses, or the assignment fails.
		val textView: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.btnAddFriend)
			?: throw missingView(rootView, R.id.btnAddFriend)
		val imageView: ImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivBack)
			?: throw missingView(rootView, R.id.ivBack)
		val frameLayout: FrameLayout =
			ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.layoutContentContainer)
				?: throw missingView(rootView, R.id.layoutContentContainer)
		val linearLayout: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.layoutEmpty)
			?: throw missingView(rootView, R.id.layoutEmpty)
		val linearLayout2: LinearLayout =
			ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.layoutFriendsTab)
				?: throw missingView(rootView, R.id.layoutFriendsTab)
		val linearLayout3: LinearLayout =
			ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.layoutGroupsTab)
				?: throw missingView(rootView, R.id.layoutGroupsTab)
		val ixrivelLoadingView: IxrivelLoadingView =
			ViewBindings.findChildViewById<IxrivelLoadingView>(rootView, R.id.loadingViewContacts)
				?: throw missingView(rootView, R.id.loadingViewContacts)
		val recyclerView: RecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvContacts)
			?: throw missingView(rootView, R.id.rvContacts)
		val swipeRefreshLayout: SwipeRefreshLayout =
			ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefreshLayout)
				?: throw missingView(rootView, R.id.swipeRefreshLayout)
		// The title bar is an included layout; bind checks that the include holds the views
		// IncludeTitleBarBinding expects and throws if one is absent.
		val titleBar: View = ViewBindings.findChildViewById<View>(rootView, R.id.titleBar)
			?: throw missingView(rootView, R.id.titleBar)
		// The returned binding is not kept, and the constructor below takes no title bar argument.
		IncludeTitleBarBinding.bind(titleBar)
		// The tab labels and the two badge or count texts are all TextViews, found the same way as
		// the views above.
		val textView2: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.tabFriends)
			?: throw missingView(rootView, R.id.tabFriends)
		val textView3: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.tabGroups)
			?: throw missingView(rootView, R.id.tabGroups)
		val textView4: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvGroupRequestBadge)
			?: throw missingView(rootView, R.id.tvGroupRequestBadge)
		val textView5: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvRequestCount)
			?: throw missingView(rootView, R.id.tvRequestCount)
		// Arguments are positional, and several share a type: three LinearLayouts and five
		// TextViews. Swapping two of the same type would still compile but wire the wrong view.
		// The order follows the IDs alphabetically: btnAddFriend, ivBack, layoutContentContainer,
		// layoutEmpty, layoutFriendsTab and so on.
		val activityBinding: ActivityPhoneContactsFriendsBinding =
			ActivityPhoneContactsFriendsBinding(
				rootView as LinearLayout,
				textView,
				imageView,
				frameLayout,
				linearLayout,
				linearLayout2,
				linearLayout3,
				ixrivelLoadingView,
				recyclerView,
				swipeRefreshLayout,
				textView2,
				textView3,
				textView4,
				textView5
			)
		return activityBinding
	}

	/**
	 * Builds the exception without throwing it; the caller throws it.
	 */
	private fun missingView(rootView: View, id: Int): NullPointerException {
		val resourceName = rootView.resources.getResourceName(id)
		return NullPointerException("Missing required view with ID: " + resourceName)
	}
}
