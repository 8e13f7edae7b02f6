// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/** Per-session customisation of the chat screen, passed to it in the intent. */
public class SessionCustomization implements Serializable {
    /** Chat background: an image uri, else a colour (0 = none). */
    public String backgroundUri;
    public int backgroundColor;
    /** Extra actions of the input panel's "more" area. */
    public ArrayList<BaseAction> actions;
    /** Extra buttons of the action bar. */
    public ArrayList<OptionsButton> buttons;

    /** Results of activities started by the customisation's buttons or actions. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public abstract static class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
