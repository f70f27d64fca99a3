/*
 * Marker interface that makes a UI item a list item, with no members of its own.
 */
package app.ui.base;

import items.ListItem;

public interface BaseItem extends ListItem {
}
