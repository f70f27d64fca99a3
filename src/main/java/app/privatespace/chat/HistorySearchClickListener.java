/*
 * Sends clicks on the private-space chat history search screen to the activity's static handlers.
 * Kind 0 calls the back handler and any other kind the cancel handler, passing the activity and
 * the clicked view.
 */
package app.privatespace.chat;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatHistorySearchActivity;

public final class HistorySearchClickListener implements View.OnClickListener { public final int kind; public final PrivateSpaceChatHistorySearchActivity activity; public HistorySearchClickListener(PrivateSpaceChatHistorySearchActivity a,int k){this.activity=a;this.kind=k;} @Override public final void onClick(View v){switch(kind){case 0:PrivateSpaceChatHistorySearchActivity.onBackClicked(activity,v);break;default:PrivateSpaceChatHistorySearchActivity.onCancelClicked(activity,v);break;}}}
