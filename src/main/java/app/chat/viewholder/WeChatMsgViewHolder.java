/*
 * Renders a contact-card chat message and runs its unlock flow. Sent cards always show title and
 * number. Received cards are drawn locked or unlocked by applyUnlockState, the one method that
 * writes the unlocked flag and the matching view visibilities. Tapping a locked received card
 * sends a check request, and its CheckWechatObserver picks the next step, which may call back
 * loadProductPopInfo, requestWeChatUnlock or, through the confirm pop, requestWeChatUnlockWithPop.
 * Every request runs on the io scheduler and delivers on the main thread, so callbacks change
 * views directly.
 */
package app.chat.viewholder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elraro.gola.R;
import com.elraro.gola.model.VxProductPopInfoBean;
import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;
import com.elraro.gola.nimkit.adapter.NimMsgAdapter;
import com.elraro.gola.nimkit.extension.SendWeChatAttachment;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.RealVerifyPopupWindow;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.CheckWeChatPop;
import com.elraro.gola.widget.popup.CheckWeChatZeroPop;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import app.util.SpUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import app.api.ApiClient;
import app.scheme.router.SchemeRouter;
import app.util.LoadingHelper;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import okhttp3.RequestBody;

public class WeChatMsgViewHolder extends MsgViewHolderBase {

    public ConstraintLayout rootLayout;
    public ConstraintLayout textBgLayout;
    public RelativeLayout topLayout;
    public TextView topText;
    public TextView numberText;
    public TextView checkWeChatText;
    public View dividerLine;

    public TextView copyText;
    public ImageView invisibleImage;

    /**
     * Keeps onItemClick from re-checking a card that is already shown. Because holders are reused,
     * bindContentView resets it through applyUnlockState on each bind of a received card from a
     * NimMsgAdapter.
     */
    public boolean unlocked = false;

    public TextView titleText;

    public WeChatMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    // 供同包的回调类获取上下文
    Context getPopContext() {
        return context;
    }

    @Override
    public int leftBackground() {
        return R.drawable.bg_wechat_left;
    }

    @Override
    public int rightBackground() {
        return R.drawable.bg_wechat_right;
    }

    @Override
    public void bindContentView() {
        // Sets the side-specific baseline first; for received cards the attachment branch below
        // then overrides these visibilities through applyUnlockState.
        if (isReceivedMessage()) {
            topLayout.setVisibility(View.VISIBLE);
            checkWeChatText.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.GONE);
            copyText.setVisibility(View.GONE);
            topLayout.setBackgroundResource(R.drawable.bg_wechat_top_left);
            textBgLayout.setBackgroundResource(R.drawable.bg_wechat_left);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            checkWeChatText.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            copyText.setVisibility(View.GONE);
            topLayout.setBackgroundResource(R.drawable.bg_wechat_top_right);
            textBgLayout.setBackgroundResource(R.drawable.bg_wechat_right);
        }

        MsgAttachment msgAttachment = message.getAttachment();
        // Any other attachment type keeps only the baseline above and gets no copy click listener.
        if (msgAttachment instanceof SendWeChatAttachment) {
            SendWeChatAttachment attachment = (SendWeChatAttachment) msgAttachment;
            String vxNum = attachment.getvMsgNum();
            if (isReceivedMessage()) {
                // If the adapter is not a NimMsgAdapter, applyUnlockState is skipped, so the card
                // keeps the baseline and unlocked keeps the value from the holder's previous bind.
                if (adapter instanceof NimMsgAdapter) {
                    NimMsgAdapter nimMsgAdapter = (NimMsgAdapter) adapter;
                    /* ViewVxStatus 为 1 或适配器允许时显示微信号 */
                    if (attachment.getViewVxStatus() == 1 || nimMsgAdapter.isUnlockAllowed()) {
                        applyUnlockState(attachment, true);
                    } else {
                        applyUnlockState(attachment, false);
                    }
                }
            } else {
                // Sent cards never go through applyUnlockState, so the number is shown directly
                // and unlocked is left as it was; onItemClick ignores sent cards anyway.
                topText.setText(attachment.getTitle());
                numberText.setText(vxNum);

                invisibleImage.setVisibility(View.GONE);
            }
            // Bound on every bind, but copyText is only visible while unlocked. It copies the
            // current attachment's vMsgNum, not the shown text, and reports copyWxClick with the
            // sender account.
            copyText.setOnClickListener(view -> {
                ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", attachment.getvMsgNum());
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showToast("微信复制成功");
                SchemeRouter.reportActionWithExtend("chatPage", "copyWxClick", message.getFromAccount(), "");
            });
        }
    }

    @Override
    public int getContentResId() {
        // Both sides use this one layout; the sides differ only in the backgrounds and
        // visibilities set in bindContentView.
        return R.layout.nim_msg_item_wechat_left;
    }

    @Override
    public void inflateContentView() {
        rootLayout = findViewById(R.id.ctl_nim_wechat_root);
        textBgLayout = findViewById(R.id.ctl_nim_wechat_text_bg);
        topLayout = findViewById(R.id.rl_nim_wechat_top);
        topText = findViewById(R.id.tv_nim_wechat_top);
        numberText = findViewById(R.id.tv_nim_wechat_num);
        checkWeChatText = findViewById(R.id.tv_nim_wechat_check_wechat);
        dividerLine = findViewById(R.id.view_nim_wechat_line);
        copyText = findViewById(R.id.tv_nim_wechat_copy);
        invisibleImage = findViewById(R.id.iv_nim_wechat_invisible);
        titleText = findViewById(R.id.tv_nim_wechat_title);
    }

    @Override
    public void onItemClick() {
        // Once unlocked, taps do nothing, so no further requests are sent.
        if (!unlocked) {
            // The click is reported before the type and context checks, so it is logged even when
            // no request follows.
            SchemeRouter.reportActionWithExtend("chatPage", "unlockWxClick", message.getFromAccount(), "");
            MsgAttachment msgAttachment = message.getAttachment();
            if (msgAttachment instanceof SendWeChatAttachment) {
                SendWeChatAttachment attachment = (SendWeChatAttachment) msgAttachment;
                String vxNum = attachment.getvMsgNum();
                // The request is sent only from a NimP2PMessageActivity and only for received
                // cards.
                if (context instanceof NimP2PMessageActivity && isReceivedMessage()) {
                    /* 调查看微信接口 */
                    HashMap<String, String> map = new HashMap<>();
                    // Empty account or session values are left out of the form rather than sent
                    // blank; the other request methods build their forms the same way.
                    String accountId = SpUtils.getInstance().getString("key_login_accountId");
                    String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
                    if (!StringUtils.isEmpty(accountId)) {
                        map.put("accountId", accountId);
                    }
                    if (!StringUtils.isEmpty(sessionId)) {
                        map.put("sessionId", sessionId);
                    }
                    // Here the target comes from the attachment's fromAccountId, while both unlock
                    // requests use the message's session id.
                    map.put("toAccountId", attachment.getFromAccountId());
                    RequestBody requestBody = ApiClient.toFormBody(map);
                    ApiClient.getInstance().checkWechat(requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CheckWechatObserver(this, vxNum, attachment));
                }
            }
        }

    }

    void loadProductPopInfo() {
        // Called for check code 221. The loading indicator shown here is dismissed by both onNext
        // and onError before they act on the result.
        LoadingHelper.show(context);
        HashMap<String, String> map = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().fetchVxProductPop(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResultResponse<VxProductPopInfoBean> productPopInfoBeanResultResponse) {
                        LoadingHelper.dismiss();
                        // On code 100 a CheckWeChatZeroPop is bound to the product data and the
                        // sender account; other codes go to the two-argument serviceException.
                        if (productPopInfoBeanResultResponse.code == 100) {
                            /* 调查看微信气泡 */
                            CheckWeChatZeroPop weChatPop = new CheckWeChatZeroPop(context);
                            weChatPop.bindData(productPopInfoBeanResultResponse.data, message.getFromAccount());
                            weChatPop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(productPopInfoBeanResultResponse.code, productPopInfoBeanResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called for check code 226, with the check response's msg as toastText. Posts the same
     * fetchUseCheckWechat form as requestWeChatUnlockWithPop, but shows the toast on code 100 and
     * reports unlisted codes through serviceException.
     */
    void requestWeChatUnlock(String toastText, SendWeChatAttachment attachment) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", message.getSessionId());
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().fetchUseCheckWechat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse>() {
                    @Override
                    public void onNext(@NonNull ResultResponse resultResponse) {
                        if (resultResponse.code == 100) {
                            if (!TextUtils.isEmpty(toastText)) {
                                // Gravity is set before showing, so the toast appears centred;
                                // both steps are skipped when toastText is empty or null.
                                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showToast(toastText);

                            }
                            unlocked = true;
                            // applyUnlockState both stores the flag and redraws the card, so the
                            // next tap is ignored.
                            applyUnlockState(attachment, unlocked);
                        } else if (resultResponse.code == 223) { // 223 开通会员
                            // This path passes VIP_CHAT_PAGE_MESSAGE, while
                            // requestWeChatUnlockWithPop passes VIP_CHAT_PAGE_WECHAT.
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (resultResponse.code == 222) { // 222 需要真人验证
                            RealVerifyPopupWindow verifyPop = new RealVerifyPopupWindow(context);
                            verifyPop.updateVerifyView(null, true);
                            // Unlike the verify popup in CheckWechatObserver, this one can be
                            // closed by tapping outside it.
                            verifyPop.setDismissOnOutside(true);
                            verifyPop.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called from CheckWeChatPopListener after the user confirms. On code 100 the card is
     * unlocked. The pop is closed only on a negative code, and positive codes other than 100, 222
     * and 223 produce no visible result.
     */
    void requestWeChatUnlockWithPop(String vxNum, SendWeChatAttachment attachment, CheckWeChatPop weChatPop) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = SpUtils.getInstance().getString("key_login_accountId");
        String sessionId = SpUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("toAccountId", message.getSessionId());
        RequestBody requestBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().fetchUseCheckWechat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse>() {
                    @Override
                    public void onNext(@NonNull ResultResponse resultResponse) {
                        if (resultResponse.code == 100) {
                            unlocked = true;
                            applyUnlockState(attachment, unlocked);
                        } else if (resultResponse.code == 223) { // 223 开通会员
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");
                        } else if (resultResponse.code == 222) { // 222 需要真人验证
                            RealVerifyPopupWindow verifyPop = new RealVerifyPopupWindow(context);
                            verifyPop.updateVerifyView(null, true);
                            verifyPop.setDismissOnOutside(true);
                            verifyPop.showPopupWindow();
                        } else if (resultResponse.code < 0) {
                            weChatPop.dismiss();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The single place that stores the unlocked flag and the matching views; it is called from
     * bind and from both unlock requests. Unlocked: the number goes into titleText and the remark
     * into numberText, with the divider and copy shown. Locked: the top layout shows the title,
     * both texts are cleared so a reused holder shows no earlier number, and the hidden-state
     * image and check prompt are shown.
     */
    public void applyUnlockState(SendWeChatAttachment attachment, boolean unlocked) {
        this.unlocked = unlocked;
        if (unlocked) {
            dividerLine.setVisibility(View.VISIBLE);
            copyText.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
            checkWeChatText.setVisibility(View.GONE);
            invisibleImage.setVisibility(View.GONE);
            titleText.setText(attachment.getvMsgNum());
            numberText.setText(attachment.getRemark());
        } else {
            topLayout.setVisibility(View.VISIBLE);
            topText.setText(attachment.getTitle());
            titleText.setText("");
            numberText.setText("");
            invisibleImage.setVisibility(View.VISIBLE);
            checkWeChatText.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.GONE);
            copyText.setVisibility(View.GONE);
        }
    }
}
