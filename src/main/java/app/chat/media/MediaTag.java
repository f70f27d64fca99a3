package app.chat.media;

/** Marker for the tagged values that media listeners pass around. */
public interface MediaTag {
}
