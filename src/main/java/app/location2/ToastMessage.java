package app.location2;

/** A one-off message a ViewModel sends for the screen to show as a toast: a TextMessage or a ResourceText. */
public abstract class ToastMessage {
}
