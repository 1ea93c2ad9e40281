/*
 * Checks that WebViewActivity takes its title, back label and page address from the launching
 * intent's extras. The two labels must appear in the title bar. The address must be the last one
 * loaded into the WebView, as recorded by Robolectric's shadow.
 */
package com.service.cmsh.common.custview.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.service.cmsh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void termsPageShowsTitleAndLoadsAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "服务条款")
                .putExtra("htmlUrl", "http://127.0.0.1:1/agreement/terms")
                .putExtra("backName", "返回");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("服务条款", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("返回", ((TextView) activity.findViewById(R.id.txt_back)).getText().toString());
        assertEquals("http://127.0.0.1:1/agreement/terms",
                shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
