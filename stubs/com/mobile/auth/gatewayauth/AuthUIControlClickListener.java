// Stand-in for the Aliyun one-click carrier login SDK (not served; needs a carrier data network): only the members the app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
