/*
 * Reacts to remark editor flow emissions. Kind 0 ignores the value and refreshes the save state;
 * any other kind treats the value as a Boolean flag.
 */
package app.privatespace.chat;

import android.text.Editable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.location2.ToastHelper;
import text.StringUtils;

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceRemarkActivity;

import java.lang.ref.WeakReference;

/**
 * On true, the input text (empty if the Editable is null) is trimmed and passed to
 * finishWithRemark. On false, a message is shown and the screen stays open.
 */
public final class RemarkStateCollector implements FlowCollector { public final int kind; public final PrivateSpaceRemarkActivity activity; public RemarkStateCollector(PrivateSpaceRemarkActivity a,int k){this.activity=a;this.kind=k;} @Override public Object emit(Object value,Continuation c){Unit result=Unit.INSTANCE;switch(kind){case 0:activity.refreshSaveState();break;default:boolean saved=((Boolean)value).booleanValue();if(saved){Editable ed=activity.getBinding().remarkInput.getText();String text=ed!=null?ed.toString():null;if(text==null)text="";activity.finishWithRemark(StringUtils.trim(text).toString());}else{WeakReference lastToast=ToastHelper.currentToast;ToastHelper.showMessage(activity,activity.getString(2131953239));}}return result;}}
