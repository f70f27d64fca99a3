package app.user.tags

/**
 * The profile tag groups, in tab order. WINE and TEA allow several picks between them.
 */
enum class TagCategory {
    WINE,
    TEA,
    INTEREST;

    companion object {
        @JvmField
        val ENTRIES: AbstractList<TagCategory> = entries as AbstractList<TagCategory>

        val multiSelectCategories: List<TagCategory> = listOf(WINE, TEA)
    }
}
