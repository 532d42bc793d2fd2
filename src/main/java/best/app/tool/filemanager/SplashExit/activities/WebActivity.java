/*
 * Shows the page at AppConfig.privacyLink in a full-screen WebView under a toolbar titled Privacy
 * Policy. A progress dialog appears before loading and is dismissed from the WebViewClient once a
 * page finishes, and load errors show their description as a toast. http and https links stay
 * inside the WebView, other schemes go to an external app, and the toolbar's up button finishes
 * the activity.
 */
package best.app.tool.filemanager.SplashExit.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import best.app.tool.filemanager.R;
import config.AppConfig;

public class WebActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    private WebView webView;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_web);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar can return null, so the toolbar setup runs only when an action bar
        // exists.
        if (!(getSupportActionBar() == null)) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Privacy Policy");
        }
        this.progressDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        this.progressDialog.setMessage("Page Loading..");
        this.progressDialog.show();
        this.webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Initial scale 1, together with overview mode and a wide viewport, starts the page zoomed
        // out to fit the screen width.
        this.webView.setInitialScale(1);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setScrollbarFadingEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.setWebViewClient(new WebViewClient() {
            // Can run once per finished page, redirects included; dismissing a dialog that is
            // already dismissed has no effect.
            public final void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                WebActivity.this.progressDialog.dismiss();
            }

            public final void onReceivedError(WebView webView, int i, String str, String str2) {
                Toast.makeText(WebActivity.this, str, Toast.LENGTH_SHORT).show();
            }

            // Links with other schemes are handed to an external app
            public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Returning false lets the WebView load the URL itself.
                if (str.startsWith("http:") || str.startsWith("https:")) {
                    return false;
                }
                // A scheme that no installed app handles is not opened.
                try {
                    WebActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (ActivityNotFoundException e) {
                }
                // true stops the WebView from loading the URL, whether or not an external app
                // handled it.
                return true;
            }
        });
        if (AppConfig.privacyLink != null) {
            this.webView.loadUrl(AppConfig.privacyLink);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the up arrow enabled in onCreate; the super call still runs after
        // finish.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

}
