/*
 * Shows a full-screen grid of listed apps and a start button. The button opens ThirdSplashActivity
 * and finishes this one, so back does not return here. A NetworkChangeReceiver built with this
 * activity listens for connectivity broadcasts between onResume and onPause. refreshAppList asks
 * SplashLoader for the splash list, passing this activity. onSplashLoaded then stores the result
 * in AppConfig, turning a null list into an empty one, and only with z false shuffles and shows
 * it.
 */
package best.app.tool.filemanager.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import adapter.AppAdapter;
import best.app.tool.filemanager.R;
import best.app.tool.filemanager.SplashExit.Receiver.NetworkChangeReceiver;
import config.AppConfig;
import app.entry.AppEntry;
import app.splash.SplashLoader;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Second screen of the splash chain: a grid of listed apps, a Facebook native ad, and a start
 * control on to ThirdSplashActivity. The receiver fills both when the network state arrives.
 */
public class SecondSplashActivity extends AppCompatActivity implements SplashLoader.SplashCallback {
    public NativeAd facebookAd;
    public SplashLoader splashLoader;
    private AppConfig config;
    private NetworkChangeReceiver networkChangeReceiver;
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_second_splash);
        splashLoader = new SplashLoader();
        config = AppConfig.getConfig(this);
        recyclerView = findViewById(R.id.rv_splash_apps);
        // The grid's own size does not depend on its contents, so item changes need no full
        // relayout of the RecyclerView.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the next screen before finish, so the next screen takes over the task.
                startActivity(new Intent(SecondSplashActivity.this, ThirdSplashActivity.class));
                finish();
            }
        });
    }

    public void onPause() {
        super.onPause();
        unregisterReceiver(this.networkChangeReceiver);
    }

    public void onResume() {
        super.onResume();
        this.networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public final void showAppList(ArrayList<AppEntry> arrayList) {
        // Shuffles in place. Because it is called with AppConfig.splashApps, the stored order
        // changes too, and each call gives a new order.
        Collections.shuffle(arrayList);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new AppAdapter(this, arrayList));
    }

    @Override
    public final void onSplashLoaded(ArrayList<AppEntry> arrayList, boolean z) {
        // As in ThirdSplashActivity: the exit list is only stored, the splash list stored and shown.
        if (z) {
            // A null result becomes an empty list, so AppConfig's lists stay non-null.
            AppConfig.exitApps = arrayList != null ? arrayList : new ArrayList<AppEntry>();
            return;
        }
        AppConfig.splashApps = arrayList != null ? arrayList : new ArrayList<AppEntry>();
        showAppList(AppConfig.splashApps);
    }

    public final void refreshAppList() {
        // Passes this activity, which implements SplashLoader.SplashCallback, along with the
        // splash path.
        this.splashLoader.requestSplash(this, "/app_link/best_tool_media_apps_splash/", false);
    }
}
