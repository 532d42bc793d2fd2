/*
 * Sets up a full-screen screen with a three-column app grid and yes and no buttons, each of which
 * finishes the activity. A NetworkChangeReceiver built with this activity is registered for
 * connectivity broadcasts while the screen is resumed and unregistered on pause. When SplashLoader
 * calls back through onSplashLoaded, showAppList puts AppConfig.exitApps in the grid and reveals
 * the dialog.
 */
package best.app.tool.filemanager.SplashExit.activities;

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

import java.util.ArrayList;

/**
 * Exit screen started by ThirdSplashActivity's back: the exit apps and a dialog whose confirm
 * returns RESULT_OK (ThirdSplashActivity then finishes) and whose cancel just goes back.
 */
public class ExitActivity extends AppCompatActivity implements SplashLoader.SplashCallback {
    public SplashLoader adHelper;
    // Hidden until showAppList or the receiver's offline branch shows it.
    public View exitDialog;
    private AppConfig config;
    private NetworkChangeReceiver networkChangeReceiver;
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_exit);
        adHelper = new SplashLoader();
        config = AppConfig.getConfig(this);
        exitDialog = findViewById(R.id.exit_dialog);
        recyclerView = findViewById(R.id.rv_exit_apps);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.btn_exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.btn_exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No setResult here, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
    }

    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, which builds a new receiver each time, so this
        // always unregisters the latest one.
        unregisterReceiver(this.networkChangeReceiver);
    }

    public void onResume() {
        super.onResume();
        // Registered here and released in onPause, so broadcasts reach the activity only while it
        // is in the foreground.
        this.networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public final void showAppList(ArrayList<AppEntry> arrayList) {
        // Each call builds a new adapter, and with it a new request queue.
        recyclerView.setAdapter(new AppAdapter(this, arrayList));
        exitDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSplashLoaded(ArrayList<AppEntry> arrayList, boolean z) {
        // A failed load keeps the exit apps held so far; the dialog is shown either way.
        if (arrayList != null) {
            AppConfig.exitApps = arrayList;
        }
        showAppList(AppConfig.exitApps);
    }
}
