package app.media.preview;

/** One slide of the media preview pager: a RemoteSlide (image url) or a VideoSlide. */
public interface CallConfig {
}
