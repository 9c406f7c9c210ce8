// Plain stand-in for the map SDK, written for this project: the feature checks. This stand-in permits every feature, so each check answers a() (passed).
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
}
