/*
 * Empty marker interface; the select-mute-members base casts its generated component to it.
 */
package app.privatespace.group;

public interface SelectMuteMembersComponent {
}
