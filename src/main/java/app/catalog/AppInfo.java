package app.catalog;

/**
 * One of the developer's other apps: its name, its package and the asset path of its icon.
 */
public class AppInfo {

    public final String name;
    public final String packageName;
    public final String icon;

    public AppInfo(String name, String packageName, String icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }
}
