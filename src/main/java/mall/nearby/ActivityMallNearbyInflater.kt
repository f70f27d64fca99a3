/*
 * Exposes the binding's inflate method as a function from LayoutInflater to binding.
 */
package mall.nearby

import android.view.LayoutInflater
import databinding.ActivityMallNearbyBinding

internal val INFLATER: (LayoutInflater) -> ActivityMallNearbyBinding = ActivityMallNearbyBinding::inflate
