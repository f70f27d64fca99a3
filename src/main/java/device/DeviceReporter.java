package device;

import token.DeviceTokenResult;

/** Reports the device data and returns the token the server hands back (null when none). */
public interface DeviceReporter {
  DeviceTokenResult fetchDeviceToken(DeviceRequest deviceInfo) throws InterruptedException;
}
