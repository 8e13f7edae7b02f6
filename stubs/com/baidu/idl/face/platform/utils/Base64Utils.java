// Stand-in for the Baidu face liveness SDK (not served; an offline AAR with .so files, a licence and a camera): only the members the app calls.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {
    public static byte[] decode(String str, int flags) {
        return str == null ? null : Base64.decode(str, flags);
    }
}
