// Stand-in for the Baidu face liveness SDK (not served; an offline AAR with .so files, a licence and a camera): only the members the app calls.
package com.baidu.idl.face.platform.model;

public class ImageInfo {
    private String base64;

    public ImageInfo() { }
    public ImageInfo(String base64) { this.base64 = base64; }

    public String getBase64() { return base64; }
}
