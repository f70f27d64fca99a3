package app.main

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ActivityMainBinding
import com.ixrivel.app.R

/** Inflates activity_main and binds the container, the bottom bar and its tabs, and the FAB. */
object MainBindingInflater : Function1<LayoutInflater, ActivityMainBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding {
        val root = inflater.inflate(R.layout.activity_main, null, false)
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        return ActivityMainBinding(
            root as ConstraintLayout, find(R.id.fragment_container), find(R.id.bottom_nav_bar), find(R.id.tab_im),
            find(R.id.tab_feed), find(R.id.tab_mall), find(R.id.tab_mine), find(R.id.im_badge), find(R.id.main_fab),
        )
    }
}
