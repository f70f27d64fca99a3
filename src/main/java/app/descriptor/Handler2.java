package app.descriptor;

/** Encoder of an object's fields into a ChainContext. */
public interface Handler2 extends Encoder {
}
