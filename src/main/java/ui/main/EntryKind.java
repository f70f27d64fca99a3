package ui.main;

/** What an entry card opens: a main tab, a route path, the private space, the spirit entry, or "coming soon". */
public interface EntryKind {
}
