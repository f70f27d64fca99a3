package security;

/** Uploads a security log line; true when the server answers success. */
public interface SecurityReporter {
  boolean isLogCollectSuccess(String str);
}
