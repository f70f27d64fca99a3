package app.im.conversationgroup;

import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity;

/**
 * Only holds the ConversationGroupDetailActivity passed in; it has no behaviour of its own.
 */
public final class DetailActivityHolder {
  public final ConversationGroupDetailActivity activity;

  public DetailActivityHolder(ConversationGroupDetailActivity activity) {
    this.activity = activity;
  }

  public final void onItemClick(com.ixrivel.feature.im.model.ImMessage item) {
    app.util3.ConversationRouter.openConversation(activity, item);
  }
}
