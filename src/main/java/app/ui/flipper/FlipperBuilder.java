/*
 * Fills a ViewFlipper with one inflated page per data item for several rotating banners: club
 * notices, super-exposure recommendations, gift notices, incoming IM messages, share tips, paired
 * message lines and visitor notices. Each show method does nothing when the context, flipper or
 * list is null or the list is empty; otherwise it stops any running rotation, removes the old
 * pages and adds new ones. Several methods keep the last list on the flipper with setTag under a
 * per-banner view id, and skip the rebuild while flipping when the new list matches at both ends.
 * showShareTips, showVisitorTips and showVisitorNotice share the flipper_visitor_obj_id key.
 * getAttachmentText turns custom IM attachments into preview text for showMessageSwitch, and
 * isActivityGone gates avatar loading there.
 */
package app.ui.flipper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.GiftNoticeBean;
import com.elraro.gola.model.MineBriefBean;
import com.elraro.gola.model.NoticeBean;
import com.elraro.gola.model.SaveBean;
import com.elraro.gola.model.SeeMeChatsBean;
import com.elraro.gola.model.SemBean;
import com.elraro.gola.nimkit.extension.GiftAttachment;
import com.elraro.gola.nimkit.extension.SendWeChatAttachment;
import com.elraro.gola.nimkit.extension.ShockAttachment;
import com.elraro.gola.nimkit.extension.SnapChatAttachment;
import com.elraro.gola.nimkit.extension.WalletAttachment;
import com.elraro.gola.nimkit.extension.WalletTipsAttachment;
import com.elraro.gola.nimkit.extension.WxAlertAttachment;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.ui.vip.popup.QuickRecSuccessPopup;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;
import app.util.ImageRequest;
import app.util.ViewBackgroundUtils;

import com.blankj.utilcode.util.SPUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * desc : ViewFlipper 轮播内容构建
 */
public class FlipperBuilder {
  
  
  
  /**
   * Rebuilds the flipper with one horizontally centred page per club notice, each with an avatar
   * and a single text line, then starts rotation.
   */
  public static void showClubNoticeBarrage(Context context, ViewFlipper vFlipper, List<SaveBean.ClubNoticesBean> datas, int tag) {
    if (null != context) {
      if (vFlipper != null) {
        if (datas != null && !datas.isEmpty()) {
          // Stop, remove children and clear the animation before adding pages, so the old pages
          // and any running transition do not carry into the rebuilt set.
          if (vFlipper.isFlipping()) vFlipper.stopFlipping();
          vFlipper.removeAllViews();
          vFlipper.clearAnimation();
          
          String[] strings = context.getResources().getStringArray(R.array.FlipperType);
          
          LayoutInflater inflater = LayoutInflater.from(context);
          
          int margin = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
          int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
          int hPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
          int paddingLeft = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
          int verticalLen = context.getResources().getDimensionPixelOffset(R.dimen.dp_18);
          int sideLen = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
          
          // Collections.shuffle reorders the caller's list in place, so the page order differs
          // from call to call and the caller sees the new order too.
          Collections.shuffle(datas);
          
          for (int i = 0; i < datas.size(); i++) {
            SaveBean.ClubNoticesBean clubNoticesBean = datas.get(i);
            String text = clubNoticesBean.getContent();
            String avatarGif = clubNoticesBean.getAvatarGif();
            String nickName = clubNoticesBean.getNickName();
            String action = clubNoticesBean.getAction();
            clubNoticesBean.getTime();
            
            // Inflating with a null parent means the layout's root params are dropped, which is
            // why explicit FrameLayout params are set further down.
            ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.flipper_barrage_layout_pin, null);
            CircleImageView civAvatar = viewGroup.findViewById(R.id.civ_flipper_barrage_avatar_01);
            TextView tvContent = viewGroup.findViewById(R.id.tv_flipper_barrage_content);
            
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#ffef00"));
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#ffef00"));
            
            SpannableString spannableString = MyApplication.applySpans(text, fcs1, fcs2);
            
            // The shown text is the plain concatenation of nickname, a space, the action and the
            // content; for nickname "A", action "B" and content "C" it reads "A BC".
            tvContent.setText(nickName + " " + action + text);
            // The avatar is loaded only when the URL is non-empty; otherwise the CircleImageView
            // keeps whatever the layout gives it.
            if (!TextUtils.isEmpty(avatarGif)) {
              ImageLoader.with(context).load(avatarGif).into(civAvatar);
            }
            
            // ViewFlipper is a FrameLayout subclass, so FrameLayout params with CENTER_HORIZONTAL
            // gravity are what centre each wrap-content page.
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
            
            viewGroup.setLayoutParams(layoutParams);
            vFlipper.addView(viewGroup);
          }
          vFlipper.startFlipping();
        }
      }
    }
  }
  
  
  /**
   * Shows super-exposure recommendations, one tappable page each, and remembers the list under
   * home_page_super_exposure_id so an identical refresh while flipping is skipped.
   */
  public static void showSuperExposure(Context context, ViewFlipper vFlipper, List<SemBean.SuperRecMsgsBean> datas) {
    if (context != null && vFlipper != null && datas != null && !datas.isEmpty()) {
      if (vFlipper.isFlipping()) {
        
        // 正在轮播相同数据时不重建
        Object tag = vFlipper.getTag(R.id.home_page_super_exposure_id);
        
        if (tag instanceof List) {
          List<SemBean.SuperRecMsgsBean> exposures = (List<SemBean.SuperRecMsgsBean>) tag;
          // get(0) is in range here because both lists have the same size and datas is known
          // non-empty; the instanceof check also rejects a tag holding some other list type.
          if (exposures.size() == datas.size() && exposures.get(0) instanceof SemBean.SuperRecMsgsBean) {
            
            if (exposures.size() == 1) {
              if (datas.get(0).equals(exposures.get(0))) {
                return;
              }
            } else {
              // With two or more items only the first and last are compared with equals, so stored
              // [A, B, C] and new [A, X, C] count as the same list and the method returns early.
              boolean one = datas.get(0).equals(exposures.get(0));
              SemBean.SuperRecMsgsBean last = datas.get(datas.size() - 1);
              boolean two = last.equals(exposures.get(datas.size() - 1));
              
              if (one && two) {
                return;
              }
            }
          }
          
        }
        // Reached only when the lists differ, so the running rotation is stopped before its pages
        // are replaced.
        vFlipper.stopFlipping();
      }
      
      vFlipper.removeAllViews();
      
      LayoutInflater inflater = LayoutInflater.from(context);
      for (int i = 0; i < datas.size(); i++) {
        SemBean.SuperRecMsgsBean superRecMsgsBean = datas.get(i);
        String avatarGif = superRecMsgsBean.getAvatarGif();
        String reason = superRecMsgsBean.getReason();
        final int type = superRecMsgsBean.getType();
        
        // The cast requires the flipper_exposure_layout root to be a ConstraintLayout; any other
        // root type throws ClassCastException at inflate time.
        ViewGroup viewGroup = (ConstraintLayout) inflater.inflate(R.layout.flipper_exposure_layout, null);
        CircleImageView civAvatar = viewGroup.findViewById(R.id.civ_flipper_exposure_avatar);
        TextView tvContent = viewGroup.findViewById(R.id.tv_flipper_exposure_content);
        
        ImageLoader.with(context).load(avatarGif).into(civAvatar);
        tvContent.setText(reason);
        
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        viewGroup.setLayoutParams(layoutParams);
        
        vFlipper.addView(viewGroup);
        
        // The lambda captures this item's bean and type, so each page opens the popup for its own
        // recommendation rather than the last one in the loop.
        viewGroup.setOnClickListener(v -> {
          QuickRecSuccessPopup recSuccessPopup = new QuickRecSuccessPopup(context, null, null, superRecMsgsBean, type);
          recSuccessPopup.updateRecommendState(false); // 超级曝光
          recSuccessPopup.showPopupWindow();
        });
        
      }
      
      vFlipper.startFlipping();
      // The tag is set only after a full rebuild and holds the caller's list object itself, so
      // changes the caller later makes to that list also change what the next comparison sees.
      vFlipper.setTag(R.id.home_page_super_exposure_id, datas);
    }
  }
  
  
  /**
   * Shows gift notices with the sender's avatar, the gift image and coloured content text; it uses
   * the same skip-if-unchanged check as showSuperExposure under flipper_gift_pop_obj_id.
   */
  public static void showGiftPop(Context context, ViewFlipper vFlipper, List<GiftNoticeBean> datas) {
    if (context != null && vFlipper != null && datas != null && !datas.isEmpty()) {
      if (vFlipper.isFlipping()) {
        
        Object tag = vFlipper.getTag(R.id.flipper_gift_pop_obj_id);
        
        if (tag instanceof List) {
          List<GiftNoticeBean> exposures = (List<GiftNoticeBean>) tag;
          if (exposures.size() == datas.size() && exposures.get(0) instanceof GiftNoticeBean) {
            
            if (exposures.size() == 1) {
              if (datas.get(0).equals(exposures.get(0))) {
                return;
              }
            } else {
              // As in showSuperExposure, only the first and last entries are compared, so a change
              // in the middle of a same-length list does not trigger a rebuild.
              boolean one = datas.get(0).equals(exposures.get(0));
              GiftNoticeBean last = datas.get(datas.size() - 1);
              boolean two = last.equals(exposures.get(datas.size() - 1));
              
              if (one && two) {
                return;
              }
            }
          }
          
        }
        vFlipper.stopFlipping();
      }
      
      vFlipper.removeAllViews();
      
      LayoutInflater inflater = LayoutInflater.from(context);
      
      for (int i = 0; i < datas.size(); i++) {
        GiftNoticeBean giftNoticeBean = datas.get(i);
        giftNoticeBean.getAccountId();
        String avatarGif = giftNoticeBean.getAvatarGif();
        String content = giftNoticeBean.getContent();
        String giftImage = giftNoticeBean.getNormalUrl();
        
        // The layout root must be a LinearLayout for this cast; the page is later given
        // MATCH_PARENT width and start/centre-vertical gravity inside the flipper.
        LinearLayout viewGroup = (LinearLayout) inflater.inflate(R.layout.flipper_gift_pop_layout, null);
        CircleImageView civAvatar = viewGroup.findViewById(R.id.civ_flipper_gift_pop_avatar);
        TextView tvContent = viewGroup.findViewById(R.id.tv_flipper_gift_pop_content);
        ImageView ivGiftImage = viewGroup.findViewById(R.id.iv_flipper_gift_pop_img);
        
        ImageLoader.with(context).load(avatarGif).into(civAvatar);
        ImageLoader.with(context).load(giftImage).into(ivGiftImage);
  
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
        ForegroundColorSpan fcs3 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
        // Three colour spans are handed to MyApplication.applySpans, which builds the styled text
        // that is set on the content view below.
        SpannableString spannableString = MyApplication.applySpans(content, fcs1, fcs2, fcs3);
        
        tvContent.setText(spannableString);
        
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        viewGroup.setLayoutParams(layoutParams);
        vFlipper.addView(viewGroup);
      }
      
      vFlipper.startFlipping();
      vFlipper.setTag(R.id.flipper_gift_pop_obj_id, datas);
    }
  }
  
  /**
   * Shows incoming IM messages as tall cards with avatar, sender nickname and a one-line preview
   * whose form depends on the message type; it always rebuilds and keeps no tag.
   */
  public static void showMessageSwitch(Context context, ViewFlipper vFlipper, List<IMMessage> data) {
    if (context != null && vFlipper != null && data != null && !data.isEmpty()) {
      if (vFlipper.isFlipping()) vFlipper.stopFlipping();
      vFlipper.removeAllViews();
      vFlipper.clearAnimation();
      
      ArrayList<IMMessage> imMessage = new ArrayList<>();
      
      // 去重并保持原有顺序
      LinkedHashSet h = new LinkedHashSet<>(data.size());
      h.addAll(data);
      imMessage.clear();
      imMessage.addAll(h);
      
      LayoutInflater inflater = LayoutInflater.from(context);
      for (int i = 0; i < imMessage.size(); i++) {
        IMMessage iMessage = imMessage.get(i);
        
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.flipper_message_switch_layout_pin, null);
        
        HeadImageView ivAvatar = viewGroup.findViewById(R.id.iv_pop_switch_head);
        TextView tvName = viewGroup.findViewById(R.id.tv_pop_switch_nickname);
        TextView tvContent = viewGroup.findViewById(R.id.tv_pop_switch_content);
        
        Map<String, Object> pushPayload = iMessage.getPushPayload();
        
        // The context is cast to Activity here, so callers must pass an Activity; the avatar is
        // loaded only when a push payload exists and that Activity is neither finishing nor
        // destroyed.
        if (pushPayload != null && !isActivityGone((Activity) context)) {
          String avatarGif = (String) pushPayload.get("avatarGif");
          // When the stored key_login_visit_other_right flag is false or absent, the avatar is
          // blurred with radius 25 before it is set.
          boolean rightGranted = SPUtils.getInstance().getBoolean("key_login_visit_other_right", false);
          ImageRequest request = ImageLoader.with(context).load(avatarGif).applyOptions();
          if (!rightGranted) {
            request = request.transform(new BlurTransformation(25));
          }

          request.into(ivAvatar);
        }
        
        tvName.setText(iMessage.getFromNick());
        
        // WeChat-card attachments get a fixed drawable background; every other message gets a
        // two-colour gradient with 10dp corners.
        if (iMessage.getAttachment() instanceof SendWeChatAttachment) {
          viewGroup.setBackgroundResource(R.mipmap.bg_msg_notice_wechat);
        } else {
          ViewBackgroundUtils.applyBackground(ViewBackgroundUtils.createGradient(DensityUtils.dip2px(context, 10f), new int[] { Color.parseColor("#FE377B"), Color.parseColor("#FF5D47") }), viewGroup);
        }
        
        CharSequence content = null;
        if (iMessage.getMsgType() == MsgTypeEnum.custom) {
          // For custom messages the preview comes from getAttachmentText, which may return null;
          // MoonUtil then gets an empty string rather than null.
          content = getAttachmentText(iMessage, iMessage.getAttachment());
          MoonUtil.identifyFaceExpressionAndTags(context, tvContent, content == null ? "" : content.toString(), 0, 0.45f);
          if (content != null) {
            String text = content.toString();
            // Html.fromHtml interprets the font tag that getAttachmentText puts in gift previews,
            // and this setText replaces whatever MoonUtil had already written into tvContent.
            content = Html.fromHtml(text);
            tvContent.setText(content);
          }
        } else if (iMessage.getMsgType() == MsgTypeEnum.text) {
          // Plain text messages go through MoonUtil so emoji codes and tags in the content are
          // rendered inside tvContent.
          MoonUtil.identifyFaceExpressionAndTags(context, tvContent, iMessage.getContent(), 0, 0.45f);
        } else if (iMessage.getMsgType() == MsgTypeEnum.audio) {
          content = "[语音]";
          tvContent.setText(content);
        } else if (iMessage.getMsgType() == MsgTypeEnum.image) {
          content = "[图片]";
          tvContent.setText(content);
        } else if (iMessage.getMsgType() == MsgTypeEnum.location) {
          content = "[位置]";
          tvContent.setText(content);
        } else {
          // Any message type not matched above falls back to the message's push content string.
          content = iMessage.getPushContent();
          tvContent.setText(content);
        }
        
        // Each card is full width and a fixed 140dp tall, converted with DensityUtils for the
        // device density.
        ViewGroup.MarginLayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 140f));
        layoutParams1.leftMargin = 0;
        viewGroup.setLayoutParams(layoutParams1);
        vFlipper.addView(viewGroup);
        // startFlipping runs once per added page; after the first call the flipper is already
        // running and later calls keep it running.
        vFlipper.startFlipping();
      }
    }
  }
  
  
  /**
   * Shows text-only share tips with one highlighted span each, switching every 6000 ms, and stores
   * the list under flipper_visitor_obj_id.
   */
  public static void showShareTips(Context context, ViewFlipper vFlipper, List<String> data) {
    if (context != null && vFlipper != null && data != null && !data.isEmpty()) {
      if (vFlipper.isFlipping()) {
        
        Object tag = vFlipper.getTag(R.id.flipper_visitor_obj_id);
        
        if (tag instanceof List) {
          List<NoticeBean> iMessages = (List<NoticeBean>) tag;
          // The early return needs the stored list's first element to be a NoticeBean and the
          // first and last entries of data to equal the stored ones by String.equals.
          if (iMessages.size() == data.size() && iMessages.get(0) instanceof NoticeBean) {
            
            if (data.size() == 1) {
              if (data.get(0).equals(iMessages.get(0))) {
                return;
              }
            } else {
              boolean one = data.get(0).equals(iMessages.get(0));
              String last = data.get(data.size() - 1);
              boolean two = last.equals(iMessages.get(data.size() - 1));
              
              if (one && two) {
                return;
              }
            }
          }
          
        }
        vFlipper.stopFlipping();
      }
      // Sets six seconds between pages; it is applied on every rebuild and stays on the flipper
      // after this call.
      vFlipper.setFlipInterval(6000);
      
      vFlipper.removeAllViews();
      
      LayoutInflater inflater = LayoutInflater.from(context);
      for (int i = 0; i < data.size(); i++) {
        String text = data.get(i);
  
        // The layout root must be a LinearLayout; no layout params are set, so the flipper's
        // default child params apply to each page.
        LinearLayout viewGroup = (LinearLayout) inflater.inflate(R.layout.flipper_share_layout, null);
        TextView tvDesc = viewGroup.findViewById(R.id.tv_flipper_tip_off_desc);
        
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#FDD52B"));
        SpannableString spannableString = MyApplication.applySpans(text, fcs2);
        
        tvDesc.setText(spannableString);
        
        vFlipper.addView(viewGroup);
      }
      
      vFlipper.startFlipping();
      vFlipper.setTag(R.id.flipper_visitor_obj_id, data);
    }
  }
  
  /**
   * Shows SpannableString lines two per page; it always rebuilds and stores no tag.
   */
  public static void showMessages(Context context, ViewFlipper vFlipper, List<SpannableString> data) {
    if (null != context && vFlipper != null && data != null && !data.isEmpty()) {
      
      if (vFlipper.isFlipping()) vFlipper.stopFlipping();
      vFlipper.removeAllViews();
      vFlipper.clearAnimation();
      
      LayoutInflater inflater = LayoutInflater.from(context);
      // With more than two lines a page is made at every even index; for five lines the pages hold
      // (0,1), (2,3) and (4), and the last page's second TextView keeps its layout text.
      if (data.size() > 2) {
        // 每页展示两条
        for (int i = 0; i < data.size(); i++) {
          if (i % 2 == 0) {
            ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.flipper_message_layout_pin, null);
            TextView content = viewGroup.findViewById(R.id.tv_flipper_message_content);
            TextView content2 = viewGroup.findViewById(R.id.tv_flipper_message_content2);
            
            SpannableString spannableString = data.get(i);
            // The bounds check stops the second line from reading past the end when the list size
            // is odd.
            if (data.size() > i + 1) {
              SpannableString spannableString2 = data.get(i + 1);
              content2.setText(spannableString2);
            }
            
            content.setText(spannableString);
            
            ViewGroup.MarginLayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = 0;
            viewGroup.setLayoutParams(layoutParams1);
            vFlipper.addView(viewGroup);
            // Rotation starts as soon as the first page is added, and later calls leave it
            // running.
            vFlipper.startFlipping();
          }
          
        }
      } else {
        // With one or two lines everything fits on a single page, so no startFlipping call is made
        // and the page stays still.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.flipper_message_layout_pin, null);
        TextView content = viewGroup.findViewById(R.id.tv_flipper_message_content);
        TextView content2 = viewGroup.findViewById(R.id.tv_flipper_message_content2);
        
        SpannableString spannableString = data.get(0);
        content.setText(spannableString);
        // The second TextView is filled only for exactly two lines; with one line it keeps its
        // layout text.
        if (data.size() == 2) {
          SpannableString spannableString2 = data.get(1);
          content2.setText(spannableString2);
        }
        
        ViewGroup.MarginLayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.leftMargin = 0;
        viewGroup.setLayoutParams(layoutParams1);
        vFlipper.addView(viewGroup);
      }
    }
  }
  
  /**
   * Thin entry point that passes every argument straight to showVisitorTips.
   */
  public static void bind(Context context, ViewFlipper vFlipper, List<SeeMeChatsBean.VisitedMsgsBean> data, int cardType) {
    showVisitorTips(context, vFlipper, data, cardType);
  }

  /**
   * Shows visitor notices with avatar, highlighted text and a button, switching every 6000 ms;
   * cardType 2 and 3 choose which purchase popup a tap builds, and the list is stored under
   * flipper_visitor_obj_id.
   */
  public static void showVisitorTips(Context context, ViewFlipper vFlipper, List<SeeMeChatsBean.VisitedMsgsBean> data, int cardType) {
    
    if (context != null && vFlipper != null && data != null && !data.isEmpty()) {
      if (vFlipper.isFlipping()) {
        
        Object tag = vFlipper.getTag(R.id.flipper_visitor_obj_id);
        
        if (tag instanceof List) {
          List<?> exposures = (List<?>) tag;
          // The early return needs the stored list's first element to be a NoticeBean, while this
          // method stores VisitedMsgsBean lists; otherwise it rebuilds.
          if (exposures.size() == data.size() && exposures.get(0) instanceof NoticeBean) {
            
            if (data.size() == 1) {
              if (data.get(0).equals(exposures.get(0))) {
                return;
              }
            } else {
              boolean one = data.get(0).equals(exposures.get(0));
              SeeMeChatsBean.VisitedMsgsBean last = data.get(data.size() - 1);
              boolean two = last.equals(exposures.get(data.size() - 1));
              
              if (one && two) {
                return;
              }
            }
          }
          
        }
        vFlipper.stopFlipping();
      }
      vFlipper.setFlipInterval(6000);
      
      vFlipper.removeAllViews();
      
      LayoutInflater inflater = LayoutInflater.from(context);
      for (int i = 0; i < data.size(); i++) {
        SeeMeChatsBean.VisitedMsgsBean noticeBean = data.get(i);
        
        String text = noticeBean.getText();
        String avatarUrl = noticeBean.getAvatarGif();
        
        RelativeLayout viewGroup = (RelativeLayout) inflater.inflate(R.layout.flipper_tip_off_visitor_layout, null);
        TextView tvDesc = viewGroup.findViewById(R.id.tv_flipper_tip_off_desc_visitor);
        CircleImageView civAvatar = viewGroup.findViewById(R.id.civ_flipper_tip_off_avatar_visitor);
        TextView tvBtn = viewGroup.findViewById(R.id.tv_fg_see_me_btn_visitor);

        // Turns each two-character backslash-n sequence in the server text into a real line break,
        // so "a\\nb" shows as two lines.
        String replace = text.replace("\\n", "\n");
  
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
  
        SpannableString spannableString = MyApplication.applySpans(replace, fcs1);
  
        tvDesc.setText(spannableString);

        ImageRequest image = ImageLoader.with(context).load(avatarUrl);
        
        // 无查看权限时模糊头像
        if (!SPUtils.getInstance().getBoolean("key_login_visit_other_right", false)) {
          image = image.transform(new BlurTransformation(10) );
        }
  
        image.into(civAvatar);

        // An empty or null button name from the bean falls back to a fixed default label.
        if (TextUtils.isEmpty(noticeBean.getBtnName())) {
          tvBtn.setText("看看是谁");
        } else {
          tvBtn.setText(noticeBean.getBtnName());
        }
        
        // cardType 2 builds a BuyVisitPGPopup with entry 7 of the VisitForm string array, cardType
        // 3 builds a BuyVipPopupWindow with fixed source strings; any other value adds no click
        // handling. Both paths cast the context to Activity.
        if (cardType == 2) {
          viewGroup.setOnClickListener(v -> {
            String[] strings = context.getResources().getStringArray(R.array.VisitForm);
            BuyVisitPGPopup visitPGPopup = new BuyVisitPGPopup((Activity) context, strings[7], null);
          });
          // The button gets the same handler as the whole page, so taps on either behave alike.
          tvBtn.setOnClickListener(v -> {
            String[] strings = context.getResources().getStringArray(R.array.VisitForm);
            BuyVisitPGPopup visitPGPopup = new BuyVisitPGPopup((Activity) context, strings[7], null);
          });
        } else if (cardType == 3) {
          viewGroup.setOnClickListener(v -> {
            new BuyVipPopupWindow((Activity) context, "VISITED", "VIP_VISITED_PAGE_CAROUSEL");
          });
          tvBtn.setOnClickListener(v -> {
            new BuyVipPopupWindow((Activity) context, "VISITED", "VIP_VISITED_PAGE_CAROUSEL");
          });
        }
        
        vFlipper.addView(viewGroup);
      }
      
      // The flipper is made visible here because callers may have hidden it while there was
      // nothing to show.
      if (vFlipper.getVisibility() != View.VISIBLE) vFlipper.setVisibility(View.VISIBLE);
      vFlipper.startFlipping();
      vFlipper.setTag(R.id.flipper_visitor_obj_id, data);
    }
  }
  
  /**
   * Shows visitor notices with avatar and one highlighted span per page, switching every 6000 ms;
   * when jumpOption is true a tap leads to the chats screen, and the list is stored under
   * flipper_visitor_obj_id.
   */
  public static void showVisitorNotice(Context context, ViewFlipper vFlipper, List<MineBriefBean.VisitedMsgsBean> data, boolean jumpOption) {
    
    if (null != context) {
      if (vFlipper != null) {
        if (data != null && !data.isEmpty()) {
          if (vFlipper.isFlipping()) {
            
            Object tag = vFlipper.getTag(R.id.flipper_visitor_obj_id);
            
            if (tag instanceof List) {
              List<?> exposures = (List<?>) tag;
              // The same checks as showVisitorTips: the stored list's first element must be a
              // NoticeBean, and then the first and last entries are compared.
              if (exposures.size() == data.size() && exposures.get(0) instanceof NoticeBean) {
                
                if (data.size() == 1) {
                  if (data.get(0).equals(exposures.get(0))) {
                    return;
                  }
                } else {
                  boolean one = data.get(0).equals(exposures.get(0));
                  MineBriefBean.VisitedMsgsBean last = data.get(data.size() - 1);
                  boolean two = last.equals(exposures.get(data.size() - 1));
                  
                  if (one && two) {
                    return;
                  }
                }
              }
              
            }
            vFlipper.stopFlipping();
          }
          vFlipper.setFlipInterval(6000);
          
          vFlipper.removeAllViews();
          
          LayoutInflater inflater = LayoutInflater.from(context);
          for (int i = 0; i < data.size(); i++) {
            MineBriefBean.VisitedMsgsBean noticeBean = data.get(i);
            
            String text = noticeBean.getText();
            String avatarUrl = noticeBean.getAvatarGif();
            
            LinearLayout viewGroup = (LinearLayout) inflater.inflate(R.layout.flipper_tip_off_layout, null);
            TextView tvDesc = viewGroup.findViewById(R.id.tv_flipper_tip_off_desc);
            CircleImageView civAvatar = viewGroup.findViewById(R.id.civ_flipper_tip_off_avatar);
            
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
            
            SpannableString spannableString = MyApplication.applySpans(text, fcs1);
  
            tvDesc.setText(spannableString);

            ImageRequest image = ImageLoader.with(context).load(avatarUrl);
  
            // Without the visit right flag the avatar is blurred with radius 10, matching
            // showVisitorTips.
            if (!SPUtils.getInstance().getBoolean("key_login_visit_other_right", false)) {
              image = image.transform(new BlurTransformation(10) );
            }
  
            image.into(civAvatar);
            
            vFlipper.addView(viewGroup);
            
            if (jumpOption) {
              // Inside MainActivity the chats tab is opened directly with openChatsTab(1, false);
              // from any other context MainActivity is started with position extras 2 and 1
              // instead.
              viewGroup.setOnClickListener(view -> {
                if (context instanceof MainActivity) {
                  ((MainActivity) context).openChatsTab(1, false);
                } else {
                  Intent intent = new Intent(context, MainActivity.class);
                  intent.putExtra("MainActivity.Tag.Default.Position", 2);
                  intent.putExtra("MainActivity.Message.Tab.Tag.Position", 1);
                  context.startActivity(intent);
                }
              });
            }
          }
          
          vFlipper.startFlipping();
          vFlipper.setTag(R.id.flipper_visitor_obj_id, data);
        }
      }
    }
  }

  
  /**
   * Maps a custom IM attachment to short preview text and returns null for any attachment type not
   * listed; showMessageSwitch then shows empty text. Wallet, wallet-tip and snap-chat types return
   * at once, the rest set result.
   */
  public static CharSequence getAttachmentText(IMMessage msg, MsgAttachment attachment) {
    CharSequence result = null;
    String fromNick = msg.getFromAccount();
    String accountId = MyApplication.getAccountId();
    // type is true when the message's sender account equals the logged-in account, meaning the
    // current user sent it.
    boolean type = TextUtils.equals(accountId, fromNick);
    
    if (attachment instanceof WalletAttachment) {
      return "[红包]";
    } else if (attachment instanceof WalletTipsAttachment) {
      int tipsType = ((WalletTipsAttachment) attachment).getTipsType();
      // tipsType 1 gives one fixed text and every other value, including 0, gives the other.
      switch (tipsType) {
        case 1:
          return "[红包已被领取]";
        default:
          return "[红包已自动领取]";
      }
    } else if (attachment instanceof SnapChatAttachment) {
      return "[阅后即焚]";
    } else if (attachment instanceof GiftAttachment) {
      
      // The gift label is wrapped in a font tag so that Html.fromHtml in showMessageSwitch colours
      // it, with the gift name appended after the tag as plain text.
      String s = "<font color='#ffffff'>[礼物]" + "</font>" + ((GiftAttachment) attachment).getGiftName();
      if (type) {
        result = s;
      } else {
        result = s;
      }
    } else if (attachment instanceof WxAlertAttachment) {
      // Messages the current user sent get one fixed label and received ones get the other.
      if (type) {
        result = "[警告]";
      } else {
        result = "[提示]";
      }
      
    } else if (attachment instanceof ShockAttachment) {
      // A shake sent by the current user gets its own text; for received ones sex 1 picks one
      // wording and every other value picks the other.
      int sex = ((ShockAttachment) attachment).getSex();
      if (type) {
        result = "发送了一个窗口震动";
      } else if (sex == 1) {
        result = "[他发来一个窗口震动]";
      } else {
        result = "[她发来一个窗口震动]";
      }
      
    }else if (attachment instanceof SendWeChatAttachment) {
      // WeChat-card attachments get the same fixed text whoever sent them.
      result = "发来了微信号";
    }
    return result;
  }
  
  /**
   * Activity 为空、正在结束或已销毁时返回 true
   *
   * @param mActivity
   * @return
   */
  public static boolean isActivityGone(Activity mActivity) {
    
    return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
  }
  
}
