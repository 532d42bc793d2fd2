/*
 * Shows a full-screen, title-less loading screen. It keeps a NetworkChangeReceiver registered for
 * connectivity broadcasts while the activity is in the foreground. The receiver is created and
 * registered in onResume and unregistered in onPause, so each resume gets a fresh instance. The
 * public interstitialAd field is read by SplashAdListener.
 */
package best.app.tool.filemanager.SplashExit.activities;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import best.app.tool.filemanager.R;
import best.app.tool.filemanager.SplashExit.Receiver.NetworkChangeReceiver;
import config.AppConfig;

import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends AppCompatActivity {

    private NetworkChangeReceiver networkChangeReceiver;

    public InterstitialAd interstitialAd;

    /**
     * Left empty so the back key does nothing and the loading screen cannot be left early.
     */
    public void onBackPressed() {
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        ((TextView) findViewById(R.id.tvLoading)).setTypeface(AppConfig.loadingFont(this));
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

}
