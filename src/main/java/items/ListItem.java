package items;

/** A row of a list. */
public interface ListItem {
}
