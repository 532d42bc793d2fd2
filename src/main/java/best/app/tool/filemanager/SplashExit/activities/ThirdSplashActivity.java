/*
 * Runs the third splash screen: a grid of promoted app entries, with buttons for more apps,
 * privacy policy, rating, sharing and starting the file manager. App lists arrive through
 * onSplashLoaded. A list flagged as exit apps is only stored in AppConfig.exitApps. Any other list
 * is stored in AppConfig.splashApps, shuffled and shown in a three-column RecyclerView. A
 * NetworkChangeReceiver is registered in onResume and unregistered in onPause, and the stored tip
 * counter is reread on create and on each resume.
 */
package best.app.tool.filemanager.SplashExit.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import adapter.AppAdapter;
import best.app.tool.filemanager.FileActivity;
import best.app.tool.filemanager.R;
import best.app.tool.filemanager.SplashExit.Receiver.NetworkChangeReceiver;
import config.AppConfig;
import app.entry.AppEntry;
import app.splash.SplashLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class ThirdSplashActivity extends AppCompatActivity implements SplashLoader.SplashCallback, View.OnClickListener {
    /**
     * Static, so the last value read is shared across the process; it holds the int stored under
     * "tip" in the "tip" preferences, or 0 when absent.
     */
    public static int tipCount;
    private AppAdapter adapter;
    private AppConfig config;
    private NetworkChangeReceiver networkChangeReceiver;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    private Uri shareUri;
    public SplashLoader splashLoader;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Close when the exit screen reports RESULT_OK
        if (resultCode == -1 && requestCode == 3) {
            setResult(-1);
            finish();
        }
    }

    public void onBackPressed() {
        // Back does not close this screen directly; request code 3 routes ExitActivity's answer to
        // onActivityResult.
        startActivityForResult(new Intent(this, ExitActivity.class), 3);
    }

    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // The creation button has no action.
            case R.id.iv_creation:
                return;
            case R.id.iv_more:
                if (AppConfig.isNetworkAvailable(this)) {
                    try {
                        // A null or empty acLink shows the same toast as a missing network; an
                        // exception from startActivity, such as no app handling the URI, is caught
                        // and shows it too.
                        if (!(AppConfig.acLink == null || AppConfig.acLink.equals(""))) {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.acLink)));
                            return;
                        }
                        Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                        return;
                    } catch (Exception e) {
                        Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                return;
            case R.id.iv_privacy:
                // WebActivity loads AppConfig.privacyLink, so it is opened only while that link is
                // set.
                if (AppConfig.isNetworkAvailable(this) && AppConfig.privacyLink != null) {
                    startActivity(new Intent(this, WebActivity.class));
                    return;
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.iv_rate:
                // The market: scheme needs an installed store app; without one startActivity
                // throws ActivityNotFoundException, caught below.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_share:
                // The banner bitmap is written as a PNG to image.png in the external cache,
                // overwriting any earlier copy, then sent together with the store link as text.
                Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.mipmap.ad_banner);
                FileOutputStream fileOutputStream;
                File file = new File(getExternalCacheDir() + "/image.png");
                try {
                    fileOutputStream = new FileOutputStream(file);
                    decodeResource.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e3) {
                    throw new RuntimeException(e3);
                }
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("image/*");
                intent2.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getPackageName());
                // From API 23 on, the file is exposed through FileProvider under the authority
                // made of the package name plus ".provider", which has to match a provider
                // declared in the manifest; older versions pass a file URI directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    this.shareUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
                } else {
                    this.shareUri = Uri.fromFile(file);
                }
                intent2.putExtra("android.intent.extra.STREAM", this.shareUri);
                this.startActivity(Intent.createChooser(intent2, "Share Image using"));
                return;
            case R.id.iv_start:
                // Request code 110 has no branch in onActivityResult, so the file screen's result
                // only reaches the super call.
                startActivityForResult(new Intent(this, FileActivity.class), 110);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_third_splash);
        loadTip();
        splashLoader = new SplashLoader();
        config = AppConfig.getConfig(this);
        ((TextView) findViewById(R.id.txt_account_name)).setTypeface(AppConfig.accountFont(this));
        ((TextView) findViewById(R.id.txt_app_name)).setTypeface(AppConfig.appNameFont(this));
        recyclerView = findViewById(R.id.rv_splash_apps);
        recyclerView.setHasFixedSize(true);
        // Three columns; setHasFixedSize tells the RecyclerView that adapter changes do not alter
        // its own size.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void onPause() {
        super.onPause();
        unregisterReceiver(this.networkChangeReceiver);
    }

    public void onResume() {
        super.onResume();
        this.networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        loadTip();
    }

    private void loadTip() {
        tipCount = getSharedPreferences("tip", Context.MODE_PRIVATE).getInt("tip", 0);
    }

    public final void showAppList(ArrayList<AppEntry> arrayList) {
        // Shuffles in place; onSplashLoaded passes AppConfig.splashApps itself, so the stored list is
        // reordered too.
        Collections.shuffle(arrayList);
        // The grid becomes visible only here, once a list has been delivered.
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new AppAdapter(this, arrayList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onSplashLoaded(ArrayList<AppEntry> arrayList, boolean z) {
        // When z is true the list is stored as exit apps only and never displayed; null becomes
        // an empty list so readers never get null.
        if (z) {
            if (arrayList != null) {
                AppConfig.exitApps = arrayList;
                return;
            } else {
                AppConfig.exitApps = new ArrayList<>();
                return;
            }
        }
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        AppConfig.splashApps = arrayList;
        showAppList(AppConfig.splashApps);
    }

    public final void refreshAppList() {
        // Passes this activity, which implements SplashLoader.SplashCallback, as the receiver of
        // the loaded list, with false as the flag.
        this.splashLoader.requestSplash(this, "/app_link/best_tool_media_apps_splash/", false);
    }

}
