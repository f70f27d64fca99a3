package app.util3;

import java.net.DatagramSocket;
import java.net.InetAddress;

import kotlin.Result.Failure;
import results.ResultUtils;
import text.StringUtils;

public abstract class LocalAddress {
    public static String getLocalIpAddress() {
        Object result;
        try {
            DatagramSocket socket = new DatagramSocket();
            try {
                String trimmed = null;
                // Connecting a UDP socket sends no packet; it only makes the system choose a
                // route, and getLocalAddress then reports the local address on that route.
                socket.connect(InetAddress.getByName("8.8.8.8"), 10002);
                InetAddress localAddress = socket.getLocalAddress();
                if (localAddress != null) {
                    String hostAddress = localAddress.getHostAddress();
                    if (hostAddress != null) {
                        String address = StringUtils.trimmed(hostAddress).toString();
                        // An empty trimmed address counts as no address and leads to the fallback.
                        if (address.length() > 0) {
                            trimmed = address;
                        }
                    }
                }
                result = trimmed;
            } catch (Throwable th) {
                CloseableUtils.closeFinally(socket, th);
                throw th;
            }
            CloseableUtils.closeFinally(socket, null);
        } catch (Throwable th) {
            // Any failure, including socket creation or the name lookup, is wrapped as a Result
            // failure and then mapped to the loopback fallback.
            result = ResultUtils.wrapFailure(th);
        }
        String str2 = (String) (result instanceof Failure ? null : result);
        return str2 == null ? "127.0.0.1" : str2;
    }
}
