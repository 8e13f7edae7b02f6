// Stand-in for the Baidu face liveness SDK (not served; an offline AAR with .so files, a licence and a camera): only the members the app calls.
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

public class FaceConfig {
    public List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    public boolean livenessRandom = true;
    public float blurnessValue = 0.7f, brightnessValue = 82f, notFaceValue = 0.6f, occlusionValue = 0.5f;
    public int headPitchValue = 10, headRollValue = 10, headYawValue = 10, minFaceSize = 200;
    public boolean sound = true;
    public long timeDetectModule = 15000;

    public void setLivenessTypeList(List<LivenessTypeEnum> list) { livenessTypeList = list; }
    public void setLivenessRandom(boolean random) { livenessRandom = random; }
    public void setBlurnessValue(float v) { blurnessValue = v; }
    public void setBrightnessValue(float v) { brightnessValue = v; }
    public void setHeadPitchValue(int v) { headPitchValue = v; }
    public void setHeadRollValue(int v) { headRollValue = v; }
    public void setHeadYawValue(int v) { headYawValue = v; }
    public void setMinFaceSize(int v) { minFaceSize = v; }
    public void setNotFaceValue(float v) { notFaceValue = v; }
    public void setOcclusionValue(float v) { occlusionValue = v; }
    public void setSound(boolean v) { sound = v; }
}
