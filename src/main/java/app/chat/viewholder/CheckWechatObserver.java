/*
 * Receives, on the main thread, the result of the check request that
 * WeChatMsgViewHolder.onItemClick sends, and turns its response code into the next step. That step
 * is one of: a confirm pop, a VIP purchase popup, a real-person verify popup, a product pop fetch,
 * a direct unlock, or a generic service error. It keeps the holder, number and attachment it was
 * built with, so those steps can call back into the same holder.
 */
package app.chat.viewholder;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.elraro.gola.model.CheckWechatBean;
import com.elraro.gola.nimkit.extension.SendWeChatAttachment;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.RealVerifyPopupWindow;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.CheckWeChatPop;

import io.reactivex.observers.DisposableObserver;

class CheckWechatObserver extends DisposableObserver<ResultResponse<CheckWechatBean>> {

    /**
     * These three fields are package-private because CheckWeChatPopListener reads them when the
     * pop is confirmed.
     */
    final WeChatMsgViewHolder holder;

    final String vMsgNum;

    final SendWeChatAttachment attachment;


    CheckWechatObserver(WeChatMsgViewHolder holder, String vMsgNum, SendWeChatAttachment attachment) {

        this.holder = holder;

        this.vMsgNum = vMsgNum;

        this.attachment = attachment;
    }

    @Override
    public void onNext(ResultResponse<CheckWechatBean> checkWechatBeanResultResponse) {

        if (checkWechatBeanResultResponse.code == 100) {
            /* 调查看微信气泡 */
            CheckWeChatPop weChatPop = new CheckWeChatPop(holder.getPopContext());
            weChatPop.bindData(checkWechatBeanResultResponse.data);
            // The listener gets this observer, so a confirm reuses vMsgNum and attachment. It also
            // gets the pop itself, so a negative unlock code can close it.
            weChatPop.setListener(new CheckWeChatPopListener(this, weChatPop));
            weChatPop.showPopupWindow();
        } else if (checkWechatBeanResultResponse.code == 223) { // 223 开通会员
            // The cast to Activity throws if the holder's context is not an Activity; the same
            // holds in the code 229 branch.
            new BuyVipPopupWindow((Activity) holder.getPopContext(), "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");
        } else if (checkWechatBeanResultResponse.code == 222) { // 222 需要真人验证
            RealVerifyPopupWindow verifyPop = new RealVerifyPopupWindow(holder.getPopContext());
            verifyPop.updateVerifyView(null, true);
            verifyPop.showPopupWindow();
        } else if (checkWechatBeanResultResponse.code == 221) { // 221 拉取产品弹窗信息
            holder.loadProductPopInfo();
        } else if (checkWechatBeanResultResponse.code == 226) { // 直接解锁
            // The response msg becomes the toast shown after a successful unlock; an empty msg
            // shows no toast.
            holder.requestWeChatUnlock(checkWechatBeanResultResponse.msg, attachment);
        } else if (checkWechatBeanResultResponse.code == 229) { // 229 开通会员
            new BuyVipPopupWindow((Activity) holder.getPopContext(), "VMESSAGE", "VIP_CHAT_PAGE_WECHAT2");
        } else {
            // Any other code, including an unlisted positive one, is reported through the
            // three-argument serviceException.
            ExceptionUtils.serviceException(checkWechatBeanResultResponse.code, checkWechatBeanResultResponse.msg, true);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        ExceptionUtils.handleException(e);
    }
}
