// Stand-in for the Baidu face liveness SDK (not served; an offline AAR with .so files, a licence and a camera): only the members the app calls.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum { OK, DetectRemindCodeNoFaceDetected, DetectRemindCodeTimeout, FaceLivenessActionCodeTimeout }
