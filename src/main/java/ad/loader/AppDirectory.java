package ad.loader;

/** A directory on the device's storage that belongs to an installed app. */
public class AppDirectory {

    public final AppInfo appInfo;

    public AppDirectory(String appName, String packageName, String directory) {
        this.appInfo = new AppInfo(appName, packageName, directory);
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /** The app's label, its package name and the folder found for it. */
    public static class AppInfo {
        public final String appName;
        public final String packageName;
        public final String directory;

        AppInfo(String appName, String packageName, String directory) {
            this.appName = appName;
            this.packageName = packageName;
            this.directory = directory;
        }
    }
}
