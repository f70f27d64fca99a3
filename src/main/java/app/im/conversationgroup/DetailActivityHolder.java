package app.im.conversationgroup;

import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity;

/**
 * Holds the ConversationGroupDetailActivity passed in; a row tap opens its chat.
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
