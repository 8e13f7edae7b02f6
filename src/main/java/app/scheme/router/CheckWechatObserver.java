/*
 * Turns the server's answer to a WeChat-view check for one target account into the next popup or
 * request. Code 100 shows CheckWeChatPop, whose confirm goes through WeChatCheckCallback, which
 * reads this observer's context, toAccountId and from fields and calls
 * SchemeRouter.unlockWechatViewAlt. Other known codes open the purchase, real-name, zero-offer or
 * copy flows. Unknown codes and stream errors go to ExceptionUtils.
 */
package app.scheme.router;

import android.app.Activity;
import android.content.Context;

import com.elraro.gola.model.CheckWechatBean;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.RealVerifyPopupWindow;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.CheckWeChatPop;

import io.reactivex.observers.DefaultObserver;

public final class CheckWechatObserver extends DefaultObserver<ResultResponse<CheckWechatBean>> {

    /**
     * Must be an Activity when code 223 or 229 arrives, since those branches cast it.
     */
    public final Context context;
    public final String toAccountId;
    public final String from;

    public CheckWechatObserver(Context context, String toAccountId,String from) {
        this.context = context;
        this.toAccountId = toAccountId;
        this.from = from;
    }

    @Override
    public void onNext(ResultResponse<CheckWechatBean> resultResponse) {
        if (resultResponse.code == 100) {
            CheckWeChatPop checkWeChatPop = new CheckWeChatPop(context);
            checkWeChatPop.bindData(resultResponse.data);
            checkWeChatPop.setListener(new WeChatCheckCallback(this));
            checkWeChatPop.showPopupWindow();
        } else if (resultResponse.code == 223) {
            // Codes 223 and 229 open the same VIP purchase popup, tagged VMESSAGE with from as its
            // source.
            new BuyVipPopupWindow((Activity) context, "VMESSAGE", from);
        } else if (resultResponse.code == 222) {
            //未实名
            RealVerifyPopupWindow realVerifyWindow = new RealVerifyPopupWindow(context);
            realVerifyWindow.updateVerifyView(null, true);
            realVerifyWindow.showPopupWindow();
        } else if (resultResponse.code == 221) {
            SchemeRouter.showWechatZero(context, toAccountId);
        } else if (resultResponse.code == 226) {
            // The server's msg becomes the toast text that checkAndCopyWechat shows if its own
            // request then succeeds.
            SchemeRouter.checkAndCopyWechatAlt(resultResponse.msg, toAccountId, context ,from);
        } else if (resultResponse.code == 229) {
            // 未开通vip 直接购买
            new BuyVipPopupWindow((Activity) context, "VMESSAGE", from);
        } else {
            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ExceptionUtils.handleException(throwable);
    }

    @Override
    public void onComplete() {
    }
}
