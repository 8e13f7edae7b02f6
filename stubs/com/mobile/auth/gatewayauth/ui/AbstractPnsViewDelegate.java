// Stand-in for the Aliyun one-click carrier login SDK (not served; needs a carrier data network): only the members
// the app calls. The auth page is never shown here (the environment check fails), so no view is ever attached.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) { return rootView == null ? null : rootView.findViewById(id); }
}
