// Plain stand-in for the map SDK, written for this project: the feature checks and the application's ids for the
// online services. This stand-in permits every feature, so each check answers a() (passed); the ids are the
// system properties urbanmobility.app_id and urbanmobility.app_code (none when unset).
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
        listener.a();
    }

    public String getAppId() {
        return System.getProperty("urbanmobility.app_id");
    }

    public String getAppCode() {
        return System.getProperty("urbanmobility.app_code");
    }
}
