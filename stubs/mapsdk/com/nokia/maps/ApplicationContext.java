// Plain stand-in for the map SDK, written for this project: the feature checks and the application's ids for the
// online services. The feature checks are the SDK's licence check, which no licence server here can pass: this
// stand-in refuses every feature, so each check answers b() (failed). The ids are the system properties
// urbanmobility.app_id and urbanmobility.app_code (none when unset).
package com.nokia.maps;

public class ApplicationContext {

    public interface CheckListener {
        /** The check passed. */
        void a();

        /** The check failed. */
        void b();
    }

    private static final ApplicationContext INSTANCE = new ApplicationContext();

    public static ApplicationContext getInstance() {
        return INSTANCE;
    }

    public void check(int feature, CheckListener listener) {
        listener.b();
    }

    public String getAppId() {
        return System.getProperty("urbanmobility.app_id");
    }

    public String getAppCode() {
        return System.getProperty("urbanmobility.app_code");
    }
}
