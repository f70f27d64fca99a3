/*
 * Static holders for a WeChat API handle and a pending share callback, plus a helper that turns a
 * bitmap into JPEG bytes.
 */
package app.payment;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class WeChatShareHelper {

    public static IWXAPI api;

    public static Function1<? super WeChatShareResult, Unit> callback;

    public static byte[] compressBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // quality must lie in 0..100 or Bitmap.compress throws IllegalArgumentException; a null
        // bitmap throws NullPointerException here.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
        return bytes;
    }
}
