package app.handlers;

/**
 * Takes one item handed over as Object; the implementer casts it (UriConsumer takes a Uri).
 */
public interface ItemHandler {
    void handle(Object o);
}
