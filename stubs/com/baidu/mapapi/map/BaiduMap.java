/* Stand-in for the Baidu map SDK: the map's state (zoom, centre, overlays) that MapView draws. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<>();
    private final MapView view;
    float zoom = 12;
    LatLng center;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        if (update.target != null) {
            center = update.target;
        }
        view.postInvalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.create(this);
        o.map = this;
        overlays.add(o);
        view.postInvalidate();
        return o;
    }

    void remove(Overlay o) {
        overlays.remove(o);
        view.postInvalidate();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }
}
