package app.groupapply;

/**
 * One row of the group member grid: a Member, or the Invite or Remove button.
 */
public abstract class MemberListItem {
}
