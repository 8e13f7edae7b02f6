/*
 * Enum singleton that owns a lazily built object in executor and runs one-time setup: initConfig
 * initialises Utils, makes sure executor exists, calls a_2.e and runs AppInitializer.
 * closeExecutor calls b on it and drops it. A later getExecutor builds a new one.
 */
package com.elraro.gola.widget.library.base.config;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import d.e.b.b_2;

import e.b0.a.a.g.a_2;

public enum AppConfig {
    INSTANCE;

    public b_2 executor;

    AppConfig() {

    }

    private void ensureExecutor() {

        // Lazy creation means getExecutor works even if initConfig was never called. It also
        // rebuilds the executor after closeExecutor.
        if (executor == null) {
            executor = b_2.b_3.d(6).j(10).g(new DefaultThreadFactory()).a();
        }
    }

    public void closeExecutor() {
        if (executor != null){
            executor.b();
            // The field is cleared after b so that ensureExecutor builds a fresh one next time.
            executor = null;
        }
    }

    public b_2 getExecutor() {

        ensureExecutor();

        return executor;
    }

    public void initConfig(Application application) {
        //初始化Utils
        Utils.init(application);

        // Utils.init runs first, so later steps can use Utils.getApp.
        ensureExecutor();

        a_2.e(application);

        AppInitializer appInitializer = AppInitializer.getInstance();
        appInitializer.init(application);


    }
}
