// Stand-in for the Baidu face liveness SDK (not served; an offline AAR with .so files, a licence and a camera).
// The licence check stays in force: no licence can be had here, so initialize always reports initFailure and the
// SDK stays uninitialised, whatever files the app holds. No licence file or key is shipped.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    public static final int ERROR_LICENSE = -1;
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig config = new FaceConfig();

    public static FaceSDKManager getInstance() { return INSTANCE; }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        if (callback != null) callback.initFailure(ERROR_LICENSE, "license not valid: " + licenseFileName);
    }

    public boolean isInitialized() { return false; }
    public FaceConfig getFaceConfig() { return config; }
    public void setFaceConfig(FaceConfig config) { this.config = config; }
}
