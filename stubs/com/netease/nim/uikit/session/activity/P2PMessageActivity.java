// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.session.activity;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

/** The kit's one-to-one chat screen; the app has its own and uses only the permission list. */
public class P2PMessageActivity extends AppCompatActivity {
    /** Permissions needed to record voice. */
    public static final String[] AudioPermissions = {Manifest.permission.RECORD_AUDIO};
}
