/*
 * Turns a notification tap into a string map, hands it to NotifyHandler, and then closes without
 * showing any screen. onCreate calls handleNotificationIntent and then finish. The handler reads
 * the launching Intent. It takes key-value pairs from the query of the Intent's data URI when
 * there is one, and otherwise from its extras. It passes the resulting map, with the application
 * context, to onNotificationClicked.
 */
package com.elraro.gola.mixpush;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import app.notify.NotifyHandler;

import java.util.HashMap;
import java.util.Set;

public class MixPushActivity extends Activity {

    public static final String TAG = "MixPushActivity";

    /**
     * Returns without calling the handler when there is no Intent at all. When there is neither a
     * URI nor extras, the handler is still called, with an empty map.
     */
    public void handleNotificationIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        Log.e("TAGG","uri ="+uri+"intent == "+intent);
        Bundle bundle = intent.getExtras();

        // Parameters come from the URI query first, then from the extras
        HashMap<String, String> params;
        if (uri != null) {
            Set<String> keys = uri.getQueryParameterNames();
            // The capacity is sized so the keys fit under the default 0.75 load factor without
            // rehashing. For example, 3 keys give 3 * 4 / 3 + 1 = 5 buckets.
            params = new HashMap<>(keys.size() * 4 / 3 + 1);
            for (String key : keys) {
                String value = uri.getQueryParameter(key);
                // A null value leaves that key out of the map.
                if (value == null) {
                    continue;
                }
                params.put(key, value);
            }
        }  else if (bundle != null) {
            Set<String> keys = bundle.keySet();
            params = new HashMap<>(keys.size() * 4 / 3 + 1);
            for (String key : keys) {
                Object object = bundle.get(key);
                // Each extra becomes its toString text, so non-string extras arrive in their
                // printed form. Null values are kept as null entries rather than skipped.
                params.put(key, object == null ? null : object.toString());
            }
        } else {
            params = new HashMap<>(0);
        }
        Log.e("TAGG","map ="+params);
        NotifyHandler messageHandler = new NotifyHandler();
        // The application context outlives this activity, which finishes as soon as onCreate
        // returns.
        messageHandler.onNotificationClicked(getApplicationContext(), params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TAGG","mix_push onCreate  "+savedInstanceState);
        // finish runs right after the handler returns, so nothing the handler does can rely on
        // this activity staying open.
        handleNotificationIntent();
        finish();

    }

}
