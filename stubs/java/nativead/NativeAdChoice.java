// Stand-in for Facebook Audience Network's internal media cache flag of a native ad.
package nativead;

public enum NativeAdChoice {
    NONE, ALL
}
