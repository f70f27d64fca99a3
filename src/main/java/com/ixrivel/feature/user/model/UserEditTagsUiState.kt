/*
 * Holds the tag-editing screen's state: the selected tag ids for each category, each category's
 * tag catalog, and one drinking-capacity choice matched by name. Selected tags are resolved
 * against the catalogs in catalog order. They are then turned into wine/tea and interest strings,
 * which hasChanges compares with the initial values to detect edits.
 */
package com.ixrivel.feature.user.model

import com.ixrivel.core.model.UserTag
import app.user.tags.TagCategory
import app.user.tags.TagUtils

data class UserEditTagsUiState(
    val activeCategory: TagCategory = TagCategory.WINE,
    val selectedByCategory: Map<TagCategory, LinkedHashSet<Long>> = emptyMap(),
    val catalogs: Map<TagCategory, List<UserTag>> = emptyMap(),
    val drinkingCapacityOptions: List<UserTag> = emptyList(),
    val selectedDrinkingCapacity: String = "",
    val displayedCollapsed: Boolean = true,
    val initialTeaWineValue: String = "",
    val initialHobbyValue: String = "",
    val initialDrinkingCapacity: String = "",
    val isLoadingCatalog: Boolean = false,
) {
    /**
     * A category with no entry yields an empty set, so callers never deal with null.
     */
    fun selectedIn(category: TagCategory): Set<Long> = selectedByCategory[category].orEmpty()

    // Catalog tags of the given categories that are selected, in catalog order.
    private fun selectedTagsIn(vararg categories: TagCategory): List<UserTag> {
        val result = ArrayList<UserTag>()
        // Categories are appended in argument order, and within each category catalog order wins
        // over selection order; selected ids missing from the catalog are dropped.
        for (c in categories) {
            val selected = selectedIn(c)
            (catalogs[c].orEmpty()).filterTo(result) { t -> selected.contains(t.id) }
        }
        return result
    }

    /**
     * The order is wine, then tea, then the drinking-capacity tag if it matches, then interests;
     * e.g. wine {1}, tea {5}, a matching capacity X and interest {9} give [1, 5, X, 9].
     */
    fun allSelectedOrdered(): List<UserTag> {
        val multi = selectedTagsIn(TagCategory.WINE, TagCategory.TEA)
        val single = selectedDrinkingCapacityTag()
        val interest = selectedTagsIn(TagCategory.INTEREST)
        return buildList {
            addAll(multi)
            if (single != null) add(single)
            addAll(interest)
        }
    }

    fun multiSelectedCount(): Int = TagCategory.multiSelectCategories.sumOf { t -> selectedIn(t).size }

    /**
     * Re-selecting exactly the original tags rebuilds equal strings, so that state counts as
     * unchanged.
     */
    fun hasChanges(): Boolean =
        run { teaWineValue() != initialTeaWineValue } ||
            run { hobbyValue() != initialHobbyValue } ||
            selectedDrinkingCapacity != initialDrinkingCapacity

    fun teaWineValue(): String {
        val sep = TagUtils.SEPARATOR_PATTERN
        return TagUtils.joinNonEmpty(selectedTagsIn(TagCategory.WINE, TagCategory.TEA).map { it.tagName })
    }

    fun hobbyValue(): String {
        val sep = TagUtils.SEPARATOR_PATTERN
        return TagUtils.joinNonEmpty(selectedTagsIn(TagCategory.INTEREST).map { it.tagName })
    }

    fun selectedDrinkingCapacityTag(): UserTag? {
        // Both sides are trimmed before comparing; a blank choice or one with no matching option
        // gives null.
        val key = selectedDrinkingCapacity.trim()
        if (key.isEmpty()) return null
        return drinkingCapacityOptions.firstOrNull { it.tagName.trim() == key }
    }
}
