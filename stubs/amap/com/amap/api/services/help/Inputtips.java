// Stand-in for AMap's Inputtips (com.amap.api:search), whose answers come from AMap's servers:
// matches the keyword against StandInPlaces and answers on the main thread.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public final class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) { this.query = query; }

    public InputtipsQuery getQuery() { return query; }

    public void setQuery(InputtipsQuery query) { this.query = query; }

    public void setInputtipsListener(InputtipsListener listener) { this.listener = listener; }

    public void requestInputtipsAsyn() {
        final InputtipsListener target = listener;
        final List<Tip> tips = new ArrayList<>();
        for (StandInPlaces.Place p : StandInPlaces.matching(query.getKeyword(), query.getCityLimit() ? query.getCity() : null)) {
            Tip tip = new Tip();
            tip.setID(p.id);
            tip.setName(p.name);
            tip.setAddress(p.address);
            tip.setDistrict(p.province + p.city + p.district);
            tip.setAdcode(p.adCode);
            tip.setPostion(new LatLonPoint(p.lat, p.lng));
            tips.add(tip);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
