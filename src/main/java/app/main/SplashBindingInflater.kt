package app.main

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ActivitySplashBinding
import com.ixrivel.app.R

/** Inflates activity_splash and binds its root and the privacy footer. */
object SplashBindingInflater : Function1<LayoutInflater, ActivitySplashBinding> {
    override fun invoke(inflater: LayoutInflater): ActivitySplashBinding {
        val root = inflater.inflate(R.layout.activity_splash, null, false)
        val footer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.footer)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.footer))
        return ActivitySplashBinding(root as FrameLayout, ActivitySplashBinding.Footer(footer))
    }
}
