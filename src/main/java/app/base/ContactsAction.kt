package app.base

/** An item picked from the IM "+" popup menu (see MenuErrorAction); DefaultSheet is "add friend". */
abstract class ContactsAction

object CreateGroupAction : ContactsAction()

object ScanAction : ContactsAction()
