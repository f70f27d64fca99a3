/*
 * Holds one KycToolkit wrapped-data handle and uses it for at most one unseal followed by JSON
 * parsing. wrapData must succeed before decryptData does anything. decryptData and release both
 * clear the initialized flag, so a new wrapData is needed before the next decrypt.
 */
package app.security;

import app.codec.Codec;

import android.text.TextUtils;

import app.json.JsonConverter;

import com.tencent.kyc.toolkit.KycToolkit;
import com.tencent.kyc.toolkit.WrapperInfo;

import app.logging.Logger;

public final class GmCrypto {
    public byte[] wrapperPtr;
    public boolean initialized;

    public final WrapperInfo wrapData(String vendorId, String tsmPublicKey) {
        // TextUtils.isEmpty treats null as empty, so a null or empty key or id returns null and
        // leaves the stored handle and flag unchanged.
        if (TextUtils.isEmpty(tsmPublicKey) || TextUtils.isEmpty(vendorId)) {
            return null;
        }
        WrapperInfo wrapperData = KycToolkit.wrapperData(false, vendorId.getBytes(), tsmPublicKey.getBytes());
        if (wrapperData != null) {
            this.wrapperPtr = wrapperData.getWrapperPtr();
            this.initialized = true;
        }
        return wrapperData;
    }

    public final Object decryptData(String param, String typeName, Class<?> clazz) {
        if (!this.initialized) {
            return null;
        }
        if (TextUtils.isEmpty(typeName) || TextUtils.isEmpty(param)) {
            return null;
        }
        JsonConverter jsonstr = new JsonConverter();
        byte[] decryData = KycToolkit.unsealData(this.wrapperPtr, param.getBytes(), Codec.decode(typeName));
        // The wrapped data can only be unsealed once.
        this.initialized = false;
        if (decryData == null) {
            Logger.error("GmHelper", "symmetricDecry failed!");
            return null;
        }
        try {
            // The unsealed bytes are read as UTF-8 JSON into clazz; a parse failure is printed and
            // yields null.
            return jsonstr.fromJson(new String(decryData, "utf8"), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void release() {
        if (!this.initialized) {
            return;
        }
        KycToolkit.releaseData(this.wrapperPtr);
        this.initialized = false;
    }
}
