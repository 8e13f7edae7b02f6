/*
 * Receives the intent WeChat sends back after a sign-in request. onCreate hands that intent to the
 * SDK with this activity as the handler and then finishes, so the activity never stays on screen.
 * onResp forwards the authorisation code through ListenerRegistry. Requests that WeChat sends to
 * the app are ignored.
 */
package com.elraro.gola.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callbacks.ListenerRegistry;

/**
 * WeChat answers a sign-in request (SendAuth.Req) here; the code goes to the pages waiting for it (TextUpdateListener).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A refused or cancelled authorisation carries no code.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only the code is passed on; exchanging it for user data is left to the listeners.
            ListenerRegistry.notifyTextUpdate(((SendAuth.Resp) resp).code);
        }
    }
}
