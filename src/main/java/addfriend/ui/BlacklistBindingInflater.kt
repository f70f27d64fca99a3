/*
 * Inflates the blacklist screen layout and wraps its views in an ActivityBlacklistBinding, the way
 * a view binding does. It is a function object from LayoutInflater to the binding, so it can be
 * passed wherever such a factory is expected. Each required child is looked up by ID, and a
 * missing one fails at once with a NullPointerException that names the resource.
 */
package addfriend.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.ixrivel.core.widget.IxrivelLoadingView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityBlacklistBinding

import app.ui.binding.EmptyStateBinding

object BlacklistBindingInflater :
	(LayoutInflater) -> ActivityBlacklistBinding {
	override fun invoke(layoutInflater: LayoutInflater): ActivityBlacklistBinding {
		// Inflated with no parent and not attached, so the caller must add the returned root to
		// its window or activity itself.
		val rootView: View = layoutInflater.inflate(R.layout.activity_blacklist, null, false)
		// The empty-state block is an included layout: it is found as a plain View and then
		// wrapped with EmptyStateBinding.bind.
		val viewId: View = ViewBindings.findChildViewById<View>(rootView, R.id.layoutEmpty)
			?: throw missingView(rootView, R.id.layoutEmpty)
		val emptyStateBinding: EmptyStateBinding = EmptyStateBinding.bind(viewId)
		val ixrivelLoadingView: IxrivelLoadingView =
			ViewBindings.findChildViewById<IxrivelLoadingView>(rootView, R.id.loadingView)
				?: throw missingView(rootView, R.id.loadingView)
		val recyclerView: RecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerView)
			?: throw missingView(rootView, R.id.recyclerView)
		val swipeRefreshLayout: SwipeRefreshLayout =
			ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefreshLayout)
				?: throw missingView(rootView, R.id.swipeRefreshLayout)
		val loadingListBinding: ActivityBlacklistBinding =
			ActivityBlacklistBinding(
				rootView as FrameLayout,
				emptyStateBinding,
				ixrivelLoadingView,
				recyclerView,
				swipeRefreshLayout
			)
		return loadingListBinding
	}

	/**
	 * Only builds the exception for the caller to throw, so each lookup reads as a single elvis
	 * expression.
	 */
	private fun missingView(rootView: View, id: Int): NullPointerException {
		val resourceName = rootView.resources.getResourceName(id)
		return NullPointerException("Missing required view with ID: " + resourceName)
	}
}
