package com.elraro.gola.ui.chats.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.ChatsExtension;
import com.elraro.gola.model.MessageExtraBean;
import com.elraro.gola.nimkit.extension.GiftAttachment;
import com.elraro.gola.nimkit.extension.RequestWxAttachment;
import com.elraro.gola.nimkit.extension.SendWeChatAttachment;
import com.elraro.gola.nimkit.extension.ShockAttachment;
import com.elraro.gola.nimkit.extension.SnapChatAttachment;
import com.elraro.gola.nimkit.extension.TipsAttachment;
import com.elraro.gola.nimkit.extension.WalletAttachment;
import com.elraro.gola.nimkit.extension.WalletTipsAttachment;
import com.elraro.gola.nimkit.extension.WxAlertAttachment;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.util.StringUtils;
import com.elraro.gola.widget.library.http.JsonUtils;
import app.util.ImageLoader;
import app.util.LocationHelper;
import app.util.LocationUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Recent-contact list rows. Per-account badges come from `extras`, which is matched to each row by
 * contact id when the row is bound.
 */
public class ChatsListAdapter extends MyBaseQuickAdapter<RecentContact, BaseViewHolder> {

    /**
     * Assigned by reference in setExtras, so the caller's list is shared rather than copied. Each
     * entry's account id must be non-null, because convert calls equals on it.
     */
    public List<MessageExtraBean> extras;

    public ChatsListAdapter(@Nullable List<RecentContact> data) {
        super(R.layout.item_chats_list_layout, data);
    }

    @Override
    public void convert(BaseViewHolder holder, RecentContact contact) {
        HeadImageView biv = holder.getView(R.id.biv_chats_list_head);
        TextView tvName = holder.getView(R.id.tv_chats_list_name);
        TextView tvUnreadCount = holder.getView(R.id.unread_chats_list_count);
        TextView tvLike = holder.getView(R.id.tv_chats_list_date);
        TextView tvDesc = holder.getView(R.id.tv_chats_list_desc);
        TextView tvMsg = holder.getView(R.id.tv_chats_list_msg);
        // 用户认证
        ImageView userAuthen = holder.getView(R.id.iv_chats_list_authen);
        // VIP状态
        ImageView vipState = holder.getView(R.id.iv_chats_list_vipstate);
        // 闪现
        ImageView fleetImageView = holder.getView(R.id.tv_chats_list_flash);
        // 阅后即焚状态
        ImageView msgBoom = holder.getView(R.id.tv_chats_list_message_boom);
        // 礼物标识
        ImageView giftImageView = holder.getView(R.id.iv_chats_list_present);
        // 女神标识
        ImageView goddessImageview = holder.getView(R.id.iv_chats_list_godness);


        // No break: when several entries share an account id, the last one's flags win.
        if (extras != null && extras.size() != 0) {
            for (int i = 0; i < extras.size(); i++) {
                if (extras.get(i).getAccountId().equals(contact.getContactId())) {
                    MessageExtraBean extractedBean;
                    extractedBean = extras.get(i);

                    // 显示VIP状态
                    if (extractedBean.isCheckVip()) {
                        vipState.setVisibility(View.VISIBLE);
                        String vip = extractedBean.getVipLevel();
                        if (!TextUtils.isEmpty(vip)) {
                            switch (vip) {
                                case "lv1":
                                    StringUtils.loadInto(R.mipmap.icon_vip_middle_1, ImageLoader.with(mContext), vipState);
                                    break;
                                case "lv2":
                                    StringUtils.loadInto(R.mipmap.icon_vip_middle_2, ImageLoader.with(mContext), vipState);
                                    break;
                                case "lv3":
                                    StringUtils.loadInto(R.mipmap.icon_vip_middle_3, ImageLoader.with(mContext), vipState);
                                    break;
                                case "lv4":
                                    StringUtils.loadInto(R.mipmap.icon_vip_middle_4, ImageLoader.with(mContext), vipState);
                                    break;
                                case "lv5":
                                    StringUtils.loadInto(R.mipmap.icon_vip_middle_5, ImageLoader.with(mContext), vipState);
                                    break;
                                case "lv6":
                                    StringUtils.loadInto(R.mipmap.icon_vip_middle_6, ImageLoader.with(mContext), vipState);
                                    break;
                            }
                        } else {
                            vipState.setVisibility(View.GONE);
                        }
                    } else {
                        vipState.setVisibility(View.GONE);
                    }


                    // 根据阅后即焚和闪现标识显示标签
                    if (extractedBean.isBombMsgFlag()) {
                        msgBoom.setVisibility(View.VISIBLE);
                        fleetImageView.setVisibility(View.GONE);
                    } else {
                        msgBoom.setVisibility(View.GONE);
                        if (extractedBean.isSuperExposure()) {
                            fleetImageView.setVisibility(View.VISIBLE);
                        } else {
                            fleetImageView.setVisibility(View.GONE);
                        }
                    }

                    // 女神标识
                    if (extractedBean.isGoddessFlag()) {
                        goddessImageview.setVisibility(View.VISIBLE);
                    } else {
                        goddessImageview.setVisibility(View.GONE);
                    }


                    // 用户资料显示标签
                    boolean authen;
                    // Verified only when the status is exactly "PASS"; a null or empty status
                    // counts as not verified.
                    if (!TextUtils.isEmpty(extractedBean.getRealPersonAuthStatus())) {
                        authen = extractedBean.getRealPersonAuthStatus().equals("PASS");
                    } else {
                        authen = false;
                    }
                    // The verified badge shows only when neither the flash nor the burn badge
                    // applies, so at most one of the three is visible.
                    userAuthen.setVisibility(!(extractedBean.isSuperExposure()) && !(extractedBean.isBombMsgFlag()) && authen ? View.VISIBLE : View.GONE);
                }
            }
        }

        MsgAttachment attachment = contact.getAttachment();
        // 礼物和微信标识
        if (attachment instanceof SendWeChatAttachment) {

            giftImageView.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(R.mipmap.icon_chat_list_wechat).into(giftImageView);
        } else if (attachment instanceof GiftAttachment) {

            giftImageView.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(R.mipmap.icon_chat_list_gift).into(giftImageView);
        } else if (attachment instanceof TipsAttachment) {

            tvUnreadCount.setVisibility(View.INVISIBLE);
        } else {
            giftImageView.setVisibility(View.INVISIBLE);
            tvUnreadCount.setVisibility(View.VISIBLE);
        }


        // 加载头像
        biv.loadBuddyAvatar(contact.getContactId());

        // 加载用户名
        tvName.setText(UserInfoHelper.getUserTitleName(contact.getContactId(), contact.getSessionType()));


        String timeShowString = TimeUtil.getTimeShowString(contact.getTime(), true);
        tvLike.setText(timeShowString);
        // A time that formats as the epoch placeholder means no real timestamp, so the date label
        // is hidden.
        if (!TextUtils.isEmpty(timeShowString) && timeShowString.equals("1970-01-01")){
            tvLike.setVisibility(View.GONE);
        }else {
            tvLike.setVisibility(View.VISIBLE);
        }

        biv.setOnClickListener(v -> {
            String accid = contact.getContactId();
            // The type argument 3 is passed through as given.
            UserHomeOtherSeeyaActivity.startWithAccountAndType(mContext, accid, 3);
        });

        bindProfile(contact, tvDesc);
        bindUnreadCount(contact, tvUnreadCount);
        bindMessageContent(contact, tvMsg);
    }

    /**
     * Returns null for any attachment type not listed here; bindMessageContent shows that as empty
     * text. The gift text carries an HTML font tag and must go through Html.fromHtml before
     * display.
     */
    private CharSequence getAttachmentText(RecentContact recent, MsgAttachment attachment) {

        String sendByAccid = recent.getFromAccount();
        String myAccid = MyApplication.getAccountId();
        boolean isSelf = TextUtils.equals(myAccid, sendByAccid);

        if (attachment instanceof WalletAttachment) {
            if (isSelf) {
                return "[红包]";
            } else {
                return "[红包]";
            }
        } else if (attachment instanceof WalletTipsAttachment) {
            WalletTipsAttachment a = (WalletTipsAttachment) attachment;
            if (a.getTipsType() == 1) {
                return "[红包已被领取]";
            } else {
                return "[红包已自动领取]";
            }
        } else if (attachment instanceof SnapChatAttachment) {
            return "[阅后即焚]";
        } else if (attachment instanceof GiftAttachment) {
            StringBuilder builder;
            // For example, a gift named "Rose" gives "<font color='#FF4F7F'>[礼物]</font>Rose",
            // which renders as a coloured tag followed by the name.
            builder = StringUtils.concatToBuilder("<font color='#FF4F7F'>[礼物]</font>", ((GiftAttachment) attachment).getGiftName());

            if (isSelf) {
                return builder.toString();
            } else {

                return builder.toString();
            }
        } else if (attachment instanceof ShockAttachment) {

            ShockAttachment attachment1 = (ShockAttachment) attachment;
            int sex = attachment1.getSex();
            if (isSelf) {
                return "发送了一个窗口震动";
            } else {
                // Only sex == 1 gets the male wording; every other value, including unset, gets
                // the female wording.
                return sex == 1 ? "[他发来一个窗口震动]" : "[她发来一个窗口震动]";
            }

        } else if (attachment instanceof SendWeChatAttachment) {
            SendWeChatAttachment attachment1 = (SendWeChatAttachment) attachment;
            if (isSelf) {
                return "快来加我微信好友～";
            } else {
                return MyApplication.isMale() ? "发来了微信" : "发来了微信";
            }
        } else if (attachment instanceof RequestWxAttachment) {
            if (isSelf) {
                return "[要微信]";
            } else {
                return "[他想要你的微信]";
            }
        } else if (attachment instanceof WxAlertAttachment) {
            WxAlertAttachment wxAlertAttachment = (WxAlertAttachment) attachment;
            if (isSelf) {
                return wxAlertAttachment.getFromTitle();
            } else {
                return wxAlertAttachment.getToTitle();
            }
        }
        return null;
    }

    /**
     * A count of 0 or less hides the badge but still sets its text. Counts above 99 are capped, so
     * 150 shows "99+".
     */
    private void bindUnreadCount(RecentContact recent, TextView tvUnreadCount) {
        int count = recent.getUnreadCount();
        if (count > 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }
        if (count > 99) {
            tvUnreadCount.setText("99+");
        } else {
            tvUnreadCount.setText(String.valueOf(count));
        }
    }

    private void bindMessageContent(RecentContact recent, TextView tvMessage) {
        CharSequence digest = null;

        // Custom messages display the attachment digest, while all other types display the recent
        // content as is.
        if (recent.getMsgType() == MsgTypeEnum.custom) {
            digest = getAttachmentText(recent, recent.getAttachment());
            if (recent.getAttachment() instanceof WxAlertAttachment) {
                WxAlertAttachment attachment = (WxAlertAttachment) recent.getAttachment();
                // A to-text containing the recall keyword replaces the title. WxAlert digests skip
                // both emoji and HTML parsing.
                if (attachment != null && !TextUtils.isEmpty(attachment.getToText())
                        && attachment.getToText().contains("撤回")) {
                    digest = attachment.getToText();
                }
                tvMessage.setText(digest);
            } else {

                String msg = digest == null ? "" : digest.toString();
                // Emoji parsing sets the text first. When a digest exists, it is then replaced by
                // the HTML-parsed version.
                MoonUtil.identifyFaceExpressionAndTags(mContext, tvMessage, msg, ImageSpan.ALIGN_BOTTOM, 0.45f);
                if (digest != null) {
                    digest = Html.fromHtml(digest.toString());
                    tvMessage.setText(digest);
                }
            }
        } else {
            MoonUtil.identifyFaceExpressionAndTags(mContext, tvMessage, recent.getContent(), ImageSpan.ALIGN_BOTTOM, 0.45f);
            digest = recent.getContent();
            tvMessage.setText(digest);
        }

        MsgStatusEnum msgType = recent.getMsgStatus();
        switch (msgType) {
            case sending:
                break;
            case fail:
                break;
        }
    }

    /**
     * Shows an empty description when there is no cached user info, the extension does not parse,
     * or no birthday is set.
     */
    private void bindProfile(RecentContact recent, TextView tvDesc) {
        NimUserInfo userInfo = (NimUserInfo) NIMClient.getService(UserService.class).getUserInfo(recent.getContactId());
        String extension = userInfo == null ? null : userInfo.getExtension();
        String bir = userInfo == null ? null : userInfo.getBirthday();
        GenderEnum genderEnum = userInfo == null ? null : userInfo.getGenderEnum();

        ChatsExtension profile = JsonUtils.fromJson(extension, ChatsExtension.class);
        if (profile == null || TextUtils.isEmpty(bir)) {
            tvDesc.setText("");
        } else {
            tvDesc.setText(this.buildProfileSummary(genderEnum, this.calcAge(TimeUtil.getDateFromFormatString(bir)), profile));
        }

    }

    /**
     * Returns whole years of age, or 0 for a null birthday. For example, a year difference of 30
     * with the same month and today's day 10 before the birth day 20 gives 29. Both months get +1,
     * so the comparison is unaffected.
     */
    private int calcAge(Date birthday) {
        if (birthday != null) {
            Calendar cal = Calendar.getInstance();
            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
            cal.setTime(birthday);
            int years = yearNow - cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
            int months = monthNow - monthBirth;
            int days = dayOfMonthNow - dayOfMonthBirth;
            if (years <= 0) {
                years = 0;
            }
            if (months < 0) {
                years--;
            } else if (months == 0 && days < 0) {
                years--;
            }
            return years;
        } else {
            return 0;
        }
    }

    /**
     * Joins the present parts with "·". Men show income in place of profession. For example, age
     * 25, profession P, city C and distance 3.20 give "25岁·P·C·3.20km". With age 0, the text
     * begins with "·".
     */
    private String buildProfileSummary(GenderEnum gender, int age, ChatsExtension profile) {
        String pro = profile.getProfession();
        String city = profile.getCurrentCityName();
        String distaceText = this.getDistanceText(profile.getGeo());
        String incomeName = profile.getIncomeName();
        boolean isMan = GenderEnum.MALE == gender;
        StringBuilder sb = new StringBuilder();
        if (age > 0) {
            sb.append(age + "岁");
        } else {
            sb.append("");
        }

        if (isMan) {//职业换成收入
            if (!TextUtils.isEmpty(incomeName)) {
                sb.append("·" + incomeName);
            } else {
                sb.append("");
            }
        } else {
            if (!TextUtils.isEmpty(pro)) {
                sb.append("·" + pro);
            } else {
                sb.append("");
            }
        }
        if (!TextUtils.isEmpty(city)) {
            sb.append("·" + city);
        } else {
            sb.append("");
        }
        if (!TextUtils.isEmpty(distaceText)) {
            sb.append("·" + distaceText + "km");
        } else {
            sb.append("");
        }
        return sb.toString();
    }

    /**
     * Returns "" when there is no geo. Otherwise it formats the distance from the device's current
     * location to two decimals, so 3.2 becomes "3.20". Longitude is passed before latitude.
     */
    private String getDistanceText(ChatsExtension.Geo geo) {
        if (geo == null) {
            return "";
        } else {
            double distance = LocationUtils.getDistance(geo.getLon(), geo.getLat(), LocationHelper.getInstance().getLongitude(), LocationHelper.getInstance().getLatitude());
            String distanceStr = new DecimalFormat("0.00").format(distance);
            if (StringUtils.isEmpty(distanceStr)) {
                distanceStr = "未知";
            }
            return distanceStr;

        }
    }


    /**
     * Returns null when extras is null or empty; otherwise it returns a new empty list.
     */
    public List<MessageExtraBean> getEmptyExtras() {
        List<MessageExtraBean> temps = new ArrayList<>();
        if (extras == null || extras.size() == 0) {
            return null;
        }
        return temps;
    }


    /**
     * Returns null when extras is null or empty; otherwise it returns a new list of the online
     * entries, which may be empty.
     */
    public List<MessageExtraBean> getOnlineExtras() {
        List<MessageExtraBean> finallyData = new ArrayList<>();
        if (extras == null || extras.size() == 0) {
            return null;
        }

        for (int i = 0; i < extras.size(); i++) {
            MessageExtraBean bean = extras.get(i);
            if (bean.isCheckOnline()) {
                finallyData.add(bean);
            }
        }
        return finallyData;
    }

    /**
     * Same null-versus-empty rule: returns null without extras, else the VIP entries in a new
     * list.
     */
    public List<MessageExtraBean> getVipExtras() {
        List<MessageExtraBean> finallyData = new ArrayList<>();
        if (extras == null || extras.size() == 0) {
            return null;
        }

        for (int i = 0; i < extras.size(); i++) {
            MessageExtraBean bean = extras.get(i);
            if (bean.isCheckVip()) {
                finallyData.add(bean);
            }
        }
        return finallyData;
    }

    /**
     * Same null-versus-empty rule. Only entries that are both VIP and online are kept.
     */
    public List<MessageExtraBean> getVipOnlineExtras() {
        List<MessageExtraBean> finallyData = new ArrayList<>();
        if (extras == null || extras.size() == 0) {
            return null;
        }

        for (int i = 0; i < extras.size(); i++) {
            MessageExtraBean bean = extras.get(i);
            boolean vipCheck = bean.isCheckVip();
            boolean onCheck = bean.isCheckOnline();
            if (vipCheck && onCheck) {
                finallyData.add(bean);
            }
        }
        return finallyData;
    }

    public List<MessageExtraBean> getExtras() {
        return extras;
    }

    /**
     * Every row depends on extras, so the whole list is rebound after replacing them.
     */
    public void setExtras(List<MessageExtraBean> extras) {
        this.extras = extras;

        notifyDataSetChanged();
    }
}
