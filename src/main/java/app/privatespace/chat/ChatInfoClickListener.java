/*
 * Sends a click on the private-space chat info screen to one of the activity's static handlers.
 * The handler is picked by the kind fixed at construction, so one listener class serves several
 * views.
 */
package app.privatespace.chat;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity;

/**
 * Kinds 0 to 4 call the remark, history search, remove friend, complaint and remove private friend
 * handlers. Any other value falls to the back handler.
 */
public final class ChatInfoClickListener implements View.OnClickListener { public final int kind; public final PrivateSpaceChatInfoActivity activity; public ChatInfoClickListener(PrivateSpaceChatInfoActivity a,int k){this.activity=a;this.kind=k;} @Override public final void onClick(View v){switch(kind){case 0:PrivateSpaceChatInfoActivity.onRemarkClick(activity,v);break;case 1:PrivateSpaceChatInfoActivity.openChatHistorySearch(activity,v);break;case 2:PrivateSpaceChatInfoActivity.onRemoveFriendClick(activity,v);break;case 3:PrivateSpaceChatInfoActivity.onComplaintClick(activity,v);break;case 4:PrivateSpaceChatInfoActivity.onRemovePrivateFriendClick(activity,v);break;default:PrivateSpaceChatInfoActivity.onBackClick(activity,v);}}}
