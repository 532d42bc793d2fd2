// Stand-in for Facebook Audience Network's internal ad downloader. There is no ad server: load()
// answers on the main thread with a placeholder ad (headline, body, call to action, one plain
// image), or with the error "Network Error" when no network is connected.
package download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import nativead.NativeAdChoice;
import nativead.NativeAdCore$1;

public class AdDownloader {

    public NativeAdChoice cacheFlag;
    public String extraData;

    private final Context context;
    private NativeAdCore$1 listener;

    /** Placement, format and query are unused without an ad server. */
    public AdDownloader(Context context, String placementId, String adFormat, String requestParams) {
        this.context = context;
    }

    public void setListener(NativeAdCore$1 listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (listener == null) {
                return;
            }
            if (network != null && network.isConnected()) {
                listener.onAdLoaded("Sample ad", "A placeholder ad: no ad server is reached.", "Learn More",
                        new ColorDrawable(Color.LTGRAY));
            } else {
                listener.onError("Network Error");
            }
        });
    }
}
