/*
 * Holds one int and one Object whose meaning changes with the role each instance is built for. It
 * creates and checks the SQLite schema for chat messages, conversations, friends and sequence
 * gaps, and serves as a growable list of longs. It also reads variable-length integers from an
 * extractor input, caches the device codec list, compresses bitmaps and reacts to completion of
 * queue entries in a chat fragment. The constructor or initForKind decides what objectValue holds,
 * and every instance method casts objectValue to the type its own role needs. A method called on
 * an instance built for another role therefore fails with ClassCastException.
 */
package app.im.data;

import app.resource.CustomerServiceAdapter;

import app.resource.bytes.ContactClickListener;

import app.util3.ClassMapValueB;
import app.util3.CommonHelpers;
import app.util3.IntEncoding;

import app.binding.BankCardPrefillEventsHandler;
import app.binding.ClassMapValue;

import app.media.format.CustomerServiceViewModel;
import app.media.format.PlaybackListener;
import app.media.format.WorkbenchStatusContinuation;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.NestedAdapterWrapper;
import androidx.recyclerview.widget.ViewTypeStorage;
import androidx.recyclerview.widget.j1_2;

import app.media.common.EventBus;
import android.webkit.PermissionRequest;

import app.chat.ui.ChatFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.ixrivel.service.im.data.dao.StringHelpers;

import app.room.IncomingCallActivityKey;

import app.handler.EventHandler;

import app.chat.store.DatabaseConnection;

import androidx.room.ColumnInfo;
import app.room.schema.IndexInfo;
import androidx.room.util.TableInfo;

import app.im.migration.ClassMapValueC;
import app.im.migration.MigrationConfig;

import app.ui.compat.AccessibilityActionArgs;
import app.ui.compat.ActionPerformer;

import app.media.extractor.DiscoverHeaderBinding;
import androidx.media3.extractor.ExtractorInput;

import app.resource.options.Options;

import app.event.Event;

import camera.LifecycleScopes;

import app.lookup.FragmentComponentBuilderImpl;

import app.input.InputMode;

import app.queue.Entry;
import app.queue.QueueState;
import app.queue.StateTask;

import app.state.StateProvider;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class PushStarter implements PlaybackListener, EventHandler, DiscoverHeaderBinding, ViewTypeStorage, StateProvider, ActionPerformer {
    /**
     * Role-dependent number: list size, bytes consumed by readVarLong, the MediaCodecList kind,
     * the compression quality, the queue index, or the value passed to the bottom sheet.
     */
    public int intValue;
    /**
     * Role-dependent payload that each method casts: a long array, scratch byte holder, codec
     * array cache, SparseArray, compress format, fragment or default config object.
     */
    public Object objectValue;

    public PushStarter() {
    }

    /**
     * Uses IF NOT EXISTS throughout, so running it on a database that already has these tables or
     * indices leaves them as they are. The statements must stay in step with validateSchema, which
     * expects exactly these columns, keys and indices.
     */
    public static void createTables(DatabaseConnection db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`id` TEXT NOT NULL, `ownerUserId` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `msgScope` INTEGER NOT NULL, `clientMsgId` TEXT NOT NULL, `serverMsgId` TEXT, `seq` INTEGER NOT NULL, `fromUserId` TEXT NOT NULL, `msgType` TEXT NOT NULL, `contentJson` TEXT NOT NULL, `sendTime` INTEGER NOT NULL, `serverTime` INTEGER NOT NULL, `status` TEXT NOT NULL, `isSendByMe` INTEGER NOT NULL, `extJson` TEXT NOT NULL, `localHidden` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_messages_ownerUserId_conversationId_msgScope` ON `chat_messages` (`ownerUserId`, `conversationId`, `msgScope`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_messages_clientMsgId` ON `chat_messages` (`clientMsgId`)");
        // serverMsgId is nullable, and SQLite lets a unique index hold any number of NULLs, so
        // many unsent messages can coexist while two rows can never share a real server id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_messages_serverMsgId` ON `chat_messages` (`serverMsgId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_messages_ownerUserId_conversationId_msgScope_seq` ON `chat_messages` (`ownerUserId`, `conversationId`, `msgScope`, `seq`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`ownerUserId` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `conversationType` INTEGER NOT NULL, `targetId` TEXT NOT NULL, `nickName` TEXT, `remark` TEXT, `avatar` TEXT, `lastMessageContent` TEXT NOT NULL, `lastMessageSenderName` TEXT NOT NULL, `lastMessageTime` TEXT NOT NULL, `lastMessageType` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `draft` TEXT NOT NULL, `hasAtMe` INTEGER NOT NULL, `lastSeq` INTEGER NOT NULL, `lastReadSeq` INTEGER NOT NULL, `msgScope` INTEGER NOT NULL, `labelId` TEXT NOT NULL, `groupStatus` INTEGER, `userGroupStatus` INTEGER NOT NULL, PRIMARY KEY(`ownerUserId`, `conversationId`, `msgScope`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `friends` (`ownerUserId` INTEGER NOT NULL, `friendUserId` INTEGER NOT NULL, `nickname` TEXT, `avatar` TEXT, `remark` TEXT, `isSpirit` INTEGER NOT NULL, `status` INTEGER, `createTime` TEXT, `updateTime` TEXT, `syncedAt` INTEGER NOT NULL, PRIMARY KEY(`ownerUserId`, `friendUserId`))");
        // The unique index below means a gap with the same owner, conversation, scope and seq
        // range can be stored only once; a second identical insert conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_seq_gap` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerUserId` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `msgScope` INTEGER NOT NULL, `fromSeq` INTEGER NOT NULL, `toSeq` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `status` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_seq_gap_ownerUserId_conversationId_msgScope_fromSeq_toSeq` ON `im_seq_gap` (`ownerUserId`, `conversationId`, `msgScope`, `fromSeq`, `toSeq`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_im_seq_gap_ownerUserId_status` ON `im_seq_gap` (`ownerUserId`, `status`)");
        // INSERT OR REPLACE keeps a single row with this id, overwriting the identity hash if
        // createTables runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4a819de2b1cb6a805516f89d609f8dc')");
    }

    /**
     * Builds the expected TableInfo for each table, reads the live one with TableInfo.read and
     * compares them. The tables are checked in the order chat_messages, conversations, friends,
     * im_seq_gap; the first mismatch returns a false result with an expected-versus-found message,
     * and the later tables are not checked. Only when all four match does it return true with a
     * null message.
     */
    public static IncomingCallActivityKey validateSchema(DatabaseConnection db) {
        HashMap hashMap = new HashMap(16);
        // The first argument is the column's position in the primary key, 0 when it is not part of
        // the key, and the last is whether it is NOT NULL, matching the DDL in createTables.
        hashMap.put("id", new ColumnInfo(1, 1, "id", "TEXT", null, true));
        hashMap.put("ownerUserId", new ColumnInfo(0, 1, "ownerUserId", "INTEGER", null, true));
        hashMap.put("conversationId", new ColumnInfo(0, 1, "conversationId", "TEXT", null, true));
        hashMap.put("msgScope", new ColumnInfo(0, 1, "msgScope", "INTEGER", null, true));
        hashMap.put("clientMsgId", new ColumnInfo(0, 1, "clientMsgId", "TEXT", null, true));
        hashMap.put("serverMsgId", new ColumnInfo(0, 1, "serverMsgId", "TEXT", null, false));
        hashMap.put("seq", new ColumnInfo(0, 1, "seq", "INTEGER", null, true));
        hashMap.put("fromUserId", new ColumnInfo(0, 1, "fromUserId", "TEXT", null, true));
        hashMap.put("msgType", new ColumnInfo(0, 1, "msgType", "TEXT", null, true));
        hashMap.put("contentJson", new ColumnInfo(0, 1, "contentJson", "TEXT", null, true));
        hashMap.put("sendTime", new ColumnInfo(0, 1, "sendTime", "INTEGER", null, true));
        hashMap.put("serverTime", new ColumnInfo(0, 1, "serverTime", "INTEGER", null, true));
        hashMap.put("status", new ColumnInfo(0, 1, "status", "TEXT", null, true));
        hashMap.put("isSendByMe", new ColumnInfo(0, 1, "isSendByMe", "INTEGER", null, true));
        hashMap.put("extJson", new ColumnInfo(0, 1, "extJson", "TEXT", null, true));
        hashMap.put("localHidden", new ColumnInfo(0, 1, "localHidden", "INTEGER", null, true));
        // The third TableInfo argument is the foreign key set; empty means no foreign keys are
        // expected on this table.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(4);
        // Index names, uniqueness, column order and ASC ordering must match the CREATE INDEX
        // statements exactly, or the comparison fails.
        hashSet2.add(new IndexInfo("index_chat_messages_ownerUserId_conversationId_msgScope", false, Arrays.asList("ownerUserId", "conversationId", "msgScope"), Arrays.asList("ASC", "ASC", "ASC")));
        hashSet2.add(new IndexInfo("index_chat_messages_clientMsgId", true, Arrays.asList("clientMsgId"), Arrays.asList("ASC")));
        hashSet2.add(new IndexInfo("index_chat_messages_serverMsgId", true, Arrays.asList("serverMsgId"), Arrays.asList("ASC")));
        hashSet2.add(new IndexInfo("index_chat_messages_ownerUserId_conversationId_msgScope_seq", false, Arrays.asList("ownerUserId", "conversationId", "msgScope", "seq"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        TableInfo tableInfo = new TableInfo("chat_messages", hashMap, hashSet, hashSet2);
        TableInfo tableInfoRead = TableInfo.read(db, "chat_messages");
        // A single difference in any column, foreign key or index makes this false.
        if (!tableInfo.equals(tableInfoRead)) {
            return new IncomingCallActivityKey(false, "chat_messages(com.ixrivel.service.im.data.entity.ChatMessageEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
        }
        HashMap hashMap2 = new HashMap(22);
        // Positions 1, 2 and 3 on ownerUserId, conversationId and msgScope mirror PRIMARY
        // KEY(ownerUserId, conversationId, msgScope).
        hashMap2.put("ownerUserId", new ColumnInfo(1, 1, "ownerUserId", "INTEGER", null, true));
        hashMap2.put("conversationId", new ColumnInfo(2, 1, "conversationId", "TEXT", null, true));
        hashMap2.put("conversationType", new ColumnInfo(0, 1, "conversationType", "INTEGER", null, true));
        hashMap2.put("targetId", new ColumnInfo(0, 1, "targetId", "TEXT", null, true));
        hashMap2.put("nickName", new ColumnInfo(0, 1, "nickName", "TEXT", null, false));
        hashMap2.put("remark", new ColumnInfo(0, 1, "remark", "TEXT", null, false));
        hashMap2.put("avatar", new ColumnInfo(0, 1, "avatar", "TEXT", null, false));
        hashMap2.put("lastMessageContent", new ColumnInfo(0, 1, "lastMessageContent", "TEXT", null, true));
        hashMap2.put("lastMessageSenderName", new ColumnInfo(0, 1, "lastMessageSenderName", "TEXT", null, true));
        hashMap2.put("lastMessageTime", new ColumnInfo(0, 1, "lastMessageTime", "TEXT", null, true));
        hashMap2.put("lastMessageType", new ColumnInfo(0, 1, "lastMessageType", "INTEGER", null, true));
        hashMap2.put("unreadCount", new ColumnInfo(0, 1, "unreadCount", "INTEGER", null, true));
        hashMap2.put("isPinned", new ColumnInfo(0, 1, "isPinned", "INTEGER", null, true));
        hashMap2.put("isMuted", new ColumnInfo(0, 1, "isMuted", "INTEGER", null, true));
        hashMap2.put("draft", new ColumnInfo(0, 1, "draft", "TEXT", null, true));
        hashMap2.put("hasAtMe", new ColumnInfo(0, 1, "hasAtMe", "INTEGER", null, true));
        hashMap2.put("lastSeq", new ColumnInfo(0, 1, "lastSeq", "INTEGER", null, true));
        hashMap2.put("lastReadSeq", new ColumnInfo(0, 1, "lastReadSeq", "INTEGER", null, true));
        hashMap2.put("msgScope", new ColumnInfo(3, 1, "msgScope", "INTEGER", null, true));
        hashMap2.put("labelId", new ColumnInfo(0, 1, "labelId", "TEXT", null, true));
        // groupStatus is the only nullable INTEGER here, matching its lack of NOT NULL in the DDL.
        hashMap2.put("groupStatus", new ColumnInfo(0, 1, "groupStatus", "INTEGER", null, false));
        hashMap2.put("userGroupStatus", new ColumnInfo(0, 1, "userGroupStatus", "INTEGER", null, true));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("conversations", hashMap2, hashSet3, hashSet4);
        TableInfo tableInfoRead2 = TableInfo.read(db, "conversations");
        if (!tableInfo2.equals(tableInfoRead2)) {
            return new IncomingCallActivityKey(false, "conversations(com.ixrivel.service.im.data.entity.ConversationEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
        }
        HashMap hashMap3 = new HashMap(10);
        // Composite key: ownerUserId is position 1 and friendUserId position 2, as in PRIMARY
        // KEY(ownerUserId, friendUserId).
        hashMap3.put("ownerUserId", new ColumnInfo(1, 1, "ownerUserId", "INTEGER", null, true));
        hashMap3.put("friendUserId", new ColumnInfo(2, 1, "friendUserId", "INTEGER", null, true));
        hashMap3.put("nickname", new ColumnInfo(0, 1, "nickname", "TEXT", null, false));
        hashMap3.put("avatar", new ColumnInfo(0, 1, "avatar", "TEXT", null, false));
        hashMap3.put("remark", new ColumnInfo(0, 1, "remark", "TEXT", null, false));
        hashMap3.put("isSpirit", new ColumnInfo(0, 1, "isSpirit", "INTEGER", null, true));
        hashMap3.put("status", new ColumnInfo(0, 1, "status", "INTEGER", null, false));
        hashMap3.put("createTime", new ColumnInfo(0, 1, "createTime", "TEXT", null, false));
        hashMap3.put("updateTime", new ColumnInfo(0, 1, "updateTime", "TEXT", null, false));
        hashMap3.put("syncedAt", new ColumnInfo(0, 1, "syncedAt", "INTEGER", null, true));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("friends", hashMap3, hashSet5, hashSet6);
        TableInfo tableInfoRead3 = TableInfo.read(db, "friends");
        if (!tableInfo3.equals(tableInfoRead3)) {
            return new IncomingCallActivityKey(false, "friends(com.ixrivel.service.social.data.entity.FriendEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
        }
        HashMap hashMap4 = new HashMap(10);
        // id is position 1, the single-column key of im_seq_gap.
        hashMap4.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, true));
        hashMap4.put("ownerUserId", new ColumnInfo(0, 1, "ownerUserId", "INTEGER", null, true));
        hashMap4.put("conversationId", new ColumnInfo(0, 1, "conversationId", "TEXT", null, true));
        hashMap4.put("msgScope", new ColumnInfo(0, 1, "msgScope", "INTEGER", null, true));
        hashMap4.put("fromSeq", new ColumnInfo(0, 1, "fromSeq", "INTEGER", null, true));
        hashMap4.put("toSeq", new ColumnInfo(0, 1, "toSeq", "INTEGER", null, true));
        hashMap4.put("retryCount", new ColumnInfo(0, 1, "retryCount", "INTEGER", null, true));
        hashMap4.put("status", new ColumnInfo(0, 1, "status", "INTEGER", null, true));
        hashMap4.put("createdAt", new ColumnInfo(0, 1, "createdAt", "INTEGER", null, true));
        hashMap4.put("updatedAt", new ColumnInfo(0, 1, "updatedAt", "INTEGER", null, true));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(2);
        hashSet8.add(new IndexInfo("index_im_seq_gap_ownerUserId_conversationId_msgScope_fromSeq_toSeq", true, Arrays.asList("ownerUserId", "conversationId", "msgScope", "fromSeq", "toSeq"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
        hashSet8.add(new IndexInfo("index_im_seq_gap_ownerUserId_status", false, Arrays.asList("ownerUserId", "status"), Arrays.asList("ASC", "ASC")));
        TableInfo tableInfo4 = new TableInfo("im_seq_gap", hashMap4, hashSet7, hashSet8);
        TableInfo tableInfoRead4 = TableInfo.read(db, "im_seq_gap");
        if (!tableInfo4.equals(tableInfoRead4)) {
            return new IncomingCallActivityKey(false, "im_seq_gap(com.ixrivel.service.im.data.entity.ImSeqGapEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
        }
        // Reached only when all four tables matched.
        return new IncomingCallActivityKey(true, null);
    }

    public PushStarter(int kind) {
        // Sets up objectValue according to kind; see initForKind for what each kind means.
        initForKind(kind);
    }

    @Override
    public final boolean perform(View view, AccessibilityActionArgs args) {
        ((BottomSheetBehavior) this.objectValue).I(this.intValue);
        return true;
    }

    @Override
    public final boolean isCodecFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(feature);
    }

    @Override
    public final boolean isCodecFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // Only the feature name is checked; mimeType takes no part in the answer.
        return codecCapabilities.isFeatureSupported(feature);
    }

    @Override
    public final boolean isReady() {
        // Always reports ready; this instance has no state to wait for.
        return true;
    }

    @Override
    public final void onComplete() {
        // objectValue is the owning ChatFragment and intValue the key of the entry that just
        // finished. All work below runs while holding the queue state's lock, so the done flags,
        // allReady and activeIndex change together.
        ChatFragment chatFragment = (ChatFragment) this.objectValue;
        int index = this.intValue;
        QueueState queueState = chatFragment.queue;
        synchronized (queueState) {
            LifecycleScopes.checkState(EventBus.indexOfKey(queueState.entries, index));
            int activeIndex = queueState.activeIndex;
            boolean allDone = false;
            // An active entry is required; activeIndex of -1 fails this check.
            LifecycleScopes.checkState(activeIndex != -1);
            ((Entry) queueState.entries.get(index)).done = true;
            // Scans all entries in order and sets allDone only if each one is marked done; with no
            // entries the loop exits at once with allDone true. Example: done flags [true, false]
            // stop at position 1, leaving allDone false.
            int position = 0;
            while (true) {
                if (position >= queueState.entries.size()) {
                    allDone = true;
                    break;
                }
                if (!((Entry) queueState.entries.valueAt(position)).done) {
                    break;
                }
                position++;
            }
            queueState.allReady = allDone;
            // When the active entry has no pending work, finishing that same entry resets the
            // queue. If every entry is also done, the listener hears onEmpty and nothing further
            // is posted.
            if (((Entry) queueState.entries.get(queueState.activeIndex)).pending.isEmpty()) {
                if (index == queueState.activeIndex) {
                    queueState.reset();
                }
                if (allDone) {
                    queueState.listener.onEmpty();
                    return;
                }
            }
            // A non-active entry that finishes with exactly one pending item triggers a StateTask
            // of type 3 posted to the queue's handler.
            if (index != queueState.activeIndex && ((Entry) queueState.entries.get(index)).pending.size() == 1) {
                queueState.handler.post(new StateTask(queueState, 3), true);
            }
        }
    }

    @Override
    public final void onStateChanged(WorkbenchStatusContinuation continuation) {
        ChatFragment chatFragment = (ChatFragment) this.objectValue;
        // Does not handle the continuation on the caller's thread; it wraps it in an Event of type
        // 10 and runs it on the fragment's executor.
        chatFragment.executor.execute(new Event(10, chatFragment, continuation));
    }

    public PushStarter(int size, int kind) {
        // For kind 13 this keeps size in intValue with an empty HashMap; for any other kind it
        // allocates a long array of that capacity.
        initWithSize(size, kind);
    }

    @Override
    public final MediaCodecInfo getCodecInfo(int index) {
        // The codec list is fetched once, with intValue as the MediaCodecList kind, and cached in
        // objectValue for later calls. An index outside the cached array throws
        // ArrayIndexOutOfBoundsException.
        if (((MediaCodecInfo[]) this.objectValue) == null) {
            this.objectValue = new MediaCodecList(this.intValue).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.objectValue)[index];
    }

    @Override
    public final int getCodecCount() {
        // Shares the same lazily filled cache as getCodecInfo, so either call may be first.
        if (((MediaCodecInfo[]) this.objectValue) == null) {
            this.objectValue = new MediaCodecList(this.intValue).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.objectValue).length;
    }

    @Override
    public final NestedAdapterWrapper getWrapperForGlobalType(int globalType) {
        // Looks the global view type up in the SparseArray held in objectValue; an unknown type
        // throws rather than returning null.
        NestedAdapterWrapper wrapper = (NestedAdapterWrapper) ((SparseArray) this.objectValue).get(globalType);
        if (wrapper != null) {
            return wrapper;
        }
        throw new IllegalArgumentException(CommonHelpers.concatStringInt("Cannot find the wrapper for global view type ", globalType));
    }

    public PushStarter(int size, CustomerServiceViewModel statements) {
        // Keeps the single argument as a one-element array.
        this.intValue = size;
        this.objectValue = new CustomerServiceViewModel[]{statements};
    }

    @Override
    public final CustomerServiceAdapter compressBitmap(CustomerServiceAdapter input, Options outputConfig) {
        // The format comes from objectValue and the quality from intValue; kind 9 gives JPEG at
        // quality 100.
        Bitmap bitmap = (Bitmap) input.get();
        Bitmap.CompressFormat format = (Bitmap.CompressFormat) this.objectValue;
        int quality = this.intValue;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(format, quality, os);
        // The input is recycled once its bytes are written, so callers must not use it after this
        // call.
        input.recycle();
        return new ContactClickListener(os.toByteArray());
    }

    /**
     * Growable list: intValue is the element count and objectValue the backing array. A full array
     * is replaced by a copy of double the size, so a full 32-slot array grows to 64 before the
     * value is stored.
     */
    public final void add(long value) {
        int size = this.intValue;
        long[] values = (long[]) this.objectValue;
        if (size == values.length) {
            this.objectValue = Arrays.copyOf(values, size * 2);
        }
        // Read again because the backing array may just have been replaced.
        long[] target = (long[]) this.objectValue;
        int position = this.intValue;
        this.intValue = position + 1;
        target[position] = value;
    }

    public final void addAll(long[] values) {
        // New size after appending. Capacity grows to whichever is larger, double the old capacity
        // or the exact need. Example: capacity 32 and size 30 plus 10 values gives max(64, 40) =
        // 64; plus 100 values gives max(64, 130) = 130.
        int length = values.length + this.intValue;
        long[] current = (long[]) this.objectValue;
        if (length > current.length) {
            this.objectValue = Arrays.copyOf(current, Math.max(current.length * 2, length));
        }
        System.arraycopy(values, 0, (long[]) this.objectValue, this.intValue, values.length);
        this.intValue = length;
    }

    public final long get(int index) {
        // Bounds are checked against the element count, not the backing array's length, so unused
        // slots beyond the count are never returned.
        if (index < 0 || index >= this.intValue) {
            throw new IndexOutOfBoundsException(StringHelpers.concat("Invalid index ", index, ", size is ").append(this.intValue).toString());
        }
        return ((long[]) this.objectValue)[index];
    }

    // The leading zero bits of the first byte give the number of extra bytes that follow.
    public final long readVarLong(ExtractorInput extractorInput) {
        // The first byte is read into the scratch buffer held by objectValue.
        byte[] bytes = ((PermissionRequest) this.objectValue).bytes;
        int read = 0;
        extractorInput.readFully(0, 1, bytes);
        int firstByte = ((PermissionRequest) this.objectValue).bytes[0] & 255;
        // A zero first byte returns Long.MIN_VALUE; that byte is read but not added to intValue.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // Finds the highest set bit of the first byte; the loop ends because the byte is non-zero.
        // Example: 0x40 stops at mask 0x40 with one extra byte; 0x01 stops at mask 0x01 with
        // seven, eight bytes in total.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // Clears the marker bit, keeping the remaining bits as the high part of the value.
        // Example: 0x81 gives value 1 with no extra bytes.
        long value = firstByte & (~mask);
        extractorInput.readFully(1, extraBytes, ((PermissionRequest) this.objectValue).bytes);
        // Appends each extra byte as the next lower eight bits, reading from index 1 of the
        // buffer.
        while (read < extraBytes) {
            byte[] buffer = ((PermissionRequest) this.objectValue).bytes;
            read++;
            value = (buffer[read] & 255) + (value << 8);
        }
        // Adds the bytes consumed to a running total; the total is never reset here.
        this.intValue = extraBytes + 1 + this.intValue;
        return value;
    }

    public final void setIntValue(int value) {
        this.intValue = value;
    }

    public final void updateIntValue(int value) {
        this.intValue = value;
    }

    public final ClassMapValueB createDecoder() {
        // Pairs intValue with the IntEncoding in objectValue, which is IntEncoding.DEFAULT for
        // kind 10.
        return new ClassMapValueB(this.intValue, (IntEncoding) this.objectValue);
    }

    public final ClassMapValueC createEncoder() {
        // Pairs intValue with the MigrationConfig in objectValue, which is MigrationConfig.DEFAULT
        // for kind 11.
        return new ClassMapValueC(this.intValue, (MigrationConfig) this.objectValue);
    }

    @Override
    public final j1_2 createViewTypeWrapper(NestedAdapterWrapper adapterWrapper) {
        // Each call returns a new lookup that points back to this storage and holds its own empty
        // pair of maps for local and global view types.
        FragmentComponentBuilderImpl lookup = new FragmentComponentBuilderImpl();
        lookup.storage = this;
        lookup.localToGlobal = new SparseIntArray(1);
        lookup.globalToLocal = new SparseIntArray(1);
        lookup.adapterWrapper = adapterWrapper;
        return lookup;
    }

    public final ClassMapValue createBinder() {
        // Pairs intValue with the handler in objectValue, which is
        // BankCardPrefillEventsHandler.DEFAULT for kind 12.
        return new ClassMapValue(this.intValue, (BankCardPrefillEventsHandler) this.objectValue);
    }

    public PushStarter(int value, Object[] items) {
        this.intValue = value;
        // Keeps the given array itself as objectValue without copying it.
        this.objectValue = items;
    }

    public PushStarter(int value, Object target) {
        initWith(value, target);
    }

    // Picks the initial state from the given kind.
    private void initForKind(int kind) {
        // Kind 5 makes a scratch holder for readVarLong, kind 7 an empty wrapper SparseArray, and
        // kind 9 JPEG at quality 100. Kind 16 stores InputMode.NUMERIC with intValue 0. Any
        // unlisted kind, 13 included, falls to the default: an empty long list with 32 slots.
        switch (kind) {
            case 5:
                this.objectValue = new PermissionRequest(8);
                return;
            case 7:
                this.objectValue = new SparseArray<>();
                this.intValue = 0;
                return;
            case 9:
                initWith(100, Bitmap.CompressFormat.JPEG);
                return;
            case 10:
                this.objectValue = IntEncoding.DEFAULT;
                return;
            case 11:
                this.objectValue = MigrationConfig.DEFAULT;
                return;
            case 12:
                this.objectValue = BankCardPrefillEventsHandler.DEFAULT;
                return;
            case 16:
                this.intValue = 0;
                this.objectValue = InputMode.NUMERIC;
                return;
            default:
                initWithSize(32, 2);
                return;
        }
    }

    private void initWithSize(int size, int kind) {
        // Any kind other than 13 allocates a long array and leaves intValue at its current value,
        // which is 0 for a new instance, so the list starts empty.
        if (kind != 13) {
            this.objectValue = new long[size];
            return;
        }
        this.intValue = size;
        this.objectValue = new HashMap<>();
    }

    private void initWith(int value, Object target) {
        // Sets both fields with no checks; the object's type decides which methods may later be
        // called.
        this.objectValue = target;
        this.intValue = value;
    }
}
