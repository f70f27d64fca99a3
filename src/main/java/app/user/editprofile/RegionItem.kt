package app.user.editprofile

/** One row of the region list: its name, an optional status label and whether a row follows it. */
data class RegionItem(val name: String, val status: String?, val hasNext: Boolean)
