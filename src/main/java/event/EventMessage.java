package event;

/** An event that carries one message text; DaoUtils.postNewMessage posts it. */
public final class EventMessage {
    public final String message;

    public EventMessage(String message) {
        this.message = message;
    }
}
