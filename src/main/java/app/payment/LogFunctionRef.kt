package app.payment

import app.location2.Logger2

/** [Logger2] functions passed around as (tag, message) callbacks. */
internal val warnLogRef: (String, String) -> Unit = Logger2::w
/**
 * Both take the tag first, then the message, matching Logger2's w and d.
 */
internal val debugLogRef: (String, String) -> Unit = Logger2::d
