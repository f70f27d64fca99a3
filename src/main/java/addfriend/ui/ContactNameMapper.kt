/*
 * Function value that maps a phone-contact friend item to its contact name.
 */
package addfriend.ui

import com.ixrivel.feature.im.model.PhoneContactFriendItem

internal val ContactNameMapper: (PhoneContactFriendItem) -> String = { item ->
    item.contactName
}
