/*
 * One callable with two roles chosen by index. Index 0 fills a PopMenuBuilder with the add-friend
 * and import-group items. Any other index treats its argument as the anchor View and shows the
 * default popup, passing an index-0 instance as the builder callback.
 */
package privatespace

import android.view.View
import app.base.PopMenuBuilder
import app.util3.PopupHelper

class ShowPopMenuLambda(
    private val index: Int,
    private val fragment: PrivateSpaceContactsFragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                (p1 as PopMenuBuilder).apply {
                    // These item indexes match MenuItemAction's: 0 opens add-friend, and 1 opens
                    // the import-group screen.
                    addItem(fragment.getString(R.string.im_contact_add_friend), R.drawable.ic_contacts_add_friend, MenuItemAction(0, fragment))
                    addItem(fragment.getString(R.string.im_contact_import_group), R.drawable.ic_contacts_import_group, MenuItemAction(1, fragment))
                }
            }

            else -> PopupHelper.showDefaultPopup(p1 as View, ShowPopMenuLambda(0, fragment))
        }
    }
}
