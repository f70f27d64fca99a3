package app.feed.city;

/**
 * Type the generated component is cast to in the city switch screen's inject(). It declares no members.
 */
public interface FeedCitySwitchComponent {
}
