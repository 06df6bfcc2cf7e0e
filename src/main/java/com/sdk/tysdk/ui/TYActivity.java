/*
 * Shows a JavaScript-enabled WebView as the whole screen and runs image picks for code that holds
 * the activity. pickImages stores max and the OnLoad in fields, and onActivityResult reads them
 * later. Only the latest pick's listener therefore gets a result.
 */
package com.sdk.tysdk.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.sdk.tysdk.interfaces.OnLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's web screen: shows the page at the intent's URL with the bridge added under the name JS_NAME.
 */
public class TYActivity extends Activity {
    public static final String URL = "url";
    public static final String JS_NAME = "TYSDK";
    private static final int PICK_IMAGES = 1;
    private OnLoad onLoad;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is added before loadUrl, so the page's scripts find it from their first run.
        webView.addJavascriptInterface(new TYWebViewJS(webView, this), JS_NAME);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    /**
     * Ignores this activity and starts the pick on the given one, with a fixed chooser title.
     */
    public void showSeletePhotoDialog(TYActivity activity, int max, OnLoad onLoad) {
        activity.pickImages("选择图片", max, onLoad);
    }

    /** Opens the system chooser for up to max images; onActivityResult hands their URIs to onLoad. */
    public void pickImages(String title, int max, OnLoad onLoad) {
        this.max = max;
        this.onLoad = onLoad;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        startActivityForResult(Intent.createChooser(intent, title), PICK_IMAGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick, missing data and a missing listener all return
        // here, so OnLoad never hears about them.
        if (requestCode != PICK_IMAGES || resultCode != RESULT_OK || data == null || onLoad == null) {
            return;
        }
        List<String> urls = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            // The URI count is capped at max: with max 1 and three picked images, only the first
            // is kept.
            for (int i = 0; i < clipData.getItemCount() && urls.size() < max; i++) {
                urls.add(clipData.getItemAt(i).getUri().toString());
            }
        } else if (data.getData() != null) {
            urls.add(data.getData().toString());
        }
        onLoad.onLoaded(urls, false);
    }
}
