package com.privetix.common.common.app;

/**
 * Base Application of the app. It keeps the running instance so that helpers without a Context
 * (the media players, SPUtil) can reach the application context.
 */
public class Application extends android.app.Application {
    private static Application instance;

    /**
     * The running application; set in onCreate, so it is null before the process has started it.
     */
    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
