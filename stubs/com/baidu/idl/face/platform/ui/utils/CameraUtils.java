// Stand-in for the Baidu face liveness SDK (not served; an offline AAR with .so files, a licence and a camera): only the members the app calls.
package com.baidu.idl.face.platform.ui.utils;

import android.hardware.Camera;

public class CameraUtils {
    public static void releaseCamera(Camera camera) {
        if (camera == null) return;
        try {
            camera.setErrorCallback(null);
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
