/*
 * Posted task that scrolls the chat list and, in any mode other than 0, waits for recent images to
 * load before running a follow-up action. Mode 0 only calls scrollToLatestMessage. Otherwise it
 * calls scrollToPositionSafely, builds an ActionDispatcher as the follow-up, and collects local
 * thumbnail or cover paths from those of the last eight messages that the user sent. It then
 * starts a Glide load for each path. One ImageLoadListener shared by every load and a
 * DispatchRunnable posted after 120 ms get the same counter, flag and follow-up; with no paths the
 * follow-up runs immediately.
 */
package app.chat2;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.util3.ImStartupHelpers;
import app.location2.ActionDispatcher;
import app.main.DispatchRunnable;
import app.chat.media.MediaFileUtils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivel.feature.im.shared.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PreloadImagesRunnable implements Runnable {
    public final ChatFragment owner;
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final int position;
    public final int mode;

    public PreloadImagesRunnable(ChatFragment owner, RecyclerView recyclerView, LinearLayoutManager layoutManager, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.position = position;
    }

    @Override
    public final void run() {
        List list;
        ChatFragment owner = this.owner;
        RecyclerView rv = this.recyclerView;
        LinearLayoutManager layoutManager = this.layoutManager;
        int pos = this.position;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(rv, "$rv");
                Intrinsics.checkNotNullParameter(layoutManager, "$layoutManager");
                owner.scrollToLatestMessage(rv, layoutManager, pos);
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(rv, "$rv");
                owner.scrollToPositionSafely(rv, layoutManager, pos);
                // ActionDispatcher mode 5 is the follow-up, run after preloading, or at once when
                // there is nothing to preload.
                ActionDispatcher actionDispatcher = new ActionDispatcher(owner, rv, layoutManager, 5);
                BaseQuickAdapter adapter = owner.chatAdapter;
                // A null or empty adapter yields an empty list here rather than throwing, unlike
                // the later reads, which throw when chatAdapter is uninitialised.
                if (adapter != null && adapter.getItemCount() > 0) {
                    ArrayList arrayList = new ArrayList(8);
                    BaseQuickAdapter adapter2 = owner.chatAdapter;
                    if (adapter2 != null) {
                        // Only the last 8 messages are considered for preloading
                        int itemCount = adapter2.getItemCount() - 8;
                        // Clamps the start index: 20 items give indices 12 to 19, while 5 items
                        // start at 0 and cover all five.
                        if (itemCount < 0) {
                            itemCount = 0;
                        }
                        BaseQuickAdapter adapter3 = owner.chatAdapter;
                        if (adapter3 != null) {
                            int itemCount2 = adapter3.getItemCount();
                            while (itemCount < itemCount2) {
                                BaseQuickAdapter adapter4 = owner.chatAdapter;
                                if (adapter4 != null) {
                                    ChatMessage chatMessage = (ChatMessage) adapter4.getItem(itemCount);
                                    String str2 = null;
                                    // Only messages sent by this user are preloaded; other message
                                    // types leave str2 null and are skipped.
                                    if (chatMessage.isSendByMe()) {
                                        // Arm 1 resolves from the image thumbnail and image paths,
                                        // and arm 2 from the video thumbnail and cover paths.
                                        // Which message types reach these arms is fixed by
                                        // MessageTypeSwitchMaps.
                                        switch (MessageTypeSwitchMaps.$SwitchMap$g9$V2_2[chatMessage.getType().ordinal()]) {
                                            case 1:
                                                MediaFileUtils mediaFileUtils = MediaFileUtils.instance;
                                                str2 = MediaFileUtils.resolveMediaPath(chatMessage.getImageThumbLocalPath(), chatMessage.getImageLocalPath());
                                                break;
                                            case 2:
                                                MediaFileUtils mediaFileUtils2 = MediaFileUtils.instance;
                                                str2 = MediaFileUtils.resolveMediaPath(chatMessage.getVideoThumbLocalPath(), chatMessage.getVideoCoverLocalPath());
                                                break;
                                        }
                                        // Blank paths are dropped as well as null ones.
                                        if (str2 != null && !StringsKt.isBlank(str2)) {
                                            arrayList.add(str2);
                                        }
                                    }
                                    itemCount++;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                                    throw null;
                                }
                            }
                            list = arrayList;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                        throw null;
                    }
                } else {
                    list = CollectionsKt.emptyList();
                }
                if (list.isEmpty()) {
                    actionDispatcher.invoke();
                    return;
                }
                // pendingCount starts at the number of queued loads and dispatched starts false.
                // Both go to the timeout and to the listener, so the two act on the same state.
                AtomicInteger pendingCount = new AtomicInteger(list.size());
                AtomicBoolean dispatched = new AtomicBoolean(false);
                DispatchRunnable timeoutRunnable = new DispatchRunnable(dispatched, owner, actionDispatcher, 11);
                // The timeout is stored on the fragment and posted for 120 ms before any load
                // starts, so it is already scheduled while loads are in flight.
                owner.preloadRunnable = timeoutRunnable;
                rv.postDelayed(timeoutRunnable, 120L);
                ImageLoadListener listener = new ImageLoadListener(pendingCount, dispatched, rv, timeoutRunnable, owner, actionDispatcher);
                for (String imagePath : (List<String>) list) {
                    Context context = rv.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    // Eight density-independent pixels are converted to pixels, for example
                    // density 2.75 gives 22, and passed to O3.B_2 for each request.
                    int roundToInt = ImStartupHelpers.roundToInt(8 * context.getResources().getDisplayMetrics().density);
                    // Every request shares the same listener instance.
                    Glide.with(rv).load(imagePath).apply(((U3.h_2) new U3.h_2().x(new O3.B_2(roundToInt), true)).f())
                            .J(listener).M();
                }
                return;
        }
    }
}
