/*
 * Handles the keyboard action key on search fields. Kinds 0 and 1 hand the event to the
 * private-space or public-space chat history search activity.
 */
package app.privatespace.chat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.mall.spirit.StockQuantitySheet;

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatHistorySearchActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatHistorySearchActivity;

/**
 * Any other kind reacts only to IME_ACTION_DONE, clearing focus and returning true to consume it.
 * Other actions return false, so default handling runs.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener { public final int kind; public SearchEditorActionListener(int k){this.kind=k;} @Override public final boolean onEditorAction(TextView v,int a,KeyEvent e){switch(kind){case 0:return PrivateSpaceChatHistorySearchActivity.onEditorEnterKey(v,a,e);case 1:return ChatHistorySearchActivity.onEditorEnterKey(v,a,e);default:{int defaultValue=StockQuantitySheet.DEFAULT_VALUE;if(a==EditorInfo.IME_ACTION_DONE){v.clearFocus();return true;}return false;}}}}
