/*
 * Builds Android intents for messaging screens from Router route paths. Both PendingIntent
 * builders stack a root screen under a target intent and flag the root to start a fresh task. They
 * wrap the pair with PendingIntent.getActivities on the application context, so launching shows
 * the target with the root behind it for Back. createChatIntent stands alone and returns a plain
 * chat-detail intent with conversation and display extras.
 */
package app.util3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import text.StringUtils;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public abstract class IntentFactory {
    /**
     * msgScope 1 roots the stack at the private-space main activity. Any other value, such as 0,
     * uses the app main route with select_tab_path /im/main. The caller's intent sits on top.
     */
    public static final PendingIntent createMainPendingIntent(Context ctx, int msgScope, Intent intent, int requestCode) {
        Intent rootIntent;
        Intrinsics.checkNotNullParameter(ctx, "context");
        Context applicationContext = ctx.getApplicationContext();
        ArrayList arrayList = new ArrayList();
        if (msgScope == 1) {
            rootIntent = Router.buildRouteIntent(ctx, "/im/private_space_main_activity", null);
        } else {
            rootIntent = Router.buildRouteIntent(ctx, "/app/main", null).putExtra("select_tab_path", "/im/main");
        }
        arrayList.add(rootIntent);
        arrayList.add(intent);
        if (!arrayList.isEmpty()) {
            // A zero-length Intent[] makes toArray allocate a right-sized Intent[], so the cast
            // below holds.
            Intent[] intentArr = new Intent[0];
            Object[] array = arrayList.toArray(intentArr);
            Intent[] intents = (Intent[]) array;
            // NEW_TASK | CLEAR_TASK | TASK_ON_HOME on the root of the back stack
            intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            // FLAG_UPDATE_CURRENT lets a matching PendingIntent with the same requestCode take the
            // new extras instead of keeping stale ones. FLAG_IMMUTABLE stops senders from altering
            // the intents.
            PendingIntent pendingIntentActivities = PendingIntent.getActivities(applicationContext, requestCode, intents, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT, null);
            if (pendingIntentActivities != null) {
                return pendingIntentActivities;
            }
            throw new IllegalStateException("TaskStackBuilder failed to create PendingIntent".toString());
        }
        throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
    }

    /**
     * msgScope 1 picks the private-space chat route. An empty userName falls back to the id:
     * userName "" with conversationId "c42" stores "c42" as userName. Group extras are added only
     * when conversationType is 1.
     */
    public static final Intent createChatIntent(Context context, String conversationId, int conversationType, int msgScope, String userName, String avatar, Long groupId, String groupName) {
        String id = conversationId;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        // putExtra returns the same Intent, so baseIntent and chatIntent are one object.
        Intent baseIntent = Router.buildRouteIntent(context, msgScope == 1 ? "/im/private_space_chat_detail_activity" : "/im/chat_detail_activity", null).putExtra("conversationId", id).putExtra("conversationType", conversationType).putExtra("msgScope", msgScope);
        Intent chatIntent = baseIntent.putExtra("userName", !StringUtils.isEmpty(userName) ? userName : id).putExtra("userAvatar", avatar);
        if (conversationType == 1) {
            if (groupId != null) {
                chatIntent.putExtra("groupId", groupId.longValue());
            }
            String name = groupName;
            if (name != null) {
                // An empty groupName is set to null so it is skipped just like a missing one.
                if (StringUtils.isEmpty(name)) {
                    name = null;
                }
                if (name != null) {
                    chatIntent.putExtra("groupName", name);
                }
            }
        }
        return chatIntent;
    }

    /**
     * Fixed stack: the main route on the /im/main tab sits under the system notification list,
     * built and flagged as in createMainPendingIntent.
     */
    public static final PendingIntent createSystemNotifyPendingIntent(Context ctx, int requestCode) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Context applicationContext = ctx.getApplicationContext();
        ArrayList arrayList = new ArrayList();
        Intent mainIntent = Router.buildRouteIntent(ctx, "/app/main", null).putExtra("select_tab_path", "/im/main");
        arrayList.add(mainIntent);
        arrayList.add(Router.buildRouteIntent(ctx, "/im/system_notify_list_activity", null));
        if (!arrayList.isEmpty()) {
            Intent[] intentArr = new Intent[0];
            Object[] array = arrayList.toArray(intentArr);
            Intent[] intents = (Intent[]) array;
            // NEW_TASK | CLEAR_TASK | TASK_ON_HOME on the root of the back stack
            intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            PendingIntent pendingIntentActivities = PendingIntent.getActivities(applicationContext, requestCode, intents, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT, null);
            if (pendingIntentActivities != null) {
                return pendingIntentActivities;
            }
            throw new IllegalStateException("TaskStackBuilder failed to create PendingIntent".toString());
        }
        throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
    }
}
