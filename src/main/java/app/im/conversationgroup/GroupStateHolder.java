/*
 * Holds one ImMainFragment2 reference, fixed at construction and exposed as state.
 */
package app.im.conversationgroup;

public final class GroupStateHolder {
  public final ImMainFragment2 state;

  public GroupStateHolder(ImMainFragment2 state) {
    this.state = state;
  }
}
