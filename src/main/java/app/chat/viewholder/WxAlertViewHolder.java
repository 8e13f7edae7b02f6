/*
 * Renders an alert-style chat message with an optional icon and tap action. For a
 * WxAlertAttachment it first sets the background and text colour from isShowBackGround. It then
 * picks the to-fields on received messages or the from-fields on sent ones for the text, icon and
 * tap target. The text gets a colour span through MyApplication.applySpans and the icon loads
 * through ImageLoader. A tap either opens a SystemNotifyPop built from custom-alert JSON or routes
 * a URL through SchemeRouter; the received and sent branches mirror each other field for field.
 */
package app.chat.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.CustomAlertBean;
import com.elraro.gola.model.SystemNotifyAlertBean;
import com.elraro.gola.nimkit.extension.WxAlertAttachment;
import com.elraro.gola.widget.popup.SystemNotifyPop;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.util.GsonHelper;
import app.scheme.router.SchemeRouter;
import app.util.ImageLoader;

public class WxAlertViewHolder extends MsgViewHolderBase {
    public ImageView icon;
    public TextView contentText;
    public ConstraintLayout root;
    public WxAlertViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        IMMessage messages = message;
        MsgAttachment attachment = messages.getAttachment();
        if (attachment instanceof WxAlertAttachment) {
            WxAlertAttachment wxAlertAttachment = (WxAlertAttachment) attachment;
            String fromText = wxAlertAttachment.getFromText();
            String toText = wxAlertAttachment.getToText();
            // A new span is created on each bind and handed to applySpans for whichever text is
            // chosen.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#197DFF"));
            // This styling must run before the direction branch, because an empty text later sets
            // the background to null; running it afterwards would put the background back.
            if (wxAlertAttachment.isShowBackGround()) {
                root.setBackground(context.getDrawable(R.drawable.bg_tips_shape_corner200));
                contentText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                root.setBackground(null);
                contentText.setTextColor(context.getResources().getColor(R.color.color_aaaa));
            }
            // isReceivedMessage selects the to-fields; sent messages use the from-fields.
            if (isReceivedMessage()) {
                // With empty text, the background and the text of contentText are cleared.
                if (TextUtils.isEmpty(toText)) {
                    root.setBackground(null);
                    contentText.setText("");
                } else {
                    contentText.setText(MyApplication.applySpans(toText, colorSpan));
                }
                if (!TextUtils.isEmpty(wxAlertAttachment.getToIcon())) {
                    // VISIBLE is set explicitly since an earlier bind may have left the icon GONE.
                    icon.setVisibility(View.VISIBLE);
                    ImageLoader.with(context).load(wxAlertAttachment.getToIcon()).into(icon);
                } else {
                    icon.setVisibility(View.GONE);
                }
                // A custom alert takes precedence over a goto URL. With neither, the click
                // listener is cleared and the method returns.
                if (TextUtils.isEmpty(wxAlertAttachment.getToCustomAlert())) {
                    if (TextUtils.isEmpty(wxAlertAttachment.getToGotoUrl())) {
                        contentText.setOnClickListener(null);
                        return;
                    }
                    // The URL is read from the attachment at tap time; route receives false as its
                    // third argument.
                    contentText.setOnClickListener(v -> SchemeRouter.route(context, wxAlertAttachment.getToGotoUrl(), false));
                } else {
                    contentText.setOnClickListener(v -> {
                        // The JSON is parsed on every tap, not at bind time, and the popup is
                        // attached to MyApplication.getTopActivity rather than to this holder's
                        // context.
                        CustomAlertBean customAlertBean = GsonHelper.getInstance().fromJson(wxAlertAttachment.getToCustomAlert(), CustomAlertBean.class);
                        SystemNotifyAlertBean systemNotifyAlertBean = new SystemNotifyAlertBean();
                        systemNotifyAlertBean.setCustomAlert(customAlertBean);
                        new SystemNotifyPop(MyApplication.getTopActivity(), systemNotifyAlertBean).showPopupWindow();
                    });
                }
            } else {
                // Follows the same rules as the received branch, using the from-fields.
                if (TextUtils.isEmpty(fromText)) {
                    root.setBackground(null);
                    contentText.setText("");
                } else {
                    contentText.setText(MyApplication.applySpans(fromText, colorSpan));
                }
                if (!TextUtils.isEmpty(wxAlertAttachment.getFromIcon())) {
                    icon.setVisibility(View.VISIBLE);
                    ImageLoader.with(context).load(wxAlertAttachment.getFromIcon()).into(icon);
                } else {
                    icon.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(wxAlertAttachment.getFromCustomAlert())) {
                    if (TextUtils.isEmpty(wxAlertAttachment.getFromGotoUrl())) {
                        contentText.setOnClickListener(null);
                        return;
                    }
                    contentText.setOnClickListener(v -> SchemeRouter.route(context, wxAlertAttachment.getFromGotoUrl(), false));
                } else {
                    contentText.setOnClickListener(v -> {
                        // Same tap-time parse as the received branch, reading the from-side
                        // custom-alert JSON.
                        CustomAlertBean customAlertBean = GsonHelper.getInstance().fromJson(wxAlertAttachment.getFromCustomAlert(), CustomAlertBean.class);
                        SystemNotifyAlertBean systemNotifyAlertBean = new SystemNotifyAlertBean();
                        systemNotifyAlertBean.setCustomAlert(customAlertBean);
                        new SystemNotifyPop(MyApplication.getTopActivity(), systemNotifyAlertBean).showPopupWindow();
                    });
                }
            }
        } else {
            // Only contentText is hidden here; the root background, icon and click listener stay
            // as they were last set.
            contentText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_wx_alert_layout;
    }

    @Override
    public void inflateContentView() {
        // The fields are filled here by id; bindContentView reads all three, so this lookup must
        // come first.
        contentText = findViewById(R.id.tv_nim_wx_alert_btn);
        icon = findViewById(R.id.iv_nim_tips);
        root = findViewById(R.id.ct_nim_container);
    }
    @Override
    public boolean isMiddleItem() {
        // Returns true for every message, as TipsViewHolder and WalletTipsViewHolder also do.
        return true;
    }

}
