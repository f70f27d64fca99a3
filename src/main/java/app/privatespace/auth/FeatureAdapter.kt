/*
 * Shows each PrivateSpaceOnboardFeature in items as one image page: onCreateViewHolder inflates
 * the page into an OnboardBannerViewHolder and onBindViewHolder sets its icon from the item's
 * bannerRes. The adapter never fills items or notifies changes itself.
 */
package app.privatespace.auth

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FeatureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<PrivateSpaceOnboardFeature>()
    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as OnboardBannerViewHolder).iconView.setImageResource(item.bannerRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558865, parent, false)
        return OnboardBannerViewHolder(view as ViewGroup)
    }
}
