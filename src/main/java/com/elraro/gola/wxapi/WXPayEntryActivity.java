/*
 * The payment counterpart of WXEntryActivity. It hands the returned intent to the SDK, finishes at
 * once and forwards the outcome of each response through ListenerRegistry.
 */
package com.elraro.gola.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callbacks.ListenerRegistry;

/** WeChat answers a payment (PayReq) here; its errCode goes to the pay popup (IntEventListener), which polls the order. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response goes out as its errCode, including failures and cancels, with no check on
        // its type; the listener decides what each value means.
        ListenerRegistry.notifyIntEvent(resp.errCode);
    }
}
