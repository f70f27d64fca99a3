/*
 * Groups mall and call helpers with device-reporting hooks. The static helpers format yuan prices
 * into two-size spans, send START or DISMISS intents to the IM call foreground service, build a
 * spec selection sheet, and show the security guard sheet unless one with its tag is already
 * present. The instance methods back the reporter interfaces: fetchDeviceToken sends device data
 * through the static reportClient on a worker thread and polls ReportClient.lastResult for the
 * reply, isLogCollectSuccess posts an encoded log through the same client's bug-track service, and
 * createTrackSelections maps track definitions to fixed or adaptive selections. reportClient must
 * be assigned before either reporting method needs it.
 */
package app.mall;

import android.text.Spanned;
import app.call2.CallMediaType;
import app.call2.ImIncomingCallPayload;
import app.media2.StringChecks;
import app.mall.productui.CartAction;
import app.mall.productui.SpecSelectSheet;
import app.mall.spirit.PrivacyAgreementSheetFragment;
import app.report.ReportClient;
import app.ui.compat.NotificationUtils;

import com.google.common.collect.ImmutableList;

import load.DigestUpdater;

import androidx.media3.common.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import text.StringUtils;

import token.DeviceTokenResult;

import security.SecurityReporter;

import androidx.fragment.app.FragmentActivity;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.ixrivel.feature.im.shared.call.ImCallForegroundService;
import com.ixrivel.feature.mall.data.ProductData;

import device.DeviceReporter;
import device.DeviceRequest;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import tracks.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection.Definition;
import tracks.TrackSelectionFactory;
import androidx.media3.exoplayer.trackselection.TrackSelection;
import androidx.media3.exoplayer.trackselection.FixedTrackSelection;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import kotlin.jvm.internal.Intrinsics;

public final class MallSupport implements DigestUpdater, SecurityReporter, DeviceReporter, TrackSelectionFactory {

  public static MallSupport instance;

  /**
   * fetchDeviceToken dereferences this without a null check, so it must be set first;
   * isLogCollectSuccess reads it too but only touches it for non-empty input.
   */
  public static ReportClient reportClient;

  public static SpannableString priceSpan(int dollarSp, int amountSp, double yuan) {
    String text = "¥" + formatYuan(yuan);
    SpannableString spannableString = new SpannableString(text);
    // The true flag reads the sizes as dip. For 1234.5 the text is
    // "¥1,234.50": the symbol gets dollarSp and the rest gets amountSp.
    spannableString.setSpan(new AbsoluteSizeSpan(dollarSp, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    if (text.length() > 1) {
      spannableString.setSpan(new AbsoluteSizeSpan(amountSp, true), 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spannableString;
  }

  /**
   * Delivers the DISMISS action with plain startService, whereas startCallService goes through
   * NotificationUtils.startForegroundService.
   */
  public static void dismissCallService(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intent intent = new Intent(context, ImCallForegroundService.class);
    intent.setAction("com.ixrivel.feature.im.shared.call.DISMISS");
    context.startService(intent);
  }

  /**
   * Locale.US fixes a comma grouping separator and a dot decimal point on every device, so
   * 1234.567 becomes "1,234.57"; the one-element array supplies the single format argument.
   */
  public static String formatYuan(double yuan) {
    return String.format(Locale.US, "%,.2f", Arrays.copyOf(new Object[]{yuan}, 1));
  }

  /**
   * Only a value that the prefix test matches against "video" yields VIDEO; every other value
   * falls back to AUDIO.
   */
  public static CallMediaType mediaTypeOf(String mediaType) {
    return StringUtils.startsWith(mediaType, "video", true) ? CallMediaType.VIDEO : CallMediaType.AUDIO;
  }

  /**
   * Builds the sheet without showing it, so the caller must show it. Only productData and
   * actionType are null-checked. ac becomes the selection callback, and dismissListener is wired
   * as the confirm callback.
   */
  public static SpecSelectSheet newActionRequest(ProductData productData, CartAction actionType, long skuId, int quantity, boolean buyNow, Function2 ac, Function1 dismissListener) {
    Intrinsics.checkNotNullParameter(productData, "productData");
    Intrinsics.checkNotNullParameter(actionType, "actionType");
    SpecSelectSheet specSelectSheet = new SpecSelectSheet();
    specSelectSheet.setProduct(productData);
    specSelectSheet.setAction(actionType);
    specSelectSheet.setBuyNowMode(buyNow);
    specSelectSheet.setSkuId(skuId);
    specSelectSheet.setInitialQuantity(quantity);
    specSelectSheet.setOnSelectionCallback(ac);
    specSelectSheet.setOnConfirmCallback(dismissListener);
    return specSelectSheet;
  }

  /**
   * The fragment tag prevents duplicates: if a sheet with that tag is already attached, the method
   * returns without showing anything, and this call's onDismiss is never registered.
   */
  public static void showSecurityGuard(FragmentActivity host, Function0 onDismiss) {
    Intrinsics.checkNotNullParameter(host, "host");
    if (host.getSupportFragmentManager().findFragmentByTag("MallSpiritSecurityGuardSheet") != null) {
      return;
    }
    PrivacyAgreementSheetFragment sheet = new PrivacyAgreementSheetFragment();
    sheet.setOnDismissListener(onDismiss);
    sheet.show(host.getSupportFragmentManager(), "MallSpiritSecurityGuardSheet");
  }

  /**
   * The payload is not null-checked, so a null payload throws NullPointerException when roomId is
   * read. mediaType is put as its getValue() result rather than as the enum.
   */
  public static void startCallService(Context context, ImIncomingCallPayload payload) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intent intent = new Intent(context, ImCallForegroundService.class);
    intent.setAction("com.ixrivel.feature.im.shared.call.START");
    intent.putExtra("callRoomId", payload.roomId);
    intent.putExtra("callPeerUserId", payload.fromUserId);
    intent.putExtra("callPeerName", payload.peerName);
    intent.putExtra("callPeerAvatar", payload.peerAvatar);
    intent.putExtra("callMediaType", payload.mediaType.getValue());
    NotificationUtils.startForegroundService(context, intent);
  }

  /**
   * Builds a report with bizType "1" and four bizData keys, runs the RPC on a new thread, waits
   * for ReportClient.lastResult, and then copies the reply's fields into a DeviceTokenResult.
   * Returns null when the client has no DataReportService or no reply arrives before the wait
   * ends. An RPC throwable still produces a failed result.
   */
  public DeviceTokenResult fetchDeviceToken(DeviceRequest deviceInfo) throws InterruptedException {
    DataReportRequest dataReportRequest = new DataReportRequest();
    dataReportRequest.os = (String) deviceInfo.os;
    dataReportRequest.rpcVersion = (String) deviceInfo.rpcVersion;
    dataReportRequest.bizType = "1";
    HashMap<String, String> hashMap = new HashMap<>();
    dataReportRequest.bizData = hashMap;
    hashMap.put("apdid", (String) deviceInfo.apdid);
    dataReportRequest.bizData.put("apdidToken", (String) deviceInfo.apdidToken);
    dataReportRequest.bizData.put("umidToken", (String) deviceInfo.umidToken);
    dataReportRequest.bizData.put("dynamicKey", (String) deviceInfo.dynamicKey);
    dataReportRequest.deviceData = (Map) deviceInfo.deviceData;
    ReportClient client = MallSupport.reportClient;
    DataReportService service = client.dataReportService;
    DeviceTokenResult tokenResult = null;
    if (service != null) {
      // Cleared first so the poll below waits for this call's reply instead of returning an
      // earlier one.
      ReportClient.lastResult = null;
      new Thread(() -> {
        try {
          ReportClient.lastResult = service.reportData(dataReportRequest);
        } catch (Throwable th) {
          // Any throwable becomes a failed result with the stack trace in resultCode, so the poll
          // ends at once instead of running until the timeout.
          DataReportResult result = new DataReportResult();
          ReportClient.lastResult = result;
          result.success = false;
          StringWriter writer = new StringWriter();
          th.printStackTrace(new PrintWriter(writer));
          result.resultCode = "static data rpc upload error, " + writer.toString();
        }
      }).start();
      // Poll for the worker thread's result for up to five minutes.
      for (int i = 300000; ReportClient.lastResult == null && i >= 0; i -= 50) {
        // i runs from 300000 down to 0 in steps of 50, so there are at most 6001 sleeps of 50 ms;
        // the loop leaves as soon as the worker stores a result.
        Thread.sleep(50L);
      }
    }
    // After a timeout lastResult is still null, so the method returns null, just as it does when
    // no service exists.
    DataReportResult dataReportResult = service != null ? ReportClient.lastResult : null;
    // These defaults remain when the reply carries no resultData map: success is false and
    // resultCode and apseDegrade are empty strings.
    DeviceTokenResult result = new DeviceTokenResult();
    result.success = false;
    result.resultCode = "";
    result.apseDegrade = "";
    if (dataReportResult != null) {
      result.success = dataReportResult.success;
      result.resultCode = dataReportResult.resultCode;
      Map map = dataReportResult.resultData;
      if (map != null) {
        result.apdid = (String) map.get("apdid");
        result.apdidToken = (String) map.get("apdidToken");
        result.dynamicKey = (String) map.get("dynamicKey");
        result.timeInterval = (String) map.get("timeInterval");
        result.webrtcUrl = (String) map.get("webrtcUrl");
        result.reserved = "";
        // drmSwitch is read by position: "101" gives drmSwitchFirst "1" and drmSwitchThird "1",
        // while "10" sets only drmSwitchFirst.
        String str = (String) map.get("drmSwitch");
        if (StringChecks.isNotEmpty(str)) {
          if (str.length() > 0) {
            result.drmSwitchFirst = "" + str.charAt(0);
          }
          if (str.length() >= 3) {
            result.drmSwitchThird = "" + str.charAt(2);
          }
        }
        // Replaced only when the key exists, so a missing key keeps "" while a key mapped to null
        // sets null.
        if (map.containsKey("apse_degrade")) {
          result.apseDegrade = (String) map.get("apse_degrade");
        }
      }
      tokenResult = result;
    }
    return tokenResult;
  }

  /**
   * Produces one slot per definition index. A null or empty definition leaves the slot null, a
   * single track gets a FixedTrackSelection, and several tracks get an AdaptiveTrackSelection over
   * all of them; track counts {0, 1, 3} give {null, fixed, adaptive}.
   */
  public TrackSelection[] createTrackSelections(Definition[] definitions) {
    ImmutableList rendererCapabilities = AdaptiveTrackSelection.buildCheckpoints(definitions);
    TrackSelection[] variants = new TrackSelection[definitions.length];
    for (int i = 0; i < definitions.length; i++) {
      Definition definition = definitions[i];
      if (definition != null && definition.tracks.length != 0) {
        BaseTrackSelection selection;
        if (definition.tracks.length == 1) {
          selection = new FixedTrackSelection(definition.group, definition.tracks[0], definition.type);
        } else {
          ImmutableList random = (ImmutableList) rendererCapabilities.get(i);
          selection = new AdaptiveTrackSelection(definition.group, definition.tracks);
          if ((long) 25000 < 10000) {
            Log.w("AdaptiveTrackSelection", "Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs");
          }
          ImmutableList.copyOf(random);
        }
        variants[i] = selection;
      }
    }
    return variants;
  }

  /**
   * Returns true only when the bug-track service answers with JSON whose success field is true.
   * Empty input, a missing service, a swallowed RPC throwable or an empty response each give
   * false. A non-JSON reply or a success value that is not a Boolean escapes unchecked through
   * rethrow.
   */
  public boolean isLogCollectSuccess(String str) {
    try {
      ReportClient client = MallSupport.reportClient;
      boolean empty = StringChecks.isEmpty(str);
      boolean success = false;
      if (!empty) {
        BugTrackMessageService service = client.bugTrackService;
        if (service != null) {
          String response = null;
          try {
            response = service.logCollect(StringChecks.encode(str));
          } catch (Throwable e) {
          }
          if (!StringChecks.isEmpty(response)) {
            // JSONObject's constructor throws the checked JSONException; the outer catch passes it
            // through rethrow, so it can leave a method that declares no exceptions.
            success = (Boolean) new JSONObject(response).get("success");
          }
        }
      }
      return success;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
    // RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }

  /**
   * Leaves the digest untouched for any input.
   */
  @Override
  public void update(byte[] input, Object value, MessageDigest digest) {
  }
}
