package com.ixrivel.feature.user.ui.editprofile;

import android.net.InetAddresses;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android's InetAddresses.isNumericAddress takes numeric literals only; under Robolectric it also resolves host names
 * ("localhost" passes as an IP), and the OSS SDK then refuses the object store's HTTPS host name. This keeps Android's
 * answer.
 */
@Implements(InetAddresses.class)
public class ShadowNumericAddress {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
