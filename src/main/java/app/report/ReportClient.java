/*
 * Creates RPC proxies for bug-track log collection and data reporting, both configured with the
 * given product id through one shared factory. The static lastResult carries a report reply from a
 * worker thread back to a polling caller.
 */
package app.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.ab;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public final class ReportClient {
  public static ReportClient instance;

  public static DataReportResult lastResult = null;

  public BugTrackMessageService bugTrackService = null;

  public DataReportService dataReportService = null;

  public ReportClient(final Context context, final String productId) {
    final ab rpcFactory = new ab();
    rpcFactory.a(productId);
    final h rpc = new h(context);
    bugTrackService = rpc.a(BugTrackMessageService.class, rpcFactory);
    dataReportService = rpc.a(DataReportService.class, rpcFactory);
  }

}
