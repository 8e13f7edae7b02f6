/*
 * Bridges the confirm tap on a CheckWeChatPop back to WeChatMsgViewHolder. It reuses the number
 * and attachment held by the CheckWechatObserver that opened the pop, and passes the pop along so
 * the holder can close it.
 */
package app.chat.viewholder;

import com.elraro.gola.widget.popup.CheckWeChatPop;

class CheckWeChatPopListener implements CheckWeChatPop.CheckedListener {

    private final CheckWeChatPop weChatPop;

    private final CheckWechatObserver checkWechatObserver;

    CheckWeChatPopListener(CheckWechatObserver checkWechatObserver, CheckWeChatPop weChatPop) {
        this.checkWechatObserver = checkWechatObserver;
        this.weChatPop = weChatPop;

    }

    @Override
    public void onConfirm(boolean isCheck) {

        /* 解锁对方微信 */
        checkWechatObserver.holder.requestWeChatUnlockWithPop(checkWechatObserver.vMsgNum, checkWechatObserver.attachment, weChatPop);
    }

}
