/*
 * Binds the views of a MineFragment3 layout to that fragment's fields, and routes clicks on three
 * views to its handler methods. The constructor looks up each view by resource id in the given
 * root, casts it to the field's type and stores it on the target. Click listeners go on the
 * profile photo, the verify icon and the data row. unbind() later detaches those three listeners
 * and nulls every field, so the binding can be used for one bind/unbind cycle only.
 */
package com.elraro.gola.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment and the three clickable views between binding and unbinding, because unbind()
 * needs them to undo exactly what the constructor set up.
 */
public class MineFragment3_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as the sign that bindings
   * were already cleared.
   */
  public MineFragment3 target;

  /**
   * Kept only so unbind() can remove the click listener that the constructor attached to the photo
   * view.
   */
  public View civPhotoView;

  public View verifyIdView;

  public View editDataView;

  /**
   * Must run on the UI thread with an inflated source that contains every listed id; a missing id
   * or a view of the wrong class makes Utils throw, and fields assigned before that point stay
   * set.
   */
  @UiThread
  public MineFragment3_ViewBinding(final MineFragment3 target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, because each one is both stored in a field
    // here and given a listener.
    View view;
    target.rl_women_content = Utils.findRequiredViewAsType(source, R.id.rl_women_content, "field 'rl_women_content'", RelativeLayout.class);
    target.tv_women_content = Utils.findRequiredViewAsType(source, R.id.tv_women_content, "field 'tv_women_content'", TextView.class);
    // The description string names both the field and the handler, so a lookup failure reports
    // every binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.civ_fg_mine_photo, "field 'civPhoto' and method 'preViewHomePage'");
    target.civPhoto = Utils.castView(view, R.id.civ_fg_mine_photo, "field 'civPhoto'", CircleImageView.class);
    civPhotoView = view;
    // The debouncing listener forwards only the first click and ignores further clicks until the
    // main thread has handled it, so a quick double tap opens the home page preview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.preViewHomePage(view);
      }
    });
    target.civPhotoLayer = Utils.findRequiredViewAsType(source, R.id.civ_fg_mine_photo_layer, "field 'civPhotoLayer'", CircleImageView.class);
    target.tvPhotoLayer = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_photo_layer, "field 'tvPhotoLayer'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_name, "field 'tvName'", TextView.class);
    // The verify icon is both a field and a click target; unlike the other two handlers,
    // doVerifyId receives no view argument.
    view = Utils.findRequiredView(source, R.id.iv_fg_mine_real_verify, "field 'ivFgMineRealVerify' and method 'doVerifyId'");
    target.ivFgMineRealVerify = Utils.castView(view, R.id.iv_fg_mine_real_verify, "field 'ivFgMineRealVerify'", ImageView.class);
    verifyIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doVerifyId();
      }
    });
    // The remaining lookups bind plain fields with no listeners; each one casts to the class given
    // as its last argument, not to the layout's declared tag.
    target.ivFgMineVipSign = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_sign, "field 'ivFgMineVipSign'", ImageView.class);
    target.ivFgMineVip = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip, "field 'ivFgMineVip'", ImageView.class);
    target.rlFgMineVip = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_vip, "field 'rlFgMineVip'", RelativeLayout.class);
    target.tvFgMineOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_open_vip, "field 'tvFgMineOpenVip'", TextView.class);
    target.tvFgMineVipDes = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_des, "field 'tvFgMineVipDes'", TextView.class);
    target.tvEditData = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_edit_data, "field 'tvEditData'", TextView.class);
    target.rvMine = Utils.findRequiredViewAsType(source, R.id.rv_fg_mine, "field 'rvMine'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_fg_mine_parent, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ctRecord = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_record, "field 'ctRecord'", ConstraintLayout.class);
    target.tvTadayRecord = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_today_record, "field 'tvTadayRecord'", TextView.class);
    target.tvTodayEffective = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_today_effective, "field 'tvTodayEffective'", TextView.class);
    target.tvTotalEffective = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_total_effective, "field 'tvTotalEffective'", TextView.class);
    target.tvTotalReward = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_total_reward, "field 'tvTotalReward'", TextView.class);
    target.ctVipRight = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_vip_right, "field 'ctVipRight'", ConstraintLayout.class);
    target.ctVipRight1 = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_vip_right_1, "field 'ctVipRight1'", ConstraintLayout.class);
    target.ivVipRight1 = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_right_1, "field 'ivVipRight1'", ImageView.class);
    target.tvVipRightTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_title1, "field 'tvVipRightTitle1'", TextView.class);
    target.tvVipRightContent1 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_content_1, "field 'tvVipRightContent1'", TextView.class);
    target.ctVipRight2 = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_vip_right_2, "field 'ctVipRight2'", ConstraintLayout.class);
    target.ivVipRight2 = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_right_2, "field 'ivVipRight2'", ImageView.class);
    target.tvVipRightTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_title2, "field 'tvVipRightTitle2'", TextView.class);
    target.tvVipRightContent2 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_content_2, "field 'tvVipRightContent2'", TextView.class);
    target.ctVipRight3 = Utils.findRequiredViewAsType(source, R.id.ct_fg_mine_vip_right_3, "field 'ctVipRight3'", ConstraintLayout.class);
    target.ivVipRight3 = Utils.findRequiredViewAsType(source, R.id.iv_fg_mine_vip_right_3, "field 'ivVipRight3'", ImageView.class);
    target.tvVipRightTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_title3, "field 'tvVipRightTitle3'", TextView.class);
    target.tvVipRightContent3 = Utils.findRequiredViewAsType(source, R.id.tv_fg_mine_vip_right_content_3, "field 'tvVipRightContent3'", TextView.class);
    target.rlTodayRecord = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_today_record, "field 'rlTodayRecord'", RelativeLayout.class);
    target.rlTodayEffective = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_today_effective, "field 'rlTodayEffective'", ConstraintLayout.class);
    target.rlTotalEffective = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_total_effective, "field 'rlTotalEffective'", ConstraintLayout.class);
    target.rlTotalReward = Utils.findRequiredViewAsType(source, R.id.rl_fg_mine_total_reward, "field 'rlTotalReward'", ConstraintLayout.class);
    target.llBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
    target.ivUserInfoSex = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_sex, "field 'ivUserInfoSex'", ImageView.class);
    target.tvUserInfoAge = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_age, "field 'tvUserInfoAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.rvNormal = Utils.findRequiredViewAsType(source, R.id.rv_fg_mine_normal, "field 'rvNormal'", RecyclerView.class);
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_fg_mine_invite, "field 'rvInvite'", RecyclerView.class);
    // rl_data has no field on the target and is bound only for its click, so editDataView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.rl_data, "method 'editMyInfo'");
    editDataView = view;
    // Same debouncing as the photo listener; rapid taps call editMyInfo once per main-thread
    // cycle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.editMyInfo(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and clear the field before the other work, so a repeated or re-entrant
    // call fails at the null check instead of clearing the fields twice.
    MineFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field is null, so fragment code that touches them after
    // unbind() gets a NullPointerException rather than a stale view.
    target.rl_women_content = null;
    target.tv_women_content = null;
    target.civPhoto = null;
    target.civPhotoLayer = null;
    target.tvPhotoLayer = null;
    target.tvName = null;
    target.ivFgMineRealVerify = null;
    target.ivFgMineVipSign = null;
    target.ivFgMineVip = null;
    target.rlFgMineVip = null;
    target.tvFgMineOpenVip = null;
    target.tvFgMineVipDes = null;
    target.tvEditData = null;
    target.rvMine = null;
    target.refreshLayout = null;
    target.ctRecord = null;
    target.tvTadayRecord = null;
    target.tvTodayEffective = null;
    target.tvTotalEffective = null;
    target.tvTotalReward = null;
    target.ctVipRight = null;
    target.ctVipRight1 = null;
    target.ivVipRight1 = null;
    target.tvVipRightTitle1 = null;
    target.tvVipRightContent1 = null;
    target.ctVipRight2 = null;
    target.ivVipRight2 = null;
    target.tvVipRightTitle2 = null;
    target.tvVipRightContent2 = null;
    target.ctVipRight3 = null;
    target.ivVipRight3 = null;
    target.tvVipRightTitle3 = null;
    target.tvVipRightContent3 = null;
    target.rlTodayRecord = null;
    target.rlTodayEffective = null;
    target.rlTotalEffective = null;
    target.rlTotalReward = null;
    target.llBaseInfo = null;
    target.ivUserInfoSex = null;
    target.tvUserInfoAge = null;
    target.tvHeight = null;
    target.tvJob = null;
    target.rvNormal = null;
    target.rvInvite = null;

    // Each anonymous listener captures the target, so setting it to null stops the views from
    // keeping the fragment reachable. This assumes the constructor completed, because these three
    // fields are set only there.
    civPhotoView.setOnClickListener(null);
    civPhotoView = null;
    verifyIdView.setOnClickListener(null);
    verifyIdView = null;
    editDataView.setOnClickListener(null);
    editDataView = null;
  }
}
