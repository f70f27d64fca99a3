package token;

/** The server's answer to a device-token request. */
public final class DeviceTokenResult {
  public boolean success;
  public String resultCode;
  public String apseDegrade;
  public String apdid;
  public String apdidToken;
  public String dynamicKey;
  public String timeInterval;
  public String webrtcUrl;
  public String reserved;
  public String drmSwitchFirst;
  public String drmSwitchThird;
}
