/*
 * Starts the face SDK with a license and then installs a liveness and quality configuration on the
 * shared FaceSDKManager. The config is fetched, changed and written back as soon as the initialize
 * call returns. Nothing waits for the init callbacks, which only log the outcome.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;

public class FaceSdkInitializer {

    public static void initialize2(final Context context) {
        if (context == null) {
            return;
        }
        // A finishing or destroyed Activity is skipped, so the SDK is never handed a dying
        // context.
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return;
        }
        FaceSDKManager.getInstance().initialize(context, "YOUR_LICENSE_ID", "idl-license" +
                ".face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                LogUtils.e("人脸识别初始化成功");
            }

            @Override
            public void initFailure(int errCode, String errMsg) {
                LogUtils.e("人脸识别初始化失败：" + "" + "message = " + errMsg +
                        ", code=" + errCode);
            }
        });

        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // Liveness uses one fixed action, the Eye type. Random ordering is off, so this single
        // step is always the same.
        ArrayList<LivenessTypeEnum> list = new ArrayList<>();
        list.add(LivenessTypeEnum.Eye);
        config.setLivenessTypeList(list);
        config.setLivenessRandom(false);
        config.setBlurnessValue(0.7F);
        config.setBrightnessValue(82.0F);
        config.setHeadPitchValue(8);
        config.setHeadRollValue(8);
        config.setHeadYawValue(8);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6F);
        config.setOcclusionValue(0.5F);
        config.setSound(true);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }
}
