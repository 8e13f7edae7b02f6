/*
 * Holds one instance created eagerly. init stores the given Application in it, and a later call
 * replaces the stored one.
 */
package com.elraro.gola.widget.library.base.config;

import android.app.Application;

/**
 * Last step of AppConfig.initConfig: hands the Application to the library layer.
 */
public class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();
    private Application application;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
