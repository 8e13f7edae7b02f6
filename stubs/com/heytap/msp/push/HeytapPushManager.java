// Stand-in for OPPO's push SDK (a vendor AAR, not served): there is no push host here, so there is nothing to
// register; init succeeds.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) {
    }
}
