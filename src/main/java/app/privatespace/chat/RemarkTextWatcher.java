/*
 * Keeps the remark input within its length limit, then refreshes the counter, clear control and
 * save state after each edit.
 */
package app.privatespace.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceRemarkActivity;

/**
 * Deleting the excess re-enters afterTextChanged, whose second pass finds 16 characters and only
 * refreshes. Truncating first means the refreshes never see 17 or more.
 */
public final class RemarkTextWatcher implements TextWatcher { public final PrivateSpaceRemarkActivity activity; public RemarkTextWatcher(PrivateSpaceRemarkActivity a){this.activity=a;} @Override public void beforeTextChanged(CharSequence s,int start,int count,int after){} @Override public void onTextChanged(CharSequence s,int start,int count,int after){} @Override public void afterTextChanged(Editable s){if(s==null)return;/* remarks are capped at 16 characters */if(s.length()>16){s.delete(16,s.length());}activity.refreshCounter();activity.refreshClearVisibility();activity.refreshSaveState();}}
