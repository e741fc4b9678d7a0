/*
 * Covers a reporter creating an order, picture upload on the report form, the category search with
 * its fallback, and the engineer's position track on the map screen. The report tests go from the
 * main screen to the category list and the report form. They then read the new order from the
 * server and open the main screen again to see it listed. The map test feeds simulated GPS fixes
 * through Robolectric's LocationManager shadow and has the engineer respond so that position
 * gathering starts. It then reads the map's overlay list by reflection to check where the markers
 * sit.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.zalrotix.itmaintainpro.LocationService;
import com.zalrotix.itmaintainpro.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Db;

/** F7 report a fault, F14 picture upload, F11 engineer map and position upload; the category search fallback. */
public class FaultReportTest extends FaultTestBase {
    @Test
    public void reportAFaultThatThenShowsInTheReportersList() throws Exception {
        FaultMainActivity a = openMain("teacher");
        a.findViewById(R.id.btn_right).performClick();
        FaultCommitActivity c = next(a, FaultCommitActivity.class);
        ListView types = c.findViewById(R.id.lv_project);
        // The category list is awaited at five entries; tapping position 1 files the report under
        // systemTypeId 2, as asserted below.
        waitFor(() -> types.getAdapter().getCount() == 5);
        types.performItemClick(null, 1, 1);
        FaultPublisActivity p = next(c, FaultPublisActivity.class);
        p.findViewById(R.id.btn_commit).performClick();
        // A submit with no description is refused with a toast, after which the subject and
        // description are filled in.
        assertEquals("故障描述未填写", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.edit_subject)).setText("交换机掉线");
        ((EditText) p.findViewById(R.id.edit_desc)).setText("三楼办公室全部断网");
        p.findViewById(R.id.btn_commit).performClick();
        waitFor(p::isFinishing);
        JsonObject o = server.db().find("workOrders", "workOrderDesc", "三楼办公室全部断网");
        // A new report starts at status 1.
        assertEquals("1", Db.s(o, "status"));
        assertEquals("2", Db.s(o, "systemTypeId"));
        a = openMain("teacher");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        // The new order is the first row of the reporter's reloaded list and shows the 待分派 state.
        assertEquals("待分派", text(row(lv, 0), R.id.tv_fault_state));
        assertEquals("三楼办公室全部断网", text(row(lv, 0), R.id.tv_title));
    }

    @Test
    public void picturesAreUploadedToTheImageHostAndShownBack() throws Exception {
        FaultMainActivity a = openMain("teacher");
        a.findViewById(R.id.btn_right).performClick();
        FaultCommitActivity c = next(a, FaultCommitActivity.class);
        ListView types = c.findViewById(R.id.lv_project);
        waitFor(() -> types.getAdapter().getCount() == 5);
        types.performItemClick(null, 0, 0);
        FaultPublisActivity p = next(c, FaultPublisActivity.class);
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2};
        File pic = new File(app.getCacheDir(), "desk.png");
        Files.write(pic.toPath(), png);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        p.findViewById(R.id.area_add_and_tip).performClick();
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(pic.getPath()))));
        // With one picture picked, the hint says two more may be added.
        assertEquals("还能添加2张\n支持png、jpg、jpeg", text(p, R.id.tv_left_pic_num));
        ((EditText) p.findViewById(R.id.edit_desc)).setText("讲台电脑屏幕碎裂");
        p.findViewById(R.id.btn_commit).performClick();
        waitFor(p::isFinishing);
        JsonObject o = server.db().find("workOrders", "workOrderDesc", "讲台电脑屏幕碎裂");
        // The image host stores the upload under the key saved as faultPicture, and its bytes must
        // equal those of the PNG file.
        assertArrayEquals(png, server.db().files.get(Db.s(o, "faultPicture")));
        a = openMain("teacher");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        row(lv, "讲台电脑屏幕碎裂").findViewById(R.id.area_fault_content).performClick();
        FaultDetailsActivity d = next(a, FaultDetailsActivity.class);
        GridView grid = d.findViewById(R.id.grid_descpic);
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        Intent big = shadowOf(d).getNextStartedActivity();
        // Tapping the single thumbnail starts a viewer intent whose url array holds the stored
        // picture key first.
        assertEquals(Db.s(o, "faultPicture"), big.getExtras().getStringArray("url")[0]);
    }

    @Test
    public void emptyCategorySearchFallsBackOnceToOther() throws Exception {
        FaultMainActivity a = openMain("teacher");
        a.findViewById(R.id.btn_right).performClick();
        FaultCommitActivity c = next(a, FaultCommitActivity.class);
        c.findViewById(R.id.img_sousuo).performClick();
        FaultSearchTypeActivity s = next(c, FaultSearchTypeActivity.class);
        ListView types = s.findViewById(R.id.lv_project);
        waitFor(() -> types.getAdapter().getCount() == 5);
        ((EditText) s.findViewById(R.id.edit_sousuo)).setText("打印");
        // Typing filters the categories, and 打印 leaves only 打印机故障.
        waitFor(() -> types.getAdapter().getCount() == 1 && "打印机故障".equals(text(types.getAdapter().getView(0, null, types), R.id.tv_name)));
        ((EditText) s.findViewById(R.id.edit_sousuo)).setText("投影仪");
        // A search with no match shows the empty view, yet still lists the single 其他 category as a
        // fallback.
        waitFor(() -> s.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE && types.getAdapter().getCount() == 1);
        assertEquals("其他", text(types.getAdapter().getView(0, null, types), R.id.tv_name));
        // with no "其他" either, the list stays empty and no further search is sent
        server.db().remove("faultTypes", "recId", "5");
        ((EditText) s.findViewById(R.id.edit_sousuo)).setText("音响");
        // With recId 5 removed, 其他 cannot be found either, so the list empties and the loading
        // dialog closes.
        waitFor(() -> types.getAdapter().getCount() == 0 && !ShadowDialog.getLatestDialog().isShowing());
        // After a pause and a drain of the main looper, no loading dialog is showing, so no second
        // fallback search was started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mapShowsTheEngineerTrackAndRespondingStartsThePositionUpload() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.925);
        here.setLongitude(116.404);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        // A LocationService is created against the application once the first GPS fix is in place.
        new LocationService(app);
        // an engineer answering from the details screen starts gathering his positions
        FaultMainActivity a = openMain("engineer");
        ListView eng = pull(0).getRefreshableView();
        waitFor(() -> rows(eng) == 10);
        row(eng, "校园广播音箱无声").findViewById(R.id.area_fault_content).performClick();
        FaultDetailsActivity d = next(a, FaultDetailsActivity.class);
        waitFor(() -> "响应故障".equals(text(d, R.id.btn_left)));
        d.findViewById(R.id.btn_left).performClick();
        // Responding from the details shows the 开始采集轨迹 toast and moves order 5010 to status 4.
        waitFor(() -> ShadowToast.showedToast("开始采集轨迹") && "4".equals(Db.s(order("5010"), "status")));
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(39.918);
        moved.setLongitude(116.41);
        // A second fix is fed after gathering has started.
        shadowOf(lm).simulateLocation(moved);
        // the reporter's map of another order he works shows where his track ends
        a = openMain("teacher");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        row(lv, "门卫室电话无拨号音").findViewById(R.id.img_location).performClick();
        ActMapActivity m = next(a, ActMapActivity.class);
        BaiduMap map = ((MapView) m.findViewById(R.id.bmapView)).getMap();
        List<?> overlays = ReflectionHelpers.getField(map, "overlays");
        // The map is ready once three overlays exist. They are then checked by index: 116.41 from
        // the moved fix, 39.912 from no fix fed here, and 116.404 from the first fix.
        waitFor(() -> overlays.size() == 3);
        assertEquals(116.41, ReflectionHelpers.<com.baidu.mapapi.model.LatLng>getField(overlays.get(0), "position").longitude, 1e-9);
        assertEquals(39.912, ReflectionHelpers.<com.baidu.mapapi.model.LatLng>getField(overlays.get(1), "position").latitude, 1e-9);
        assertEquals(116.404, ReflectionHelpers.<com.baidu.mapapi.model.LatLng>getField(overlays.get(2), "position").longitude, 1e-9);
        // the engineer moves on; the next poll shows where he is now
        Thread.sleep(1100);
        Location later = new Location(LocationManager.GPS_PROVIDER);
        later.setLatitude(39.93);
        later.setLongitude(116.42);
        later.setElapsedRealtimeNanos(10_000_000_000L);
        shadowOf(lm).simulateLocation(later);
        // The map's private timerTask is run directly instead of waiting for its timer, and the
        // third overlay must then move to the new longitude.
        ReflectionHelpers.<TimerTask>getField(m, "timerTask").run();
        waitFor(() -> ReflectionHelpers.<com.baidu.mapapi.model.LatLng>getField(overlays.get(2), "position").longitude == 116.42);
    }
}
