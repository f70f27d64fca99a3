/*
 * Collects flow values for the chat detail screen; the mode fixed at construction decides what
 * each value is and which ChatDetailViewModel state it changes. Mode 0 turns an outbound send
 * failure into a toast, and mode 1 throttles upload progress into uploadProgressFlow. Mode 2
 * reacts to a new message list, mode 4 to a conversation update, and modes 3 and 5 pass pairs to
 * updateState; any other mode reads the value as an unread count. Every branch works on the one
 * view model's fields, and state flows are rewritten in loops that re-read the current value and
 * retry while k returns false.
 */
package app.chat2;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import Q4.I5_2;
import Q4.U5_2;
import app.util3.AuthSession;
import avatar.AvatarUrlUtils;
import androidx.lifecycle.ViewModelKt;

import android.content.Context;
import android.os.SystemClock;

import com.ixrivel.feature.im.data.dto.SocialFriendData;
import com.ixrivel.feature.im.shared.model.ChatMessage;
import com.ixrivel.feature.im.shared.model.MessageType;
import com.ixrivel.service.im.api.ConversationVO;
import com.ixrivel.service.im.api.ImOutboundSendFailure;
import com.ixrivel.service.im.api.ImUploadProgress;
import com.ixrivel.service.im.protocol.ImMsgType;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatStateHandler implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Fixed per instance. Both b and updateState switch on it, so each handler serves a single
     * kind of flow value.
     */
    public final int mode;
    public final ChatDetailViewModel viewModel;

    public ChatStateHandler(ChatDetailViewModel chatDetailViewModel, int i) {
        this.mode = i;
        this.viewModel = chatDetailViewModel;
    }

    @Override
    public final Object b(Object obj, kotlin.coroutines.Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        ChatDetailViewModel chatDetailViewModel = this.viewModel;
        switch (i) {
            case 0:
                ImOutboundSendFailure imOutboundSendFailure = (ImOutboundSendFailure) obj;
                // Trims the current conversation id and turns null into an empty string, so the
                // check below treats a missing id like an unset one.
                String str = (String) chatDetailViewModel.conversationIdFlow.getValue();
                String strValueOf = str != null ? StringsKt.trim((CharSequence) str).toString() : null;
                if (strValueOf == null) {
                    strValueOf = "";
                }
                // Nothing is shown while no conversation id is set. A failure whose conversation
                // id satisfies StringsKt.isBlank applies to any conversation; otherwise both its id and its
                // message scope must match this conversation.
                boolean z = strValueOf.length() != 0 && (StringsKt.isBlank(imOutboundSendFailure.getConversationId()) || Intrinsics.areEqual(imOutboundSendFailure.getConversationId(), strValueOf)) && (StringsKt.isBlank(imOutboundSendFailure.getConversationId()) || imOutboundSendFailure.getMsgScope() == chatDetailViewModel.conversationType);
                if (z) {
                    String strTrim = StringsKt.trim((CharSequence) imOutboundSendFailure.getMessage()).toString();
                    int errorCode = imOutboundSendFailure.getErrorCode();
                    Context context = chatDetailViewModel.appContext;
                    // String resource for the known error codes, 0 when the code has none
                    int messageRes;
                    switch (errorCode) {
                        case 2013001:
                            messageRes = 2131952527;
                            break;
                        case 2013002:
                            messageRes = 2131952529;
                            break;
                        case 2013003:
                            messageRes = 2131952530;
                            break;
                        case 2013004:
                            messageRes = 2131952523;
                            break;
                        case 2013006:
                            messageRes = 2131952525;
                            break;
                        case 2013008:
                            messageRes = 2131952528;
                            break;
                        case 2013009:
                            messageRes = 2131952532;
                            break;
                        case 2013010:
                            messageRes = 2131952526;
                            break;
                        case 2013011:
                            messageRes = 2131952524;
                            break;
                        case 2013012:
                            messageRes = 2131952531;
                            break;
                        default:
                            messageRes = 0;
                            break;
                    }
                    String str2 = null;
                    // For a mapped code the failure message wins, and the resource text is used
                    // only when StringsKt.isBlank holds on that message.
                    if (messageRes != 0) {
                        str2 = StringsKt.isBlank(strTrim) ? context.getString(messageRes) : strTrim;
                    }
                    // Only codes outside the table reach here, since a mapped code always assigns
                    // str2.
                    if (str2 == null) {
                        // This code shows the failure message, or its own resource when the
                        // message is blank. After the toast it also triggers scheduleAutoRefresh.
                        if (imOutboundSendFailure.getErrorCode() == 2001008) {
                            if (StringsKt.isBlank(strTrim)) {
                                strTrim = context.getString(2131953342);
                            }
                            str2 = strTrim;
                        } else if (Intrinsics.areEqual(imOutboundSendFailure.getReason(), "precheck_denied")) {
                            if (StringsKt.isBlank(strTrim)) {
                                strTrim = context.getString(2131953328);
                            }
                            str2 = strTrim;
                        } else {
                            // Other failures are described by their reason alone. Several reasons
                            // share one resource, and an unknown or null reason leaves string13
                            // null.
                            String reason = imOutboundSendFailure.getReason();
                            String string13 = null;
                            if (reason != null) {
                                switch (reason) {
                                    case "not_connected":
                                        string13 = context.getString(2131953329);
                                        break;
                                    case "ws_send_failed":
                                        string13 = context.getString(2131953329);
                                        break;
                                    case "ack_timeout":
                                        string13 = context.getString(2131953325);
                                        break;
                                    case "ack_reconcile_timeout":
                                        string13 = context.getString(2131953325);
                                        break;
                                    case "upload_failed":
                                        string13 = context.getString(2131953355);
                                        break;
                                    case "disconnected_not_sent":
                                        string13 = context.getString(2131953329);
                                        break;
                                    case "local_file_missing":
                                        string13 = context.getString(2131953356);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            if (string13 != null) {
                                str2 = string13;
                            } else {
                                // With no known reason, the generic resource is the default. For
                                // the listed content types, pickHanText receives the trimmed
                                // message and that default, and its result is shown. Other or null
                                // types keep the generic text.
                                String string14 = context.getString(2131953327);
                                str2 = string14;
                                ImMsgType msgType = imOutboundSendFailure.getMsgType();
                                if (msgType != null) {
                                    switch (msgType) {
                                        case TEXT:
                                        case EMOJI:
                                        case LOCATION:
                                        case CARD:
                                        case RED_PACKET:
                                        case TRANSFER:
                                        case IMAGE:
                                        case VIDEO:
                                        case VOICE:
                                        case FILE:
                                        case SHARE_PRODUCT:
                                        case SHARE_FEED:
                                        case SHARE_GROUP:
                                        case SHARE_SECURITY_GUARD:
                                            str2 = ChatDetailViewModel.pickHanText(strTrim, string14);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // Each failure that passes the conversation match produces exactly one toast.
                    chatDetailViewModel.showToast(str2);
                    if (imOutboundSendFailure.getErrorCode() == 2001008) {
                        chatDetailViewModel.scheduleAutoRefresh();
                    }
                }
                return unit;
            case 1:
                ImUploadProgress imUploadProgress = (ImUploadProgress) obj;
                String strTrim2 = StringsKt.trim((CharSequence) imUploadProgress.getClientMsgId()).toString();
                // A report whose id is empty after StringsKt.trim is dropped, so no progress entry is
                // keyed by it.
                if (strTrim2.length() != 0) {
                    // The reported percent goes through I5_2.h with the bounds 0 and 100. That
                    // result is what gets stored, compared and published.
                    int iCoerceInInt = I5_2.h(imUploadProgress.getPercent(), 0, 100);
                    long jElapsedRealtime = SystemClock.elapsedRealtime();
                    // mentionCache maps a client id to a pair. Its a holds the last published
                    // percent and its b the elapsedRealtime of that publish.
                    kotlin.Pair pair2 = (kotlin.Pair) chatDetailViewModel.mentionCache.get(strTrim2);
                    // Publish only on completion, the first report, a 3% step or after 80 ms
                    if (iCoerceInInt >= 100 || pair2 == null || iCoerceInInt - ((Number) pair2.a).intValue() >= 3 || jElapsedRealtime - ((Number) pair2.b).longValue() >= 80) {
                        // Example: 40 was published at 1000 ms. A report of 42 at 1050 ms is
                        // dropped (step 2, 50 ms), while 43 at 1060 ms or 41 at 1080 ms is
                        // published and becomes the new baseline.
                        chatDetailViewModel.mentionCache.put(strTrim2, new kotlin.Pair(Integer.valueOf(iCoerceInInt), Long.valueOf(jElapsedRealtime)));
                        kotlinx.coroutines.flow.MutableStateFlow stateFlow = chatDetailViewModel.uploadProgressFlow;
                        // Stores the map that ub.y_2.o returns for the value read and the
                        // id/percent pair. The loop retries with a fresh read whenever k returns
                        // false.
                        while (true) {
                            Object value = stateFlow.getValue();
                            Map updated = ub.y_2.o((Map) value, new kotlin.Pair(strTrim2, Integer.valueOf(iCoerceInInt)));
                            if (stateFlow.k(value, updated)) {
                                break;
                            }
                        }
                    }
                }
                return unit;
            case 2:
                // The value is the message list. In order, this branch prunes progress entries,
                // restarts the list loader, refreshes the peer id for private chats, then probes
                // unknown group senders.
                List list = (List) obj;
                kotlinx.coroutines.flow.MutableStateFlow stateFlow2 = chatDetailViewModel.uploadProgressFlow;
                Map map = (Map) stateFlow2.getValue();
                // An empty progress map skips pruning entirely.
                if (!map.isEmpty()) {
                    // The keys to drop come from the message list run through MapLookupFunction
                    // over the current map, then filtered by StringFilterFunction.
                    Mb.s_2 sequence = Mb.m_2.k(ub.o_2.x((Iterable) list), new MapLookupFunction(map, 0));
                    Set set = Mb.m_2.n(Mb.m_2.i(new Mb.h_2(sequence, false, Mb.n_2.e), StringFilterFunction.ITEM_FILTER));
                    if (!set.isEmpty()) {
                        Iterator it = set.iterator();
                        // Their throttle entries are removed first, so a later report for the same
                        // id counts as a first report and is published.
                        while (it.hasNext()) {
                            chatDetailViewModel.mentionCache.remove((String) it.next());
                        }
                        while (true) {
                            Object value2 = stateFlow2.getValue();
                            Map map2 = (Map) value2;
                            // Rebuilds the map without those keys. When nothing was removed, the
                            // map that was read is kept, so the flow gets the same instance back.
                            LinkedHashMap linkedHashMap = new LinkedHashMap();
                            for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                                if (!set.contains((String) entry.getKey())) {
                                    linkedHashMap.put(entry.getKey(), entry.getValue());
                                }
                            }
                            Map filtered = linkedHashMap;
                            if (linkedHashMap.size() == map2.size()) {
                                filtered = map2;
                            }
                            if (stateFlow2.k(value2, filtered)) {
                                break;
                            }
                        }
                    }
                }
                // Whatever hasMoreOlderFlow holds gets b(null) before a new ConversationListLoader
                // for this list is passed to U5_2.i and the result stored there.
                kotlinx.coroutines.Job cancellableJob = chatDetailViewModel.hasMoreOlderFlow;
                if (cancellableJob != null) {
                    cancellableJob.b(null);
                }
                chatDetailViewModel.hasMoreOlderFlow = U5_2.i(ViewModelKt.getViewModelScope(chatDetailViewModel), null, 0, new ConversationListLoader(chatDetailViewModel, list, null), 3);
                // Private chat with a positive groupId: the first peer message yielded by ub.A_2,
                // skipping system entries and dividers, supplies an id. The client id is used, or
                // the server id when StringsKt.isBlank holds on the client id.
                if (chatDetailViewModel.isPrivateChat() && chatDetailViewModel.groupId > 0) {
                    Iterator it2 = new ub.A_2(list).iterator();
                    Object found = null;
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        ChatMessage chatMessage = (ChatMessage) next;
                        if (!chatMessage.isSendByMe() && chatMessage.getType() != MessageType.SYSTEM && chatMessage.getType() != MessageType.NEW_MESSAGES_DIVIDER) {
                            found = next;
                            break;
                        }
                    }
                    ChatMessage chatMessage2 = (ChatMessage) found;
                    if (chatMessage2 != null) {
                        String strTrim3 = StringsKt.trim((CharSequence) StringsKt.isBlank(chatMessage2.getClientMsgId()) ? chatMessage2.getId() : chatMessage2.getClientMsgId()).toString();
                        // draftText holds the last id handled. ResolveTitleLambda is passed to
                        // U5_2.i only when the id is non-empty and differs from it, so a list with
                        // the same peer message does nothing.
                        if (strTrim3.length() != 0 && !Intrinsics.areEqual(strTrim3, chatDetailViewModel.draftText)) {
                            chatDetailViewModel.draftText = strTrim3;
                            U5_2.i(ViewModelKt.getViewModelScope(chatDetailViewModel), null, 0, new ResolveTitleLambda(chatDetailViewModel, null), 3);
                        }
                    }
                }
                // Applies to group chats with a positive lastReadSeq and a non-empty member map.
                // It looks for the first peer message (not system, not divider) whose non-blank
                // sender findMemberData cannot find.
                if (chatDetailViewModel.isGroupChat() && chatDetailViewModel.lastReadSeq > 0) {
                    Map map3 = (Map) chatDetailViewModel.memberMapFlow.getValue();
                    if (!map3.isEmpty()) {
                        Iterable iterable = list;
                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                            Iterator it3 = iterable.iterator();
                            while (it3.hasNext()) {
                                ChatMessage chatMessage3 = (ChatMessage) it3.next();
                                if (!chatMessage3.isSendByMe() && chatMessage3.getType() != MessageType.SYSTEM && chatMessage3.getType() != MessageType.NEW_MESSAGES_DIVIDER && !StringsKt.isBlank(chatMessage3.getSenderId()) && chatDetailViewModel.findMemberData(chatMessage3.getSenderId(), map3) == null) {
                                    // lastSeq is compared as a wall-clock time. TypingJob replaces
                                    // revokeJob only when at least 3000 ms have passed, so a check
                                    // 2500 ms after it does nothing.
                                    if (System.currentTimeMillis() - chatDetailViewModel.lastSeq >= 3000) {
                                        kotlinx.coroutines.Job cancellableJob2 = chatDetailViewModel.revokeJob;
                                        if (cancellableJob2 != null) {
                                            cancellableJob2.b(null);
                                        }
                                        chatDetailViewModel.revokeJob = U5_2.i(ViewModelKt.getViewModelScope(chatDetailViewModel), null, 0, new TypingJob(chatDetailViewModel, null), 3);
                                    }
                                    // The scan stops at the first unknown sender, whether or not
                                    // the job was replaced.
                                    break;
                                }
                            }
                        }
                    }
                }
                return unit;
            case 3:
                updateState((kotlin.Pair) obj, continuation);
                return unit;
            case 4:
                // The status tip is updated from the conversation before the header loader is
                // handed over.
                ChatDetailViewModel.updateGroupStatusTip(chatDetailViewModel, (ConversationVO) obj);
                CharSequence keyword = (CharSequence) chatDetailViewModel.searchKeywordFlow.getValue();
                // conversationKey replaces the keyword when StringsKt.isBlank holds on it.
                String str3 = (String) (StringsKt.isBlank(keyword) ? chatDetailViewModel.conversationKey : keyword);
                // ConversationHeaderLoader is passed to U5_2.i without touching any earlier
                // result, unlike the list loader in mode 2.
                U5_2.i(ViewModelKt.getViewModelScope(chatDetailViewModel), null, 0, new ConversationHeaderLoader(chatDetailViewModel, str3, null), 3);
                return unit;
            case 5:
                updateState((kotlin.Pair) obj, continuation);
                return unit;
            default:
                // The value is a count, and unreadCount only grows. With 5 stored, 3 is ignored,
                // while 7 is stored and calls refreshDraftTitle.
                int iIntValue = ((Number) obj).intValue();
                if (iIntValue > chatDetailViewModel.unreadCount) {
                    chatDetailViewModel.unreadCount = iIntValue;
                    chatDetailViewModel.refreshDraftTitle();
                }
                return unit;
        }
    }

    /**
     * Handles the pair values: mode 3 reads conversation and friend data, and every other mode
     * reads a quote target and its validation result.
     */
    public final Object updateState(kotlin.Pair pair2, kotlin.coroutines.Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        ChatDetailViewModel chatDetailViewModel = this.viewModel;
        switch (i) {
            case 3:
                ConversationVO conversationVO2 = (ConversationVO) pair2.a;
                SocialFriendData socialFriendData2 = (SocialFriendData) pair2.b;
                String trim = null;
                String avatar = socialFriendData2 != null ? socialFriendData2.getAvatar() : null;
                AuthSession.getUserIdString();
                // With no conversation or type 0, the avatar is AvatarUrlUtils.pickNewerUrl over
                // the friend avatar and the conversation avatar. Otherwise only the conversation
                // avatar is used, trimmed.
                if (conversationVO2 == null || conversationVO2.getConversationType() == 0) {
                    trim = AvatarUrlUtils.pickNewerUrl(avatar, conversationVO2 != null ? conversationVO2.getAvatar() : null);
                } else {
                    String avatar2 = conversationVO2.getAvatar();
                    if (avatar2 != null) {
                        trim = StringsKt.trim((CharSequence) avatar2).toString();
                    }
                }
                // A missing avatar becomes an empty string, so updateSearchKeyword always receives
                // a non-null value.
                if (trim == null) {
                    trim = "";
                }
                ChatDetailViewModel.updateSearchKeyword(chatDetailViewModel, trim);
                chatDetailViewModel.refreshDraftTitle();
                // Checks the view model's conversationType, not the one in the pair. spiritFlag is
                // false when there is no friend data.
                if (chatDetailViewModel.conversationType == 0) {
                    chatDetailViewModel.spiritFlag.setValue(Boolean.valueOf(socialFriendData2 != null && socialFriendData2.isSpirit()));
                    // Without friend data, chatUiState is left as it is. With it, the state
                    // becomes the copyWith result carrying true and empty text, or a new
                    // NonFriendLimitUi with those values when none was set.
                    if (socialFriendData2 != null) {
                        kotlinx.coroutines.flow.MutableStateFlow stateFlow = chatDetailViewModel.chatUiState;
                        while (true) {
                            Object value = stateFlow.getValue();
                            NonFriendLimitUi nonFriendLimitUi = (NonFriendLimitUi) value;
                            NonFriendLimitUi nonFriendLimitUiCopy = nonFriendLimitUi != null ? NonFriendLimitUi.copyWith(nonFriendLimitUi, true, "", 0, 0, 28) : new NonFriendLimitUi(true, "", 0, 0, 0);
                            if (stateFlow.k(value, nonFriendLimitUiCopy)) {
                                break;
                            }
                        }
                    }
                }
                return unit;
            default:
                ChatQuoteTarget chatQuoteTarget = (ChatQuoteTarget) pair2.a;
                ValidationResult validationResult2 = (ValidationResult) pair2.b;
                // The job in conversationFlow gets b(null) for every pair, before the new result
                // is examined.
                Pb.d0_2 job = chatDetailViewModel.conversationFlow;
                if (job != null) {
                    job.b(null);
                }
                // A missing quote target clears sendingLocked, which lets the next invalid result
                // be emitted again.
                if (chatQuoteTarget == null) {
                    chatDetailViewModel.sendingLocked = false;
                } else if (!Intrinsics.areEqual(validationResult2, Valid.INSTANCE)) {
                    if (validationResult2 instanceof InvalidResult) {
                        ValidationError error = ((InvalidResult) validationResult2).reason;
                        // The error is emitted only on the change from unlocked to locked.
                        // Repeated invalid results therefore emit once until a null target clears
                        // the lock.
                        if (!chatDetailViewModel.sendingLocked) {
                            chatDetailViewModel.sendingLocked = true;
                            chatDetailViewModel.spiritHostRef.emit(error);
                        }
                    } else if (Intrinsics.areEqual(validationResult2, NeedsDbCheck.INSTANCE)) {
                        // The target is handed to PendingResultDelivery through U5_2.i, and the
                        // result is kept in conversationFlow, so the next pair reaches it first.
                        chatDetailViewModel.conversationFlow = U5_2.i(ViewModelKt.getViewModelScope(chatDetailViewModel), null, 0, new PendingResultDelivery(chatDetailViewModel, chatQuoteTarget, null), 3);
                    }
                }
                return unit;
        }
    }
}
