/*
 * Keeps static helpers around one shared SharedPreferences field, which must be assigned before
 * any preference accessor runs. Message-sound settings flow from the stored mode index and custom
 * URI through getCustomSoundUri and getMessageSoundKey into createNotificationChannel, where the
 * key becomes the channel id. Image helpers read EXIF orientation from a path or content URI, map
 * it to degrees and rotate bitmaps; rotateIdCardImage turns portrait images landscape and caches a
 * JPEG. Trace helpers format activity, intent and task-stack details into one-line messages. Most
 * risky platform calls are wrapped so that a caught exception becomes a Result failure and a
 * default value.
 */
package app.location2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioAttributes;
import android.media.ExifInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import kotlin.NoWhenBranchMatchedException;
import results.ResultUtils;
import kotlin.jvm.internal.Intrinsics;
import runtime.ListUtils;
import kotlin.Result.Failure;
import app.common.unit.Pair2;
import app.common.unit.Result;
import kotlin.Unit;
import kotlin.enums.EnumEntries;
import app.util3.CloseableUtils;
import androidx.core.content.ContextCompat;
import app.util3.PrivacyConsentUtil;
import cn.jiguang.commons.compat.ChannelCompat;
import cn.jpush.android.channel.ChannelOptions;
import com.bumptech.glide.Glide;
import consent.dialog.ContactsFlags;
import notification.ChannelFactory;
import text.NumberParser;
import text.StringUtils;

/** Static helpers for preferences, message sounds, image rotation and task tracing. */
public abstract class AppHelper {
	/**
	 * Shared store behind every preference helper below; each of them throws
	 * UninitializedPropertyAccessException while it is null.
	 */
	public static SharedPreferences prefs;

	/** Whether init has set prefs yet. */
	public static boolean isPrefsInitialized() {
		return prefs != null;
	}
	public static Context context;

	/** Writes a long value to the shared preferences. */
	public static void putLongPref(String key, long value) {
		SharedPreferences preferences = prefs;
		// This is a Kotlin lateinit check: a null prefs throws inside the call, so the following
		// throw null is never reached.
		if (preferences == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		// apply() updates memory at once and writes to disk asynchronously, so a crash right after
		// may lose the value.
		preferences.edit().putLong(key, value).apply();
	}

	public static void putStringPref(String key, String value) {
		SharedPreferences preferences = prefs;
		if (preferences == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		preferences.edit().putString(key, value).apply();
	}

	/**
	 * Returns the stored device id, creating and persisting one on first use; a stored value that
	 * is blank after trimming counts as missing.
	 */
	public static String getOrCreateDeviceId() {
		SharedPreferences preferences = prefs;
		if (preferences == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		String current = preferences.getString("im_ws_device_id", "");
		if (current == null)
			current = "";
		current = StringUtils.trim(current).toString();
		if (current.length() > 0)
			return current;
		// The result is android_ followed by a 36-character random UUID; it is saved so later
		// calls return the same id.
		String generated = "android_" + UUID.randomUUID();
		putStringPref("im_ws_device_id", generated);
		return generated;
	}

	public static String getTeenModeUsageDate(String defValue) {
		SharedPreferences preferences = prefs;
		if (preferences == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		String value = preferences.getString("teen_mode_usage_date", defValue);
		// Falls back to defValue when the key is absent or the read yields null.
		return value != null ? value : defValue;
	}

	/**
	 * Fine and coarse location, for callers that check or request both together.
	 */
	public static final String[] locationPermissions = new String[] { "android.permission.ACCESS_FINE_LOCATION",
			"android.permission.ACCESS_COARSE_LOCATION" };

	public static boolean hasPermission(Context context, String permission) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(permission, "permission");
		// 0 is PackageManager.PERMISSION_GRANTED; any denial yields false.
		return ContextCompat.checkSelfPermission(context, permission) == 0;
	}

	/**
	 * Lists notification sounds with non-blank titles, falling back to a single item for the
	 * default notification sound, and to an empty list when even that is unavailable.
	 */
	public static java.util.List listRingtones(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		Context appContext = context.getApplicationContext();
		RingtoneManager manager = new RingtoneManager(appContext);
		// Type 2 is RingtoneManager.TYPE_NOTIFICATION.
		manager.setType(2);
		Object cursorResult;
		try {
			cursorResult = manager.getCursor();
		} catch (Throwable throwable) {
			cursorResult = ResultUtils.failure(throwable);
		}
		// A cursor that failed to open and one that came back null both end in an empty list.
		Cursor cursor = (Cursor) (cursorResult instanceof Failure ? null : cursorResult);
		if (cursor == null) {
			return EmptyList.INSTANCE;
		}
		ArrayList items = new ArrayList();
		try {
			if (cursor.moveToFirst()) {
				do {
					// Column 1 is RingtoneManager.TITLE_COLUMN_INDEX; a missing title becomes
					// empty and the row is then skipped.
					String title = cursor.getString(1);
					if (title == null) {
						title = null;
					} else {
						title = StringUtils.trim(title).toString();
					}
					if (title == null) {
						title = "";
					}
					Uri ringtoneUri = manager.getRingtoneUri(cursor.getPosition());
					// Rows without a URI or with a blank title are dropped.
					if (ringtoneUri != null && title.length() != 0) {
						items.add(new RingtoneItem(ringtoneUri, title));
					}
				} while (cursor.moveToNext());
			}
		} catch (Throwable throwable) {
			// An error midway keeps the items read so far; the cursor is still closed below.
			ResultUtils.failure(throwable);
		}
		try {
			cursor.close();
		} catch (Throwable throwable) {
			ResultUtils.failure(throwable);
		}
		if (!items.isEmpty()) {
			return items;
		}
		// With no usable rows, the device's default notification sound becomes the only entry.
		Uri fallbackUri = RingtoneManager.getDefaultUri(2);
		if (fallbackUri == null) {
			return EmptyList.INSTANCE;
		}
		Ringtone ringtone = RingtoneManager.getRingtone(appContext, fallbackUri);
		String fallbackTitle = ringtone != null ? ringtone.getTitle(appContext) : null;
		if (fallbackTitle != null) {
			fallbackTitle = StringUtils.trim(fallbackTitle).toString();
		}
		String title = fallbackTitle != null ? fallbackTitle : "";
		if (StringUtils.isBlank(title)) {
			// A blank ringtone title falls back to a string resource.
			title = appContext.getString(2131951877);
			Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
		}
		return ListUtils.listOf(new RingtoneItem(fallbackUri, title));
	}

	/**
	 * Reads the stored mode index; the default 0 selects the first entry, and any out-of-range
	 * index gives SYSTEM_DEFAULT.
	 */
	public static SoundMode getMessageSoundMode() {
		SoundMode fallback = SoundMode.SYSTEM_DEFAULT;
		SharedPreferences preferences = prefs;
		if (preferences == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		// The long is narrowed to int first, so 4294967296 becomes 0 and selects the first entry,
		// while -1 fails the range check.
		int key = (int) preferences.getLong("im_message_sound_mode", 0);
		EnumEntries entries = SoundMode.ENTRIES;
		return (SoundMode) (key >= 0 && key <= ListUtils.lastIndex(entries) ? entries.get(key) : fallback);
	}

	public static Uri getCustomSoundUri(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// Ordinal 0 gives the default notification sound, 1 the stored custom URI and 2 no sound
		// (null).
		switch (getMessageSoundMode().ordinal()) {
		case 0:
			return RingtoneManager.getDefaultUri(2);
		case 1:
			String value = getCustomSoundUriString();
			if (value == null) {
				value = "";
			}
			// An unset custom URI breaks out of the switch to the default notification sound.
			if (value.length() == 0)
				break;
			Object parsed;
			try {
				parsed = Uri.parse(value);
			} catch (Throwable throwable) {
				parsed = ResultUtils.failure(throwable);
			}
			if (parsed instanceof Failure) {
				parsed = null;
			}
			Uri uri = (Uri) parsed;
			if (uri != null) {
				return uri;
			}
			return RingtoneManager.getDefaultUri(2);
		case 2:
			return null;
		default:
			throw new NoWhenBranchMatchedException();
		}
		return RingtoneManager.getDefaultUri(2);
	}

	/**
	 * Returns the trimmed custom sound URI string, or null when it is unset or blank.
	 */
	public static String getCustomSoundUriString() {
		SharedPreferences preferences = prefs;
		if (preferences == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		String value = preferences.getString("im_message_sound_custom_uri", "");
		if (value == null) {
			value = "";
		}
		value = StringUtils.trim(value).toString();
		if (value.length() <= 0)
			value = null;
		return value;
	}

	/**
	 * Builds the notification channel id for the current sound setting, so each distinct sound
	 * maps to its own channel id.
	 */
	public static String getMessageSoundKey(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		switch (getMessageSoundMode().ordinal()) {
		case 0:
			return buildSoundKey(RingtoneManager.getDefaultUri(2), "im_message_sound_sys_");
		case 1:
			Uri uri = getCustomSoundUri(context);
			// A null URI here yields the silent key.
			return uri == null ? "im_message_sound_silent" : buildSoundKey(uri, "im_message_sound_custom_");
		case 2:
			return "im_message_sound_silent";
		default:
			throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * Makes a short suffix from the URI's String.hashCode: the sign bit is masked off and the rest
	 * written in hex, so a hash of -1 gives prefix + 7fffffff; a null URI gives prefix + none.
	 */
	public static String buildSoundKey(Uri uri, String prefix) {
		String raw = uri != null ? uri.toString() : null;
		if (raw != null) {
			raw = Integer.toString(raw.hashCode() & 0x7fffffff, 16);
			Intrinsics.checkNotNullExpressionValue(raw, "toString(...)");
		} else {
			raw = "none";
		}
		return prefix.concat(raw);
	}

	/**
	 * Creates the message notification channel once per sound key. Because the id encodes the mode
	 * and URI, a changed sound setting yields a new id and therefore a new channel.
	 */
	public static void createNotificationChannel(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// Continues only when PrivacyConsentUtil.isPolicyAccepted() is true; the ContactsFlags
		// terms cannot change the outcome.
		if (!(PrivacyConsentUtil.isPolicyAccepted() && ContactsFlags.isReady && ContactsFlags.agreed
				&& !ContactsFlags.exitPending || PrivacyConsentUtil.isPolicyAccepted()))
			return;
		// Notification channels exist only on API 26 (O) and later.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
			return;
		Context appContext = context.getApplicationContext();
		NotificationManager manager = (NotificationManager) appContext
				.getSystemService(NotificationManager.class);
		if (manager == null)
			return;
		String channelId = getMessageSoundKey(appContext);
		// A channel with this id was built for the same sound, so it is not recreated.
		if (manager.getNotificationChannel(channelId) != null)
			return;
		SoundMode mode = getMessageSoundMode();
		Uri customSoundUri = getCustomSoundUri(appContext);
		ChannelCompat.prepareChannelCreation();
		NotificationChannel channel = ChannelFactory.create(channelId, appContext.getString(2131951874));
		channel.setDescription(appContext.getString(2131951875));
		if (mode != SoundMode.SILENT && customSoundUri != null) {
			// Usage 5 is USAGE_NOTIFICATION and content type 4 is CONTENT_TYPE_SONIFICATION.
			AudioAttributes audio = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
			channel.setSound(customSoundUri, audio);
			ChannelOptions.applySoundOptions(channel);
		} else {
			// In silent mode, or with no URI, the channel plays no sound.
			channel.setSound(null, null);
			ChannelOptions.applySilentOptions(channel);
		}
		manager.createNotificationChannel(channel);
	}

	/**
	 * Builds a one-line trace of an activity's task id, its finishing and destroyed flags, the
	 * detail text and its launching intent, formatted by formatTraceMessage.
	 */
	public static void logActivityState(Activity activity, String event, String detail) {
		Object taskResult;
		try {
			taskResult = activity.getTaskId();
		} catch (Throwable throwable) {
			taskResult = ResultUtils.failure(throwable);
		}
		// A failed getTaskId is reported as taskId=-1.
		int taskId = ((Number) (taskResult instanceof Failure ? Integer.valueOf(-1) : taskResult)).intValue();
		boolean finishing = activity.isFinishing();
		boolean destroyed = activity.isDestroyed();
		String className = activity.getClass().getSimpleName();
		StringBuilder message = new StringBuilder();
		message.append("taskId=" + taskId + " ");
		message.append("finishing=" + finishing + " ");
		message.append("destroyed=" + destroyed + " ");
		// Blank detail is omitted; the leftover spacing is trimmed below.
		if (!StringUtils.isBlank(detail)) {
			message.append(detail);
		}
		String summary = message.append(' ').append(describeIntent(activity.getIntent())).toString();
		Intrinsics.checkNotNullExpressionValue(summary, "toString(...)");
		Intrinsics.checkNotNullParameter(
				formatTraceMessage(className, event, StringUtils.trim(summary).toString()), "message");
	}

	public static void logActivityEvent(Activity activity, String event, String extra) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(extra, "extra");
		logActivityState(activity, event, extra);
	}

	public static void logOnCreate(Activity activity, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		// Records whether the activity is being recreated from saved state, then traces the task
		// stack.
		logActivityState(activity, "onCreate", "savedState=" + (savedInstanceState != null));
		logTaskStack(activity, "onCreate");
	}

	public static void logOnNewIntent(Activity activity, Intent intent) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		logActivityState(activity, "onNewIntent", describeIntent(intent));
		logTaskStack(activity, "onNewIntent");
	}

	public static void logAppEvent(String event, String extra) {
		Intrinsics.checkNotNullParameter(extra, "extra");
		// Produces a message such as pid=1234 followed by extra.
		String message = "pid=" + Process.myPid() + " " + extra;
		Intrinsics.checkNotNullParameter(formatTraceMessage("Application", event, message), "message");
	}

	/**
	 * Summarises up to 5 running tasks; any exception while reading them becomes a read_failed
	 * message carrying the exception text.
	 */
	public static void logTaskStack(Activity activity, String event) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Object outcome;
		try {
			Object systemService = activity.getSystemService("activity");
			ActivityManager am = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
			// With no ActivityManager the method returns without producing any message.
			if (am == null) {
				return;
			}
			// Since API 21, getRunningTasks returns only the caller's own tasks.
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(5);
			if (tasks.isEmpty()) {
				Intrinsics.checkNotNullParameter(
						formatTraceMessage("TaskStack", event, "pid=" + Process.myPid() + " empty"), "message");
				return;
			}
			String summary = CollectionUtils2.joinToString(tasks, " | ", null, null, AlipayResponse.INSTANCE, 30);
			Intrinsics.checkNotNullParameter(
					formatTraceMessage("TaskStack", event, "pid=" + Process.myPid() + " " + summary), "message");
			outcome = Unit.INSTANCE;
		} catch (Throwable throwable) {
			outcome = ResultUtils.failure(throwable);
		}
		// outcome is Unit on success, so only a caught exception reaches the branch below.
		Throwable error = Result.getFailureException(outcome);
		if (error != null) {
			String errorMessage = error.getMessage();
			Intrinsics.checkNotNullParameter(formatTraceMessage("TaskStack", event,
					"read_failed ".concat(errorMessage == null ? "" : errorMessage)), "message");
		}
	}

	/**
	 * For example, (Main, onCreate, taskId=5) gives YpTaskTrace | Main | onCreate | taskId=5;
	 * trimEnd drops trailing spaces when detail is empty.
	 */
	public static String formatTraceMessage(String className, String event, String detail) {
		return StringUtils.trimEnd("YpTaskTrace | " + className + " | " + event + " | " + detail).toString();
	}

	/**
	 * Renders an intent as one line; every absent part prints as null, e.g. intent(action=null
	 * launcher=false categories=null flags=0x0 component=null data=null).
	 */
	public static String describeIntent(Intent intent) {
		if (intent == null) {
			return "intent=null";
		}
		String action = intent.getAction();
		if (action == null) {
			action = "null";
		}
		Set<String> intentCategories = intent.getCategories();
		String categories = intentCategories != null
				? CollectionUtils2.joinToString(intentCategories, ",", null, null, null, 62)
				: null;
		if (categories == null) {
			categories = "null";
		}
		String flags = "0x" + Integer.toHexString(intent.getFlags());
		// launcher is true only for a MAIN action that also carries the LAUNCHER category.
		boolean hasLauncherCategory = Intrinsics.areEqual(intent.getAction(), "android.intent.action.MAIN");
		if (hasLauncherCategory) {
			hasLauncherCategory = false;
			Set categories1 = intent.getCategories();
			if (categories1 != null) {
				hasLauncherCategory = categories1.contains("android.intent.category.LAUNCHER");
			}
		}
		ComponentName component = intent.getComponent();
		String componentName = component != null ? component.flattenToShortString() : null;
		if (componentName == null) {
			componentName = "null";
		}
		String dataString = intent.getDataString();
		if (dataString == null) {
			dataString = "null";
		}
		StringBuilder str = new StringBuilder("intent(action=");
		str.append(action);
		str.append(" launcher=");
		str.append(hasLauncherCategory);
		str.append(" categories=");
		str.append(categories).append(" flags=").append(flags).append(" component=");
		return str.append(componentName).append(" data=").append(dataString).append(")").toString();
	}

	/**
	 * Swaps the pair for EXIF orientations 5 to 8, whose 90 or 270 degree turn exchanges width and
	 * height; e.g. (4000, 3000, 6) gives (3000, 4000).
	 */
	public static Pair2 orderedPair(int first, int second, int exifOrientation) {
		switch (exifOrientation) {
		case 5:
		case 6:
		case 7:
		case 8:
			return new Pair2(second, first);
		default:
			break;
		}
		return new Pair2(first, second);
	}

	/**
	 * Returns 0, the undefined orientation, when the tag is missing or the file cannot be read.
	 */
	public static int readExifOrientation(String path) {
		Intrinsics.checkNotNullParameter(path, "path");
		Object orientation;
		try {
			orientation = new ExifInterface(path).getAttributeInt("Orientation", 0);
		} catch (Throwable throwable) {
			orientation = ResultUtils.failure(throwable);
		}
		return ((Number) (orientation instanceof Failure ? Integer.valueOf(0) : orientation)).intValue();
	}

	/**
	 * Reads EXIF orientation from a content URI; a null stream or any failure gives 0, and the
	 * stream is closed even when parsing throws.
	 */
	public static int readUriOrientation(Context context, Uri uri) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(uri, "uri");
		Object result;
		try {
			InputStream stream = context.getContentResolver().openInputStream(uri);
			if (stream == null) {
				result = null;
			} else {
				Throwable exception = null;
				try {
					result = new ExifInterface(stream).getAttributeInt("Orientation", 0);
				} catch (Throwable thrown) {
					exception = thrown;
					throw thrown;
				} finally {
					CloseableUtils.closeFinally(stream, exception);
				}
			}
		} catch (Throwable throwable) {
			result = ResultUtils.failure(throwable);
		}
		Integer value = (Integer) (result instanceof Failure ? Integer.valueOf(0) : result);
		return value != null ? value.intValue() : 0;
	}

	/**
	 * Rotates the bitmap by the URI's EXIF orientation; when a new bitmap is produced the input is
	 * recycled, so callers must use only the returned bitmap.
	 */
	public static Bitmap rotateBitmapForUri(Context context, Uri uri, Bitmap bitmap) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(uri, "uri");
		Bitmap out = rotateBitmap(exifToDegrees(readUriOrientation(context, uri)), bitmap);
		if (out != bitmap && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return out;
	}

	public static Bitmap rotateBitmapForPath(Bitmap bitmap, String path) {
		// Works like rotateBitmapForUri, but reads the orientation from a file path.
		Bitmap out = rotateBitmap(exifToDegrees(readExifOrientation(path)), bitmap);
		if (out != bitmap && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return out;
	}

	/**
	 * Maps EXIF orientation to clockwise degrees for Matrix.postRotate. Only rotation is used, so
	 * the mirrored values 2 and 4 give 0, while 5 and 7 share the rotation of 6 and 8.
	 */
	public static int exifToDegrees(int orientation) {
		switch (orientation) {
		case 3:
			return 180;
		case 5:
		case 6:
			return 90;
		case 7:
		case 8:
			return 270;
		default:
			return 0;
		}
	}

	/**
	 * Rotates the bitmap by the given degrees; keeps the original when there is
	 * nothing to rotate, it is recycled, or rotation fails.
	 */
	public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
		Object original = bitmap;
		if (degrees != 0 && !bitmap.isRecycled()) {
			Object rotated;
			try {
				Matrix matrix = new Matrix();
				matrix.postRotate(degrees);
				// filter=true smooths the result; a 90 degree turn of a 400x300 bitmap yields
				// 300x400.
				rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			} catch (Throwable throwable) {
				rotated = ResultUtils.failure(throwable);
			}
			bitmap = (Bitmap) (Result.getFailureException(rotated) == null ? rotated : original);
		}
		return bitmap;
	}

	/**
	 * Parses a timestamp string to epoch milliseconds; null, blank or unparseable input gives 0.
	 */
	public static long parseDateToMillis(String value) {
		if (value != null)
			value = StringUtils.trim((CharSequence) value).toString();
		else
			value = null;
		if (value == null)
			value = "";

		if (value.length() == 0)
			return 0L;

		Number numeric = NumberParser.parseOrNull((String) value);
		if (numeric != null) {
			// A positive number is returned unchanged as milliseconds, e.g. 1700000000000; zero or
			// negative falls through to the date patterns.
			numeric = numeric.longValue() > 0L ? numeric : null;

			if (numeric != null) {
				return numeric.longValue();
			}
		}

		// Patterns are tried in order and the first success wins. DateFormat.parse accepts a
		// matching prefix, so longer patterns come first; a value with seconds matches yyyy-MM-dd
		// HH:mm:ss before yyyy-MM-dd HH:mm could drop them.
		String[] patterns = new String[] { "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
				"yyyy-MM-dd'T'HH:mm:ss'Z'",
				"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" };

		for (int index = 0; index < 7; index++) {
			String pattern = patterns[index];
			Object parsed;
			try {
				DateFormat format = new SimpleDateFormat(pattern, Locale.US);
				// Patterns ending in a literal 'Z' are read as UTC; space-separated patterns use
				// the device zone, which is also SimpleDateFormat's default for the rest.
				if (StringUtils.endsWith(pattern, "'Z'")) {
					format.setTimeZone(TimeZone.getTimeZone("UTC"));
				} else if (StringUtils.contains(pattern, "HH:mm", false)
						&& !StringUtils.contains(pattern, "'T'", false)) {
					format.setTimeZone(TimeZone.getDefault());
				}

				Date date = format.parse(value);
				parsed = date != null ? Long.valueOf(date.getTime()) : null;
			} catch (Throwable throwable) {
				parsed = ResultUtils.failure(throwable);
			}

			if (parsed instanceof Failure) {
				parsed = null;
			}

			Long millis = (Long) parsed;
			if (millis != null) {
				return millis;
			}
		}

		return 0L;
	}

	public static void removePref(String key) {
		SharedPreferences preferences = prefs;
		if (preferences == null) {
			Intrinsics.throwUninitializedPropertyAccessException("prefs");
			throw null;
		}
		preferences.edit().remove(key).apply();
	}

	/**
	 * Loads the image and, when it is portrait, rotates it 90 degrees counterclockwise and saves
	 * it as a JPEG in the cache. Otherwise, or when loading or saving fails, it returns the
	 * original URI.
	 */
	public static Uri rotateIdCardImage(Context context, Uri uri) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(uri, "uri");
		Context appContext = context.getApplicationContext();
		Object loaded;
		try {
			// get() blocks until Glide has decoded the image, so this must run off the main
			// thread.
			loaded = Glide.with(appContext).asBitmap().load(uri).submit().get();
		} catch (Throwable throwable) {
			loaded = ResultUtils.failure(throwable);
		}
		Bitmap bitmap = (Bitmap) (loaded instanceof Failure ? null : loaded);
		if (bitmap == null)
			return uri;
		int rawWidth = bitmap.getWidth();
		int rawHeight = bitmap.getHeight();
		Object matrix;
		// Only strictly portrait images are turned, e.g. 1080x1920 becomes 1920x1080; a square
		// image keeps the original URI.
		if (rawWidth < rawHeight) {
			Matrix matrix2 = new Matrix();
			matrix2.postRotate(-90);
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix2,
					true);
			Intrinsics.checkNotNullExpressionValue(rotated, "createBitmap(...)");
			File tempDir = new File(appContext.getCacheDir(), "id_card_landscape");
			tempDir.mkdirs();
			File tempFile = new File(tempDir, "id_" + System.currentTimeMillis() + ".jpg");
			Object result;
			try {
				FileOutputStream stream = new FileOutputStream(tempFile);
				Throwable err = null;
				try {
					// JPEG quality 92 out of 100.
					rotated.compress(Bitmap.CompressFormat.JPEG, 92, stream);
				} catch (Throwable thrown) {
					err = thrown;
					throw thrown;
				} finally {
					CloseableUtils.closeFinally(stream, err);
				}
				result = Uri.fromFile(tempFile);
			} catch (Throwable throwable) {
				result = ResultUtils.failure(throwable);
			}
			Object chosen;
			// A failed write falls back to the original, unrotated URI.
			if (Result.getFailureException(result) != null) {
				chosen = uri;
			} else {
				chosen = result;
			}

			matrix = chosen;
		} else {
			matrix = uri;
		}
		return (Uri) matrix;
	}
}
