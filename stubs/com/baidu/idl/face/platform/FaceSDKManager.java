// Stand-in for the Baidu face liveness SDK (not served; an offline AAR with .so files, a licence and a camera).
// The licence check stays in force: initialize succeeds only when the named licence file is in the app's assets;
// otherwise initFailure is reported and the SDK stays uninitialised. No licence file or key is shipped.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

import java.io.InputStream;

public class FaceSDKManager {
    public static final int ERROR_LICENSE = -1;
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig config = new FaceConfig();
    private boolean initialized;

    public static FaceSDKManager getInstance() { return INSTANCE; }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        initialized = false;
        String error = null;
        if (licenseId == null || licenseId.isEmpty()) error = "license id is empty";
        else {
            try (InputStream in = context.getAssets().open(licenseFileName)) {
                initialized = in.read() != -1;
                if (!initialized) error = "license file is empty: " + licenseFileName;
            } catch (Exception e) {
                error = "license file not found in assets: " + licenseFileName;
            }
        }
        if (callback == null) return;
        if (initialized) callback.initSuccess();
        else callback.initFailure(ERROR_LICENSE, error);
    }

    public boolean isInitialized() { return initialized; }
    public FaceConfig getFaceConfig() { return config; }
    public void setFaceConfig(FaceConfig config) { this.config = config; }
}
