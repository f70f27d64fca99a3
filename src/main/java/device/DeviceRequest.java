package device;

import java.util.Map;

/** The device fields sent with a device-token request. */
public final class DeviceRequest {
  public String os;
  public String rpcVersion;
  public String apdid;
  public String apdidToken;
  public String umidToken;
  public String dynamicKey;
  public Map<String, String> deviceData;
}
