package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One restriction dialog at a time: repeats are dropped until the shown one is dismissed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeenModeDialogsTest {

    @Test
    public void dropsRequestsWhileOneShowsAndAcceptsAgainAfterDismiss() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(TeenModeDialogs.showDialog(activity, "curfew", "CURFEW", "/im/main", null));
        TeenModeDialog shown = TeenModeDialogs.currentDialog;
        assertTrue(shown.isShowing());
        // The same key inside 400 ms, and any other request while one shows, are dropped.
        assertFalse(TeenModeDialogs.showDialog(activity, "curfew", "CURFEW", "/im/main", null));
        assertFalse(TeenModeDialogs.showDialog(activity, "limit", "DAILY_LIMIT", null, null));

        shown.binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertNull(TeenModeDialogs.currentDialog);
        assertTrue(TeenModeDialogs.showDialog(activity, "limit", "DAILY_LIMIT", null, null));
    }

    @Test
    public void eachRestrictionHasItsMessage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals("青少年模式下暂不可使用该功能", TeenModeUtils.restrictionMessage(activity, AlipayPayContinuation.CONTENT_RESTRICTED));
        assertEquals("今日使用时长已达40分钟，请明天再来", TeenModeUtils.restrictionMessage(activity, AlipayPayContinuation.DAILY_LIMIT));
        assertEquals("22:00至次日6:00为休息时间，青少年模式下暂不可使用", TeenModeUtils.restrictionMessage(activity, AlipayPayContinuation.CURFEW));
    }
}
