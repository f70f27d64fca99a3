package app.feed.moments;

/**
 * Activity-component marker that HiltActivityBase casts its generated component to for
 * FeedUserYouvisionVideoActivity; the screen has no injected fields, so it declares no members.
 */
public interface QualityListEntry {
}
