/*
 * Opens AboutUsActivity with each "tag" extra and checks the title and the page URL its WebView
 * loaded last.
 */
package com.brareto.education.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brareto.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private AboutUsActivity open(String tag) {
        // The "tag" extra picks the page: "xieyi" gives the agreement with its title, "about" the
        // other page; setup runs create through resume, so the WebView has loaded by the time it
        // returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class).putExtra("tag", tag);
        return Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
    }

    @Test
    public void agreementAndAboutPagesLoad() {
        AboutUsActivity agreement = open("xieyi");
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("http://h5.example/app/html/info/privacyAgreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());

        AboutUsActivity about = open("about");
        assertEquals("http://h5.example/app/html/info/aboutUs.html",
                shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
