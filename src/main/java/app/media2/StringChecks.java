package app.media2;

/** String tests and the log encoding of the Alipay security SDK (com.alipay.sdk.m.d0.a). */
public final class StringChecks {
  /** True for null, "" or only whitespace. */
  public static boolean isEmpty(String s) {
    return com.alipay.sdk.m.d0.a.a(s);
  }

  public static boolean isNotEmpty(String s) {
    return com.alipay.sdk.m.d0.a.b(s);
  }

  /** The SDK's packed (gzip) form of a log line for logCollect. */
  public static String encode(String s) {
    return com.alipay.sdk.m.d0.a.f(s);
  }
}
