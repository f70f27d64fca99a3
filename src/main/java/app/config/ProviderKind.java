package app.config;

/** Kinds of file-server providers; ServerUrlBuilder reads values() while the files host is fixed. */
public enum ProviderKind {
}
