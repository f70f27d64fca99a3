/*
 * Collects flow emissions for the private-space chat info screen and writes them into the
 * activity's fields and bound views, with the kind given at construction choosing the handler.
 * Kind 0 takes a ProfileState and fills the peer id, label, remark, nickname and avatar, plus the
 * name, remark and avatar views. Kind 1 takes a ConversationSwitchState and sets the cached mute,
 * pin and blacklist flags, their switches and the mute icon. Every other kind expects a Boolean
 * and passes it to handleToggleResult. Every path returns Unit.INSTANCE.
 */
package app.privatespace.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.location2.MediaPermissionHelper;
import app.location2.ToastHelper;
import text.StringUtils;

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity;

import java.lang.ref.WeakReference;

/**
 * In handleToggleResult, kinds 2, 3 and 4 act on the mute, pin and blacklist switches. On true,
 * the switch's current checked state is copied into the activity's cached flag; on false, the
 * switch is flipped back and a message is shown, leaving the flag unchanged. Kind 5 only shows one
 * of two messages picked by the flag. Any other kind shows a message and, on true, sets result -1
 * (Activity.RESULT_OK) and finishes. In emit, a blank nickname or display name falls back to
 * peerName, a blank remark shows a placeholder string, and a blank avatar URL shows the default
 * drawable. A null Boolean fails when unboxed.
 */
public final class ChatInfoStateCollector implements FlowCollector { public final int kind; public final PrivateSpaceChatInfoActivity activity; public ChatInfoStateCollector(PrivateSpaceChatInfoActivity a,int k){this.activity=a;this.kind=k;} public final Object handleToggleResult(boolean b){switch(kind){case 2:{if(b){activity.muteChecked=PrivateSpaceChatInfoActivity.access$getBinding(activity).muteSwitch.getChecked();}else{PrivateSpaceChatInfoActivity.access$getBinding(activity).muteSwitch.setChecked(!PrivateSpaceChatInfoActivity.access$getBinding(activity).muteSwitch.getChecked());WeakReference lastToast=ToastHelper.currentToast;ToastHelper.showMessage(activity,activity.getString(2131952916));}return Unit.INSTANCE;}case 3:{if(b){activity.pinChecked=PrivateSpaceChatInfoActivity.access$getBinding(activity).pinSwitch.getChecked();}else{PrivateSpaceChatInfoActivity.access$getBinding(activity).pinSwitch.setChecked(!PrivateSpaceChatInfoActivity.access$getBinding(activity).pinSwitch.getChecked());WeakReference lastToast=ToastHelper.currentToast;ToastHelper.showMessage(activity,activity.getString(2131952969));}return Unit.INSTANCE;}case 4:{if(b){activity.blacklistChecked=PrivateSpaceChatInfoActivity.access$getBinding(activity).blacklistSwitch.getChecked();}else{PrivateSpaceChatInfoActivity.access$getBinding(activity).blacklistSwitch.setChecked(!PrivateSpaceChatInfoActivity.access$getBinding(activity).blacklistSwitch.getChecked());WeakReference lastToast=ToastHelper.currentToast;ToastHelper.showMessage(activity,activity.getString(2131952357));}return Unit.INSTANCE;}case 5:{WeakReference lastToast=ToastHelper.currentToast;int s=b?2131952602:2131952601;ToastHelper.showMessage(activity,activity.getString(s));return Unit.INSTANCE;}default:if(b){WeakReference lastToast=ToastHelper.currentToast;ToastHelper.showMessage(activity,activity.getString(2131953247));activity.setResult(-1);activity.finish();}else{WeakReference lastToast=ToastHelper.currentToast;ToastHelper.showMessage(activity,activity.getString(2131953244));}return Unit.INSTANCE;}}public Object emit(Object obj,Continuation c){Unit result=Unit.INSTANCE;switch(kind){case 0:ProfileState state=(ProfileState)obj;activity.peerUserId=state.peerUserId;activity.currentLabelId=state.labelId;String remarkText=state.remark;activity.currentRemark=remarkText;String nicknameText=state.nickname;activity.currentNickname=StringUtils.isBlank(nicknameText)?activity.peerName:nicknameText;String avatarUrl=state.avatarUrl;activity.currentPeerAvatar=avatarUrl;PrivateSpaceChatInfoActivity.access$getBinding(activity).nameView.setText(StringUtils.isBlank(state.displayName)?activity.peerName:state.displayName);TextView remarkView=PrivateSpaceChatInfoActivity.access$getBinding(activity).remarkView;if(StringUtils.isBlank(remarkText)){remarkText=activity.getString(2131952831);}remarkView.setText(remarkText);if(!StringUtils.isBlank(avatarUrl)){PrivateSpaceChatInfoActivity chatActivity=activity;ImageView avatarView=PrivateSpaceChatInfoActivity.access$getBinding(chatActivity).avatarView;MediaPermissionHelper.loadCenterCropImageDefaults(chatActivity,state.avatarUrl,avatarView,2131232122,2131232122,32);}else{PrivateSpaceChatInfoActivity.access$getBinding(activity).avatarView.setImageResource(2131232122);}break;case 1:ConversationSwitchState switchState=(ConversationSwitchState)obj;activity.muteChecked=switchState.muted;activity.pinChecked=switchState.pinned;activity.blacklistChecked=switchState.blacklisted;PrivateSpaceChatInfoActivity.access$getBinding(activity).muteIcon.setVisibility(switchState.muted? View.VISIBLE : View.GONE);PrivateSpaceChatInfoActivity.access$getBinding(activity).muteSwitch.setChecked(switchState.muted);PrivateSpaceChatInfoActivity.access$getBinding(activity).pinSwitch.setChecked(switchState.pinned);PrivateSpaceChatInfoActivity.access$getBinding(activity).blacklistSwitch.setChecked(switchState.blacklisted);break;case 2:return handleToggleResult(((Boolean)obj).booleanValue());case 3:return handleToggleResult(((Boolean)obj).booleanValue());case 4:return handleToggleResult(((Boolean)obj).booleanValue());case 5:return handleToggleResult(((Boolean)obj).booleanValue());default:return handleToggleResult(((Boolean)obj).booleanValue());}return result;}}
