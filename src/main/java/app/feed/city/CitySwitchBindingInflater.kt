package app.feed.city

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrivel.R
import com.ixrivel.feature_feed.databinding.ActivityFeedDiscoverCitySwitchBinding

/**
 * Inflates [ActivityFeedDiscoverCitySwitchBinding] and fails with the resource name of the first
 * required view that is missing.
 */
object CitySwitchBindingInflater : (LayoutInflater) -> ActivityFeedDiscoverCitySwitchBinding {
    override fun invoke(inflater: LayoutInflater): ActivityFeedDiscoverCitySwitchBinding {
        val root = inflater.inflate(R.layout.activity_feed_discover_city_switch, null, false)
        var missingId = R.id.iv_city_switch_back
        val ivBack = ViewBindings.findChildViewById<ImageView>(root, missingId)
        if (ivBack != null) {
            missingId = R.id.et_city_search
            val etSearch = ViewBindings.findChildViewById<EditText>(root, missingId)
            if (etSearch != null) {
                missingId = R.id.iv_clear_search
                val ivClearSearch = ViewBindings.findChildViewById<ImageView>(root, missingId)
                if (ivClearSearch != null) {
                    missingId = R.id.tv_cancel_search
                    val tvCancelSearch = ViewBindings.findChildViewById<TextView>(root, missingId)
                    if (tvCancelSearch != null) {
                        missingId = R.id.rv_city_list
                        val rvCity = ViewBindings.findChildViewById<RecyclerView>(root, missingId)
                        if (rvCity != null) {
                            return ActivityFeedDiscoverCitySwitchBinding(
                                root as LinearLayout, ivBack, etSearch, ivClearSearch, tvCancelSearch, rvCity,
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
