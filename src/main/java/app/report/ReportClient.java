package app.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa_2;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Holds RPC proxies for the bug-track and data-report services. MallSupport.fetchDeviceToken
 * clears lastResult and then polls it until it becomes non-null.
 */
public final class ReportClient {
  public static ReportClient instance;

  public static DataReportResult lastResult = null;

  public BugTrackMessageService bugTrackService = null;

  public DataReportService dataReportService = null;

  public ReportClient(final Context context, final String productId) {
    final aa_2 rpcFactory = new aa_2();
    rpcFactory.a(productId);
    final h_2 rpc = new h_2(context);
    // Both proxies come from one factory configured with productId, so they share that setting.
    bugTrackService = rpc.a(BugTrackMessageService.class, rpcFactory);
    dataReportService = rpc.a(DataReportService.class, rpcFactory);
  }

}
