package dialog

/** The remove-private-friend sheet under the name the chat info screen uses. */
typealias PrivateSpaceRemovePrivateFriendBottomSheetDialog = im.privatespace.contact.PrivateSpaceHintSheet
