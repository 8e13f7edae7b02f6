/*
 * Forwards the WeChat-check popup's confirm to SchemeRouter.unlockWechatViewAlt, passing isChecked
 * as the confirm flag plus the owning observer's account, context and source.
 */
package app.scheme.router;

import com.elraro.gola.widget.popup.CheckWeChatPop;

public class WeChatCheckCallback implements CheckWeChatPop.CheckedListener {
    public final CheckWechatObserver owner;

    public WeChatCheckCallback(CheckWechatObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(boolean isChecked) {
        SchemeRouter.unlockWechatViewAlt(isChecked, owner.toAccountId, owner.context, owner.from);
    }
}
