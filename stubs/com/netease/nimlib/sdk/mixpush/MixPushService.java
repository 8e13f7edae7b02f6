// Stand-in for the NIM SDK (com.netease.nimlib.sdk, classic API 6-8.x; not served here): only the members the app calls.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public interface MixPushService {
    boolean isFCMIntent(Intent intent);

    String parseFCMPayload(Intent intent);
}
