package app.chat.ui;

/** Injector marker of ChatDetailActivity (its base casts the activity component to it). */
public interface CartDeleteContinuation {
}
