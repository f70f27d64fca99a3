/*
 * Runs the address event collection only while the activity is at least started, cancelling it on
 * stop and restarting it on start.
 */
package app.mall.address2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.address.MallAddShippingAddressActivity

suspend fun launchAddressEventCollection(activity: MallAddShippingAddressActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) { collectAddressEvents(activity) }
}
