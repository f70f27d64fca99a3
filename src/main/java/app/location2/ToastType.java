package app.location2;

/**
 * The look of a ToastHelper toast, picked by ordinal: NORMAL has no icon; the others pair a
 * background with their icon (the toast drawables in id order: normal, error, success, warning).
 */
public enum ToastType {
    NORMAL,
    SUCCESS,
    ERROR,
    WARNING
}
