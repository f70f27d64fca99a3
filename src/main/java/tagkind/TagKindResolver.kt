package tagkind

import app.user.tags.TagCategory

/** Sorts a tea/wine tag by its name: the wine marker wins, and a name with neither marker counts as tea. */
object TagKindResolver {
    @JvmStatic
    fun getKindOf(name: String): TagCategory = when {
        name.contains("\u9152") -> TagCategory.WINE
        name.contains("\u8336") -> TagCategory.TEA
        else -> TagCategory.TEA
    }
}
