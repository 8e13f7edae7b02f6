/*
 * Looks up every view FlashChatActivity needs from a root view and stores each one in the
 * activity's fields. It attaches debounced click listeners that forward to seven activity methods:
 * refund, agree, talk switch, hang up, voice switch, speaker switch and VIP purchase. Each
 * clickable view is also kept in a field here, so unbind can detach its listener after clearing
 * the activity's fields. Construction is marked for the UI thread, and unbind works once per
 * instance.
 */
package com.elraro.gola.ui.chats.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FlashChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public FlashChatActivity target;

  /**
   * These seven view fields exist only so unbind can remove listeners. The activity's own fields
   * for the same views are cleared separately.
   */
  public View refundView;

  public View agreeView;

  public View talkSwitchView;

  public View hangUpView;

  public View voiceSwitchView;

  public View speakerSwitchView;

  public View buyVipView;

  @UiThread
  public FlashChatActivity_ViewBinding(FlashChatActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set,
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashChatActivity_ViewBinding(final FlashChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field description in its message when the id is missing
    // from the layout or the view has another type.
    target.ctlParentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_act_flash_chat_parent_root, "field 'ctlParentRoot'", ConstraintLayout.class);
    target.ivRootBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_act_flash_chat_root_bg, "field 'ivRootBlurBg'", ImageView.class);
    target.viewBgLayer = Utils.findRequiredView(source, R.id.view_act_flash_chat_bg_layer, "field 'viewBgLayer'");
    target.ctlReceiveContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_flash_chat_receive_container, "field 'ctlReceiveContainer'", ConstraintLayout.class);
    target.civReceiveAvatar = Utils.findRequiredViewAsType(source, R.id.civ_flash_chat_receive_avatar, "field 'civReceiveAvatar'", CircleImageView.class);
    target.tvReceiveNick = Utils.findRequiredViewAsType(source, R.id.tv_flash_chat_receive_nick, "field 'tvReceiveNick'", TextView.class);
    target.tvReceiveMedals = Utils.findRequiredViewAsType(source, R.id.tv_flash_chat_receive_medals, "field 'tvReceiveMedals'", TextView.class);
    // A clickable view is fetched once and used both for the cast activity field and for the
    // listener, so both refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_flash_chat_receive_refund, "field 'tvReceiveRefund' and method 'refundVideoTalk'");
    target.tvReceiveRefund = Utils.castView(view, R.id.tv_flash_chat_receive_refund, "field 'tvReceiveRefund'", TextView.class);
    refundView = view;
    // Debouncing drops clicks that come too soon after a handled one, so a fast double tap reaches
    // refundVideoTalk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refundVideoTalk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flash_chat_receive_agree, "field 'tvReceiveAgree' and method 'agreeVideoTalk'");
    target.tvReceiveAgree = Utils.castView(view, R.id.tv_flash_chat_receive_agree, "field 'tvReceiveAgree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agreeVideoTalk(v);
      }
    });
    // The description strings carry the field and method names, not the id, so lookup errors name
    // tvTalkingSwitchBtn and switchToVoiceTalk.
    view = Utils.findRequiredView(source, R.id.tv_flash_chat_receive_talk_switch, "field 'tvTalkingSwitchBtn' and method 'switchToVoiceTalk'");
    target.tvTalkingSwitchBtn = Utils.castView(view, R.id.tv_flash_chat_receive_talk_switch, "field 'tvTalkingSwitchBtn'", TextView.class);
    talkSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToVoiceTalk(v);
      }
    });
    target.ctlTopContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_flash_chat_top_container, "field 'ctlTopContainer'", ConstraintLayout.class);
    target.tvChatNick = Utils.findRequiredViewAsType(source, R.id.tv_act_flash_chat_nick, "field 'tvChatNick'", TextView.class);
    target.civTopAvatar = Utils.findRequiredViewAsType(source, R.id.civ_act_flash_chat_avatar, "field 'civTopAvatar'", CircleImageView.class);
    target.ctlControlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_act_flash_chat_control_container, "field 'ctlControlContainer'", ConstraintLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_act_flash_chat_progress, "field 'tvProgress'", TextView.class);
    // btnHangUp is cast to Button, unlike the TextView and ImageView controls. Another widget type
    // at this id makes castView throw.
    view = Utils.findRequiredView(source, R.id.btn_act_flash_chat_hang_up, "field 'btnHangUp' and method 'hangUpVoiceTalk'");
    target.btnHangUp = Utils.castView(view, R.id.btn_act_flash_chat_hang_up, "field 'btnHangUp'", Button.class);
    hangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hangUpVoiceTalk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_act_flash_chat_voice_switch, "field 'ivVoiceSwitch' and method 'doSwitchVoice'");
    target.ivVoiceSwitch = Utils.castView(view, R.id.ic_act_flash_chat_voice_switch, "field 'ivVoiceSwitch'", ImageView.class);
    voiceSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSwitchVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_act_flash_chat_speaker_switch, "field 'ivSpeakerSwitch' and method 'doSwitchSpeaker'");
    target.ivSpeakerSwitch = Utils.castView(view, R.id.ic_act_flash_chat_speaker_switch, "field 'ivSpeakerSwitch'", ImageView.class);
    speakerSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSwitchSpeaker(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_flash_chat_join_vip, "field 'tvBuyVip' and method 'doBuyVip'");
    target.tvBuyVip = Utils.castView(view, R.id.tv_act_flash_chat_join_vip, "field 'tvBuyVip'", TextView.class);
    buyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBuyVip(v);
      }
    });
    // Views without a handler need no stored reference here, since they have no listener to
    // remove.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView_act_flash_chat, "field 'mVideoView'", VideoView.class);
    // llLoadingContainer, like viewBgLayer, is bound as a plain View, so any widget type at that
    // id is accepted.
    target.llLoadingContainer = Utils.findRequiredView(source, R.id.ll_act_flash_chat_contacting, "field 'llLoadingContainer'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_act_flash_chat, "field 'progressBar'", ProgressBar.class);
    target.ivVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_act_flash_chat_bg, "field 'ivVideoBg'", ImageView.class);
    target.tvHangUpDesc = Utils.findRequiredViewAsType(source, R.id.tv_act_flash_chat_hung_up_desc, "field 'tvHangUpDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashChatActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first. Any later access through the activity then
    // sees null.
    target.ctlParentRoot = null;
    target.ivRootBlurBg = null;
    target.viewBgLayer = null;
    target.ctlReceiveContainer = null;
    target.civReceiveAvatar = null;
    target.tvReceiveNick = null;
    target.tvReceiveMedals = null;
    target.tvReceiveRefund = null;
    target.tvReceiveAgree = null;
    target.tvTalkingSwitchBtn = null;
    target.ctlTopContainer = null;
    target.tvChatNick = null;
    target.civTopAvatar = null;
    target.ctlControlContainer = null;
    target.tvProgress = null;
    target.btnHangUp = null;
    target.ivVoiceSwitch = null;
    target.ivSpeakerSwitch = null;
    target.tvBuyVip = null;
    target.mVideoView = null;
    target.llLoadingContainer = null;
    target.progressBar = null;
    target.ivVideoBg = null;
    target.tvHangUpDesc = null;

    // Each listener is removed before its stored view is dropped, because each anonymous listener
    // holds the activity.
    refundView.setOnClickListener(null);
    refundView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    talkSwitchView.setOnClickListener(null);
    talkSwitchView = null;
    hangUpView.setOnClickListener(null);
    hangUpView = null;
    voiceSwitchView.setOnClickListener(null);
    voiceSwitchView = null;
    speakerSwitchView.setOnClickListener(null);
    speakerSwitchView = null;
    buyVipView.setOnClickListener(null);
    buyVipView = null;
  }
}
