/*
 * Stand-in for the Baidu map SDK's map view (no map tiles are had here): it draws a plain
 * background and each marker's icon at its place around the map centre (a flat projection that
 * doubles in scale per zoom level).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xe8, 0xee, 0xe4));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.overlays.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (map.center == null) {
            return;
        }
        double pxPerDegree = 256 / 360.0 * Math.pow(2, map.zoom);
        for (Overlay o : map.overlays) {
            if (o instanceof Marker && ((Marker) o).icon != null && !((Marker) o).icon.recycled) {
                Marker m = (Marker) o;
                Bitmap b = BitmapFactory.decodeResource(getResources(), m.icon.resId);
                if (b != null) {
                    float x = (float) (getWidth() / 2.0 + (m.position.longitude - map.center.longitude) * pxPerDegree);
                    float y = (float) (getHeight() / 2.0 - (m.position.latitude - map.center.latitude) * pxPerDegree);
                    canvas.drawBitmap(b, x - b.getWidth() / 2f, y - b.getHeight(), null);
                }
            }
        }
    }
}
