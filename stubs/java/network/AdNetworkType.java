// Stand-in for Facebook Audience Network's internal ad network type; Kind.NONE asks no network
// for media.
package network;

public final class AdNetworkType {

    public enum Kind {
        NONE
    }
}
