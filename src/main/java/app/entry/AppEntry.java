/*
 * Plain record of one listed app's name, app link and icon link.
 */
package app.entry;

public final class AppEntry {
    public String appName;
    public String appLink;
    public String iconLink;
}
