/*
 * Context-available callback that routes to the right inject method. The index stored with the
 * activity picks a cast, and the cast activity's inject runs. The six base activities here pass 0
 * to 5 from their constructors. For example, BaseFontSizeActivity passes 3, so case 3 calls
 * BaseFontSizeActivity.inject.
 */
package app.settings.ui;

import android.content.Context;

import app.social.SocialListComponent;

import com.ixrivel.core.base.BaseActivity;

public final class InjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * Must agree with the real class of activity. Indexes 0 to 12 name base activity classes, and
     * any other value treats the activity as a SocialListComponent. A mismatch throws
     * ClassCastException in onContextAvailable.
     */
    public final /* synthetic */ int activityType;
    public final /* synthetic */ BaseActivity activity;

    public /* synthetic */ InjectionListener(BaseActivity baseActivity, int activityType) {
        this.activityType = activityType;
        this.activity = baseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        int activityType = this.activityType;
        BaseActivity baseActivity = this.activity;
        // The context argument is not used; only the stored index and activity decide what runs.
        // Each case returns after exactly one inject call.
        switch (activityType) {
            case 0:
                ((BaseAboutAppActivity) baseActivity).inject();
                return;
            case 1:
                ((BaseAddMeWayActivity) baseActivity).inject();
                return;
            case 2:
                ((BaseDefaultHomeActivity) baseActivity).inject();
                return;
            case 3:
                ((BaseFontSizeActivity) baseActivity).inject();
                return;
            case 4:
                ((BaseHelpFeedbackActivity) baseActivity).inject();
                return;
            case 5:
                ((BaseInterfaceDisplayActivity) baseActivity).inject();
                return;
            case 6:
                ((LegalDocumentActivityBase) baseActivity).inject();
                return;
            case 7:
                ((MessageNotificationActivityBase) baseActivity).inject();
                return;
            case 8:
                ((MessageRingtoneActivityBase) baseActivity).inject();
                return;
            case 9:
                ((MessageSoundModeActivityBase) baseActivity).inject();
                return;
            case 10:
                ((PrivacySettingsActivityBase) baseActivity).inject();
                return;
            case 11:
                ((SettingsActivityBase) baseActivity).inject();
                return;
            case 12:
                ((StrangerMessageActivityBase) baseActivity).inject();
                return;
            default:
                ((SocialListComponent) baseActivity).inject();
                return;
        }
    }
}
