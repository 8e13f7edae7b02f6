/*
 * Connects EditInfoActivity's view fields and handlers to the views of its layout through
 * ButterKnife. The constructor looks up each required view by id under a root view and casts it
 * into the matching activity field. For each interactive view it also installs a click listener or
 * a text watcher that forwards to an activity method. Every view that received a listener is kept
 * in a field of this class, along with each text watcher, so that unbind can later detach exactly
 * those listeners. unbind must run only once, after binding, because it clears the target and
 * throws on a second call.
 */
package com.elraro.gola.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.elraro.gola.widget.IndicatorSeekBar;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set by the constructor and cleared by unbind, which
   * uses its null state to detect a repeated unbind.
   */
  public EditInfoActivity target;

  /**
   * Each viewXxx field holds a view that got a listener in the constructor, so unbind can still
   * reach it after the activity's own field has been nulled.
   */
  public View viewUserState;

  public View viewNick;

  /**
   * Kept as a field because removeTextChangedListener needs the very same watcher instance that
   * was added.
   */
  public TextWatcher viewNickTextWatcher;

  public View viewBirthday;

  public View viewHeight;

  public View viewWeight;

  public View viewIncome;

  public View viewFriendSaid;

  public TextWatcher viewFriendSaidTextWatcher;

  public View viewHome;

  public View viewEducation;

  public View viewSign;

  public View viewSignTwo;

  public View viewJob;

  public View viewEmpty;

  /**
   * The WeChat row is stored only here. It has no matching activity field and is bound purely for
   * its click.
   */
  public View viewWxChat;

  /**
   * Binds against the window's decor view, so every id is searched for in the activity's whole
   * view tree; the content view must already be set or the required lookups throw.
   */
  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups go through source. Each description string names the field and method, and it
   * appears in the exception thrown when an id is missing or a view has the wrong type, so the
   * layout must contain every id below.
   */
  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    // The local view is reused for every binding: it holds the raw view just found, which is then
    // cast into the typed field and stored for unbind.
    View view = Utils.findRequiredView(source, R.id.rl_user_state, "field 'rlUserState' and method 'doUserState'");
    // castView throws if the found view is not a RelativeLayout, so a type change in the layout
    // fails here at bind time rather than later in the activity.
    target.rlUserState = Utils.castView(view, R.id.rl_user_state, "field 'rlUserState'", RelativeLayout.class);
    viewUserState = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a burst of taps does not run doUserState repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUserState(p0);
      }
    });
    // Views without listeners are looked up and cast in one step; they need no stored copy,
    // because unbind only nulls the activity field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsl_act_edit_info, "field 'scrollView'", NestedScrollView.class);
    target.tvHeaderRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderRightTxt'", TextView.class);
    target.rlvPhotoContainer = Utils.findRequiredViewAsType(source, R.id.rlv_act_edit_info_photo, "field 'rlvPhotoContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_nick, "field 'etNick' and method 'onNickChanged'");
    target.etNick = Utils.castView(view, R.id.et_act_edit_info_nick, "field 'etNick'", EditText.class);
    viewNick = view;
    // Only afterTextChanged forwards, so onNickChanged receives the edited text once per change,
    // not the ranges passed to the other two callbacks.
    viewNickTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Every text change reaches onNickChanged, including setText calls made by the activity
        // itself.
        target.onNickChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewNickTextWatcher);
    // Each container row below follows the same pattern: the clickable row is bound and stored,
    // then the TextView showing its value is bound right after it.
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_birthday_container, "field 'llBirthdayContainer' and method 'doSetBirthday'");
    target.llBirthdayContainer = Utils.castView(view, R.id.ll_act_edit_info_birthday_container, "field 'llBirthdayContainer'", LinearLayout.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetBirthday(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_height_container, "field 'llHeightContainer' and method 'doSetHeight'");
    target.llHeightContainer = Utils.castView(view, R.id.ll_act_edit_info_height_container, "field 'llHeightContainer'", LinearLayout.class);
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetHeight(p0);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_height, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_weight_container, "field 'llWeightContainer' and method 'doSetWeight'");
    target.llWeightContainer = Utils.castView(view, R.id.ll_act_edit_info_weight_container, "field 'llWeightContainer'", LinearLayout.class);
    viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetWeight(p0);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_income_container, "field 'llIncomeContainer' and method 'doSetIncome'");
    target.llIncomeContainer = Utils.castView(view, R.id.ll_act_edit_info_income_container, "field 'llIncomeContainer'", LinearLayout.class);
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetIncome(p0);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_income, "field 'tvIncome'", TextView.class);
    // The friend-said field gets its own watcher forwarding to onFriendSaidChanged, and its
    // separate counter TextView is bound just after.
    view = Utils.findRequiredView(source, R.id.et_act_edit_info_friend_said, "field 'etFriendSaid' and method 'onFriendSaidChanged'");
    target.etFriendSaid = Utils.castView(view, R.id.et_act_edit_info_friend_said, "field 'etFriendSaid'", EditText.class);
    viewFriendSaid = view;
    viewFriendSaidTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onFriendSaidChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewFriendSaidTextWatcher);
    target.tvFriendSaidInputCount = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_friend_said_input_count, "field 'tvFriendSaidInputCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_home_container, "field 'llHomeContainer' and method 'doSetHome'");
    target.llHomeContainer = Utils.castView(view, R.id.ll_act_edit_info_home_container, "field 'llHomeContainer'", LinearLayout.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetHome(p0);
      }
    });
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_home, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_education_container, "field 'llEducationContainer' and method 'doSetEducation'");
    target.llEducationContainer = Utils.castView(view, R.id.ll_act_edit_info_education_container, "field 'llEducationContainer'", LinearLayout.class);
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetEducation(p0);
      }
    });
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_sign_container, "field 'llSignContainer' and method 'doSign'");
    target.llSignContainer = Utils.castView(view, R.id.ll_act_edit_info_sign_container, "field 'llSignContainer'", LinearLayout.class);
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSign(p0);
      }
    });
    // A second sign row dispatches to the same doSign handler, so that method can receive either
    // container as its argument.
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_sign_container_two, "field 'llSignContainerTwo' and method 'doSign'");
    target.llSignContainerTwo = Utils.castView(view, R.id.ll_act_edit_info_sign_container_two, "field 'llSignContainerTwo'", LinearLayout.class);
    viewSignTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSign(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_act_edit_info_job_container, "field 'llJobContainer' and method 'doJob'");
    target.llJobContainer = Utils.castView(view, R.id.ll_act_edit_info_job_container, "field 'llJobContainer'", LinearLayout.class);
    viewJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doJob(p0);
      }
    });
    // etJob is cast to TextView here, so the field's declared type must be TextView or one of its
    // supertypes.
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_act_edit_info_job, "field 'etJob'", TextView.class);
    // The empty-state root is kept as a plain View without a cast; a click on it calls
    // reloadUserInfo.
    view = Utils.findRequiredView(source, R.id.ctl_empty_layout_root, "field 'emptyView' and method 'reloadUserInfo'");
    target.emptyView = view;
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadUserInfo(p0);
      }
    });
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.iv_empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyDir = Utils.findRequiredViewAsType(source, R.id.tv_empty_dir, "field 'emptyDir'", TextView.class);
    target.tvWxNumber = Utils.findRequiredViewAsType(source, R.id.tv_wx_number, "field 'tvWxNumber'", TextView.class);
    target.indicatorSeekBar = Utils.findRequiredViewAsType(source, R.id.indicator_seek_bar, "field 'indicatorSeekBar'", IndicatorSeekBar.class);
    target.rl_goddess = Utils.findRequiredViewAsType(source, R.id.rl_goddess, "field 'rl_goddess'", RelativeLayout.class);
    target.rl_data_compile = Utils.findRequiredViewAsType(source, R.id.rl_data_compile, "field 'rl_data_compile'", RelativeLayout.class);
    target.rlComplete = Utils.findRequiredViewAsType(source, R.id.rl_complete, "field 'rlComplete'", RelativeLayout.class);
    target.iv_edit_complete40 = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete40, "field 'iv_edit_complete40'", ImageView.class);
    target.iv_edit_uncomplete40 = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete40, "field 'iv_edit_uncomplete40'", ImageView.class);
    target.iv_edit_complete100 = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete100, "field 'iv_edit_complete100'", ImageView.class);
    target.iv_edit_uncomplete100 = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete100, "field 'iv_edit_uncomplete100'", ImageView.class);
    target.rlComplete80 = Utils.findRequiredViewAsType(source, R.id.rl_complete80, "field 'rlComplete80'", RelativeLayout.class);
    target.iv_edit_complete40Two = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete40_two, "field 'iv_edit_complete40Two'", ImageView.class);
    target.iv_edit_uncomplete40Two = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete40_two, "field 'iv_edit_uncomplete40Two'", ImageView.class);
    target.iv_edit_complete100Two = Utils.findRequiredViewAsType(source, R.id.iv_edit_complete100_two, "field 'iv_edit_complete100Two'", ImageView.class);
    target.iv_edit_uncomplete100Two = Utils.findRequiredViewAsType(source, R.id.iv_edit_uncomplete100_two, "field 'iv_edit_uncomplete100Two'", ImageView.class);
    target.flowMineMylableSeleted = Utils.findRequiredViewAsType(source, R.id.flow_mine_mylable_seleted, "field 'flowMineMylableSeleted'", CustomTagFlowLayout.class);
    target.tvUserContentState = Utils.findRequiredViewAsType(source, R.id.tv_user_content_state, "field 'tvUserContentState'", TextView.class);
    target.tv_act_edit_info_sign = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_info_sign, "field 'tv_act_edit_info_sign'", TextView.class);
    target.tvGoddessContent = Utils.findRequiredViewAsType(source, R.id.tv_goddess_content, "field 'tvGoddessContent'", TextView.class);
    target.tvUploadPhoto = Utils.findRequiredViewAsType(source, R.id.tv_act_edit_upload_photo, "field 'tvUploadPhoto'", TextView.class);
    // positionView is likewise an uncast View and gets no listener.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    // Bound only for its click; the description names just the method because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.rl_wx_chat, "method 'doMyweChat'");
    viewWxChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doMyweChat(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass overriding unbind must call this, so the listeners are still
   * detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so the guard above trips on every later call.
    this.target = null;

    // Nulling each view field drops the activity's references to the layout; any code touching
    // these fields after unbind sees null.
    target.rlUserState = null;
    target.scrollView = null;
    target.tvHeaderRightTxt = null;
    target.rlvPhotoContainer = null;
    target.etNick = null;
    target.llBirthdayContainer = null;
    target.tvBirthday = null;
    target.llHeightContainer = null;
    target.tvHeight = null;
    target.llWeightContainer = null;
    target.tvWeight = null;
    target.llIncomeContainer = null;
    target.tvIncome = null;
    target.etFriendSaid = null;
    target.tvFriendSaidInputCount = null;
    target.llHomeContainer = null;
    target.tvHome = null;
    target.llEducationContainer = null;
    target.tvEducation = null;
    target.llSignContainer = null;
    target.llSignContainerTwo = null;
    target.llJobContainer = null;
    target.etJob = null;
    target.emptyView = null;
    target.emptyImage = null;
    target.emptyDir = null;
    target.tvWxNumber = null;
    target.indicatorSeekBar = null;
    target.rl_goddess = null;
    target.rl_data_compile = null;
    target.rlComplete = null;
    target.iv_edit_complete40 = null;
    target.iv_edit_uncomplete40 = null;
    target.iv_edit_complete100 = null;
    target.iv_edit_uncomplete100 = null;
    target.rlComplete80 = null;
    target.iv_edit_complete40Two = null;
    target.iv_edit_uncomplete40Two = null;
    target.iv_edit_complete100Two = null;
    target.iv_edit_uncomplete100Two = null;
    target.flowMineMylableSeleted = null;
    target.tvUserContentState = null;
    target.tv_act_edit_info_sign = null;
    target.tvGoddessContent = null;
    target.tvUploadPhoto = null;
    target.positionView = null;

    // Listeners are detached through the stored views rather than through the activity fields,
    // which are already null at this point.
    viewUserState.setOnClickListener(null);
    viewUserState = null;
    ((TextView) viewNick).removeTextChangedListener(viewNickTextWatcher);
    // The watcher is released only after removal, since the removal call needs this exact
    // instance.
    viewNickTextWatcher = null;
    viewNick = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;
    viewIncome.setOnClickListener(null);
    viewIncome = null;
    ((TextView) viewFriendSaid).removeTextChangedListener(viewFriendSaidTextWatcher);
    // As with the nick field, the watcher is removed from its view before the reference is
    // dropped.
    viewFriendSaidTextWatcher = null;
    viewFriendSaid = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewSignTwo.setOnClickListener(null);
    viewSignTwo = null;
    viewJob.setOnClickListener(null);
    viewJob = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewWxChat.setOnClickListener(null);
    viewWxChat = null;
  }
}
