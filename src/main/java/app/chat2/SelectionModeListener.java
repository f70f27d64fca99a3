/*
 * Callback for selection mode changes, reporting whether the mode is active, the selected and
 * selectable counts, and whether all are selected.
 */
package app.chat2;

public interface SelectionModeListener {
    void onSelectionModeChanged(boolean active, int selectedCount, int totalSelectableCount, boolean allSelected);
}
