// Stand-in for HMS Core base (Huawei's repository only): only the members the app calls.
// There is no HMS push here; init only keeps the application.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application app) {
        application = app;
    }
}
