/*
 * Empty interface. PhoneContactsFriendsActivityBase casts its generated component to it.
 */
package addfriend.ui;

public interface PhoneContactsComponent {
}
