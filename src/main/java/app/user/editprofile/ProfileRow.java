package app.user.editprofile;

/**
 * One row of a profile card; ProfileCardBinder renders each kind (NavRowItem, CopyIdItem, ...).
 */
public interface ProfileRow {
}
