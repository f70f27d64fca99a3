package load;

import java.security.MessageDigest;

/** Feeds one input into a running digest. */
public interface DigestUpdater {
  void update(byte[] input, Object value, MessageDigest digest);
}
