package addfriend.ui;

/**
 * Injector marker of the message favourites screen: MessageFavoritesActivityBase casts its activity
 * component to it. The screen has no injected fields, so it declares no methods.
 */
public interface MessageFavoritesComponent {
}
