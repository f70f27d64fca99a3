package com.amap.api.col._3sl;

import android.content.Context;

/** Wraps the application context whose PackageManager callers query; LocationClientHolder keeps one. */
public final class k0_2 {
    public final Context client;

    public k0_2(Context client) {
        this.client = client;
    }
}
