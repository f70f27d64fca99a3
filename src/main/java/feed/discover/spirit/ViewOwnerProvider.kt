/*
 * Wraps an optional initializer as a () -> Any? function value whose behaviour depends on index.
 * Indexes 0 to 21 other than 9 return the initializer's result cast to ViewModelStoreOwner; index
 * 9 writes a preference, runs the initializer and returns Unit; any other index returns the
 * initializer's result as a List.
 */
package feed.discover.spirit

import androidx.lifecycle.ViewModelStoreOwner
import hashing.HashUtils
import app.im.notification.NotificationSettingsUtil
import javax.net.ssl.SSLPeerUnverifiedException

class ViewOwnerProvider(
    private val index: Int,
    private val initializer: (() -> Any?)?,
) : () -> Any? {
    /**
     * Index 9 has no branch here but falls into else, which does the same thing; a null
     * initializer throws NullPointerException, and a result that is not a ViewModelStoreOwner
     * makes the cast fail.
     */
    private fun getOwner(): ViewModelStoreOwner = when (index) {
        0 -> initializer!!.invoke() as ViewModelStoreOwner
        1 -> initializer!!.invoke() as ViewModelStoreOwner
        2 -> initializer!!.invoke() as ViewModelStoreOwner
        3 -> initializer!!.invoke() as ViewModelStoreOwner
        4 -> initializer!!.invoke() as ViewModelStoreOwner
        5 -> initializer!!.invoke() as ViewModelStoreOwner
        6 -> initializer!!.invoke() as ViewModelStoreOwner
        7 -> initializer!!.invoke() as ViewModelStoreOwner
        8 -> initializer!!.invoke() as ViewModelStoreOwner
        10 -> initializer!!.invoke() as ViewModelStoreOwner
        11 -> initializer!!.invoke() as ViewModelStoreOwner
        12 -> initializer!!.invoke() as ViewModelStoreOwner
        13 -> initializer!!.invoke() as ViewModelStoreOwner
        14 -> initializer!!.invoke() as ViewModelStoreOwner
        15 -> initializer!!.invoke() as ViewModelStoreOwner
        16 -> initializer!!.invoke() as ViewModelStoreOwner
        17 -> initializer!!.invoke() as ViewModelStoreOwner
        18 -> initializer!!.invoke() as ViewModelStoreOwner
        19 -> initializer!!.invoke() as ViewModelStoreOwner
        20 -> initializer!!.invoke() as ViewModelStoreOwner
        else -> initializer!!.invoke() as ViewModelStoreOwner
    }

    override operator fun invoke(): Any? = when (index) {
        0 -> getOwner()
        1 -> getOwner()
        2 -> getOwner()
        3 -> getOwner()
        4 -> getOwner()
        5 -> getOwner()
        6 -> getOwner()
        7 -> getOwner()
        8 -> getOwner()
        9 -> {
            // Reading the field makes sure the helper class is initialized
            NotificationSettingsUtil.initMarker
            // Passes AppHelper.prefs, the key and true to HashUtils.putBooleanPref before the
            // initializer runs.
            HashUtils.putBooleanPref(
                app.location2.AppHelper.prefs,
                "im_notification_permission_prompted",
                true
            )
            // Safe call: with a null initializer this branch still completes, and whatever the
            // initializer returns is discarded in favour of Unit.
            initializer?.invoke()
            Unit
        }
        10 -> getOwner()
        11 -> getOwner()
        12 -> getOwner()
        13 -> getOwner()
        14 -> getOwner()
        15 -> getOwner()
        16 -> getOwner()
        17 -> getOwner()
        18 -> getOwner()
        19 -> getOwner()
        20 -> getOwner()
        21 -> getOwner()
        else -> {
            try {
                // A result that is not a List makes the cast fail, while an
                // SSLPeerUnverifiedException raised inside the initializer yields an empty list
                // instead.
                initializer!!.invoke() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }
        }
    }
}
