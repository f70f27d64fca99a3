package app.chat.ui;

/**
 * Entry point of the view-location screen's activity component; no members are injected.
 */
public interface FeedbackFormBinding {
}
