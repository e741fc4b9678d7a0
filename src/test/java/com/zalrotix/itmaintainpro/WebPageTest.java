/*
 * Opens the back-capable web view screen with a URL and a title in its intent. It checks the title
 * bar text, the URL the WebView last loaded, and that the screen is listed in ExitAppUtils'
 * activity list. It then taps the left title-bar area and expects the screen to finish.
 */
package com.zalrotix.itmaintainpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M19: the web page screen shows its title and URL, and the title bar's back area closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void showsPageAndGoesBack() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CanBackWebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:1/topic/42").putExtra("PAGE_TITLE", "公告详情");
        CanBackWebViewActivity act = Robolectric.buildActivity(CanBackWebViewActivity.class, it).setup().get();
        assertEquals("公告详情", ((TextView) act.findViewById(R.id.page_title)).getText().toString());
        assertEquals("http://127.0.0.1:1/topic/42", shadowOf((WebView) act.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(ExitAppUtils.getInstance().getActList().contains(act));
        act.findViewById(R.id.area_left).performClick();
        assertTrue(act.isFinishing());
    }
}
