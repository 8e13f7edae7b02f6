// Stand-in for the Baidu face liveness SDK's FaceLivenessActivity (not served; needs .so files, a licence and a
// camera), which the app subclasses. The camera is opened only when FaceSDKManager passed its licence check; face
// analysis needs the native library, so detection ends with DetectRemindCodeTimeout after FaceConfig's time limit.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.utils.CameraUtils;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {
    protected View mFaceDetectRoundView;
    protected TextView mTipsTopView;
    protected LinearLayout mImageLayout;
    protected boolean mIsCompletion;
    protected Camera mCamera;
    private final Runnable timeout = () -> onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout,
            "检测超时", new HashMap<>(), new HashMap<>(), 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mFaceDetectRoundView = new View(this);
        root.addView(mFaceDetectRoundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTipsTopView = new TextView(this);
        root.addView(mTipsTopView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mImageLayout = new LinearLayout(this);
        root.addView(mImageLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        stopPreview();
        super.onPause();
    }

    protected void startPreview() {
        mIsCompletion = false;
        if (!FaceSDKManager.getInstance().isInitialized()) {
            mTipsTopView.setText("人脸识别未授权");
        } else if (mCamera == null) {
            try {
                // The front camera is opened here but never given a preview surface or started, so
                // nothing is shown on screen, unlike the SDK's activity, which shows the live
                // front-camera preview while it checks for a face.
                mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                mTipsTopView.setText("请眨眨眼");
            } catch (RuntimeException e) {
                mTipsTopView.setText("相机不可用");
            }
        }
        mFaceDetectRoundView.removeCallbacks(timeout);
        mFaceDetectRoundView.postDelayed(timeout, FaceSDKManager.getInstance().getFaceConfig().timeDetectModule);
    }

    protected void stopPreview() {
        mFaceDetectRoundView.removeCallbacks(timeout);
        CameraUtils.releaseCamera(mCamera);
        mCamera = null;
    }

    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
        if (mIsCompletion) return;
        mFaceDetectRoundView.removeCallbacks(timeout);
        mIsCompletion = status == FaceStatusNewEnum.OK;
        mTipsTopView.setText(message);
    }
}
