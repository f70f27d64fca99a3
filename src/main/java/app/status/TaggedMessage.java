/*
 * Pairs a message with an int kind: the two factories set kind 1 or 2, while the constructor
 * leaves kind 0 for any variant.
 */
package app.status;

public final class TaggedMessage {

  public int kind;

  public String message;

  /**
   * Variant 1 also sets message to null explicitly.
   */
  public TaggedMessage(int variant) {
    if (variant != 1) {
      kind = 0;
      return;
    }
    kind = 0;
    message = null;
  }

  public static TaggedMessage ofKindOne(String message) {
    TaggedMessage wrapper = new TaggedMessage(0);
    wrapper.kind = 1;
    wrapper.message = message;
    return wrapper;
  }

  public static TaggedMessage ofKindTwo(String message) {
    TaggedMessage wrapper = new TaggedMessage(0);
    wrapper.kind = 2;
    wrapper.message = message;
    return wrapper;
  }
}
