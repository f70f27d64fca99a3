/*
 * Inflates the screen's ContentBinding from a LayoutInflater, as a reusable function object.
 */
package app.peldavan

import android.view.LayoutInflater
import ui.binding.ContentBinding

object NotificationListInflater : (LayoutInflater)->ContentBinding {

    override fun invoke(layoutInflater: LayoutInflater): ContentBinding {
        return ContentBinding.inflate(layoutInflater)
    }
}
