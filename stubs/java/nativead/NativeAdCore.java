// Stand-in for Facebook Audience Network's internal native ad core: the load state the caller sets
// before starting the downloader, and the loaded ad. No anonymous classes here:
// nativead.NativeAdCore$1 is a top-level class.
package nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.facebook.ads.NativeAdListener;

import download.AdDownloader;
import network.AdNetworkType;

public class NativeAdCore {

    public final Context context;
    public final String placementId;
    public final String adFormat = "native";
    public String extraData;
    public boolean loadRequested;
    public long loadRequestTime;
    public NativeAdChoice cacheFlag;
    public AdNetworkType.Kind networkKind;
    public AdDownloader downloader;
    public NativeAdListener adListener;

    public String headline;
    public String body;
    public String callToAction;
    public Drawable image;

    public NativeAdCore(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** The query a real SDK would send to its ad server. */
    public String requestParams() {
        return "placement_id=" + placementId + "&format=" + adFormat;
    }
}
