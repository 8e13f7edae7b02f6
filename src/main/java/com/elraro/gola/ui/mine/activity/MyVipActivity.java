/*
 * Loads the current account's VIP page from the server and renders it: a header card styled by VIP
 * status and level, a list of privileges, an optional trial footer, and purchase or certification
 * buttons. initView builds the title bar and both lists, and initData hides the button bar, shows
 * loading and sends the request. A response goes through handleVipPageResult into bindVipPage and
 * then applyVipLevelStyle, while failures end in a toast or the empty view. The activity listens
 * for string events while alive, and a "VIP" event reloads the page. isVip is set on each bind and
 * read later by every purchase handler.
 */
package com.elraro.gola.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.VipPageInfoBean;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.mine.adapter.MyVipAdapter;
import com.elraro.gola.ui.mine.adapter.MyVipFooterAdapter;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.HttpException;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.scheme.router.SchemeRouter;
import app.platform.util.StatusBarHelper;
import app.util.ImageLoader;
import app.util.LoadingHelper;
import app.util.DensityUtils2;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 我的会员页面
 */

public class MyVipActivity extends BaseCustomActivity implements StringEventListener {

    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;
    //左边文字
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    //左边文字下面的line
    @BindView(R.id.view_headerview_left_txt_under_line)
    public View viewHeaderviewLeftTxtUnderLine;
    //左边logo容器
    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    //左边logo
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;
    //右边文字
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;
    //右边logo容器
    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;
    //右边logo
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderviewRightLogo;
    //中间文字
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderviewCenterTxt;
    //中间小logo
    @BindView(R.id.iv_headerview_center_icon)
    public ImageView ivHeaderviewCenterIcon;
    //副标题
    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;
    //MYVIP部分头部背景
    @BindView(R.id.view_act_vip_top_back)
    public View viewActVipTopBack;
    //会员头像
    @BindView(R.id.civ_act_vip_photo)
    public CircleImageView civPhoto;
    //会员头像的称号
    @BindView(R.id.iv_act_vip_vip_layer)
    public ImageView ivPhotoLayer;
    //昵称等级名
    @BindView(R.id.tv_act_vip_name)
    public TextView tvName;
    //会员描述
    @BindView(R.id.tv_act_vip_des)
    public TextView tvVipDes;
    //vipStatusNew为2时显示的到期信息
    @BindView(R.id.tv_act_novip_data)
    public QMUIRoundButton tvNoVipData;
    //进度部分
    @BindView(R.id.pb_act_vip)
    public ProgressBar progressBar;
    //是会员过期时间
    @BindView(R.id.tv_act_isvip_data)
    public TextView tvisVipData;
    //适配器
    public MyVipAdapter vipAdapter;
    /**
     * Main privileges list. The empty view and the trial footer are inflated in code and attached
     * through vipAdapter, not placed in the layout.
     */
    @BindView(R.id.rlv_act_vip_content)
    public RecyclerView recyclerView;
    /**
     * Top card whose background drawable applyVipLevelStyle swaps by VIP status and level.
     */
    @BindView(R.id.ct_act_vip_top)
    public ConstraintLayout ctTop;
    //无内容view
    public View emptyView;
    /**
     * Both live inside emptyView. showEmptyState sets the image to network-error or data-error art
     * and clears the text.
     */
    public ImageView emptyImage;
    public TextView emptyDirText;
    //按钮部分的容器
    @BindView(R.id.fl_act_vip_btn_container)
    public ConstraintLayout flMoreBtnContainer;
    //开通会员按钮
    @BindView(R.id.tv_act_vip_more_btn)
    public TextView tvMoreBtn;
    //左按钮
    @BindView(R.id.tv_act_vip_left_btn)
    public TextView tvLeftBtn;
    @BindView(R.id.position_view)
    public View positionView;
    //右按钮
    @BindView(R.id.tv_act_vip_right_btn)
    public TextView tvRightBtn;
    /**
     * Inflated once in initRecyclerViews. It is added to vipAdapter only when a response carries
     * trial items and the view has no parent yet.
     */
    public View footerView;
    /**
     * Nested list inside footerView that shows getTmpAuthorities through footerAdapter.
     */
    public RecyclerView footerRecyclerView;
    public ConstraintLayout footerContainer;
    /**
     * Shows getTmpTitle. Its container footerContainer is hidden when that title is empty.
     */
    public TextView footerPresentText;
    public MyVipFooterAdapter footerAdapter;
    /**
     * Certification banner, shown only for accounts whose sex is "FEMALE". The banner and its
     * button both open VideoVerifyActivity.
     */
    @BindView(R.id.rl_act_vip_godness)
    public RelativeLayout rlGodness;
    @BindView(R.id.tv_act_vip_godness)
    public TextView tvGodness;
    @BindView(R.id.tv_act_vip_godness_btn)
    public QMUIRoundButton tvGodnessBtn;
    /**
     * Copied from isVipStatus on each bind and read at click time by the purchase handlers to
     * choose renewing mode. It stays false until the first successful response.
     */
    public boolean isVip;

    @Override
    public void initView() {
        // Runs before any response can arrive in practice, and handleLoadError and bindVipPage
        // rely on vipAdapter and the inflated views it creates.
        initTitleBar();
        initRecyclerViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip;
    }

    @Override
    public void initData() {
        // The button bar stays invisible until bindVipPage decides. handleVipPageResult also reads
        // its visibility to tell whether a page has already been shown.
        flMoreBtnContainer.setVisibility(View.INVISIBLE);
        // Hidden again in both onNext and onError, so each request path ends the loading state.
        LoadingHelper.showLoading(this);
        requestVipPage();
    }

    @Override
    public void initListeners() {
        // Paired with the removal in onDestroy. While registered, a "VIP" event triggers a fresh
        // request.
        ListenerRegistry.addStringEventListener(this);
        rlGodness.setOnClickListener(view -> {
            startActivity(new Intent(this, VideoVerifyActivity.class));
        });
        tvGodnessBtn.setOnClickListener(view -> {
            startActivity(new Intent(this, VideoVerifyActivity.class));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later events from starting requests for an activity that is gone.
        ListenerRegistry.removeStringEventListener(this);
    }

    /**
     * 请求获取vip pageData
     */
    private void requestVipPage() {
        // Sends the stored account and session ids as a form body. An empty or missing id is left
        // out of the map rather than sent blank. The call runs on the io scheduler and delivers on
        // the main thread, so the handlers may touch views directly.
        HashMap<String, String> map = new HashMap<>();
        String uid = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(uid))
            map.put("accountId", uid);
        if (!StringUtils.isEmpty(sessionId))
            map.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().fetchVipPageInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResultResponse<VipPageInfoBean>>() {
                    @Override
                    public void onNext(ResultResponse<VipPageInfoBean> response) {
                        // Loading is hidden before handling, and the response's code, msg and data
                        // are passed on unchanged.
                        LoadingHelper.hideLoading();
                        handleVipPageResult(response.code, response.msg, response.data);
                    }

                    // Nothing to do here; all handling happens in onNext or onError.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any transport or parsing failure lands here and is turned into either a
                        // toast or the empty view.
                        LoadingHelper.hideLoading();
                        handleLoadError(t);
                    }
                });
    }

    private void handleLoadError(Throwable t) {
        // A response can arrive after the user left, so view updates are skipped once the activity
        // is finishing or destroyed.
        if (isDestroyed() || isFinishing())
            return;
        // Converts the throwable into an HttpException that carries a code and a display message.
        HttpException exception = ExceptionUtils.handleException(t, false);
        // With no rows shown yet, the failure replaces the page with the empty view, and code 1002
        // picks the network-error image. When rows already exist, a short toast keeps the current
        // content.
        if (vipAdapter.getData().isEmpty()) {
            showEmptyState(exception.getCode() == 1002);
        } else {
            ToastUtils.showShort(exception.getDisplayMessage());
        }
    }

    @Override
    public void onStringEvent(String key) {
        // Only the key "VIP" reloads the page and other keys are ignored. This reload shows no
        // loading indicator.
        if (TextUtils.equals(key, "VIP")) {
            requestVipPage();
        }
    }

    /**
     * 页面数据
     *
     * @param code 100 成功
     */
    private void handleVipPageResult(int code, String msg, VipPageInfoBean data) {
        // Same guard as handleLoadError, since the result may come back after the screen closed.
        if (isDestroyed() || isFinishing())
            return;
        // Code 100 with data binds the page and returns. Any other code goes to
        // ExceptionUtils.serviceException, and if the button bar is already visible (it is set
        // visible only by bindVipPage outside online audit), the handler just toasts msg and keeps
        // the page. Code 100 with null data, and an error before any page was shown, both fall
        // through to the data-error empty state.
        switch (code) {
            case 100:
                if (data != null) {
                    bindVipPage(data);
                    return;
                }
                break;
            default:
                ExceptionUtils.serviceException(code, msg, false);
                if (flMoreBtnContainer.getVisibility() == View.VISIBLE) {
                    ToastUtils.showShort(msg);
                    return;
                }
                break;
        }
        showEmptyState(false);
    }

    private void initTitleBar() {
        // Dark status-bar icons for the light header, and the back icon simply finishes the
        // activity.
        StatusBarHelper.setStatusBarLightMode(this, true);
        setHeaderTitle(R.string.my_vip);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> finish());
    }

    private void initRecyclerViews() {
        // Starts with no data. Rows arrive through setNewData in bindVipPage.
        vipAdapter = new MyVipAdapter(null);
        //空布局
        LayoutInflater inflater = LayoutInflater.from(this);
        // Clears any placeholder name until the response supplies getNickLevelName.
        tvName.setText("");
        // Inflated against the list's parent only for layout params and not attached. The adapter
        // attaches the view later in showEmptyState.
        emptyView = inflater.inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        emptyDirText = emptyView.findViewById(R.id.tv_empty_dir);
        //底部试用
        footerView = inflater.inflate(R.layout.item_vip_footer_view, (ViewGroup) recyclerView.getParent(), false);
        footerContainer = footerView.findViewById(R.id.ct_vip_footer_present);
        footerPresentText = footerView.findViewById(R.id.tv_vip_footer_present);
        footerRecyclerView = footerView.findViewById(R.id.rl_vip_footer);
        //recycle options
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Adds 60dp of bottom space only under the last adapter position. For example, with
        // getItemCount 5 the child at position 4 gets 60dp and every other child gets 0. The count
        // includes the rows the adapter adds itself, so once footerView is attached the gap sits
        // under the footer.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int add = 0;
                if (parent.getChildAdapterPosition(view) == vipAdapter.getItemCount() - 1) {
                    add = DensityUtils2.dp2px(parent.getContext(), 60.0);
                }
                outRect.bottom = add;
            }
        });
        vipAdapter.setHeaderAndEmpty(false);
        recyclerView.setAdapter(vipAdapter);

        // The footer list needs its own vertical manager because it is a separate RecyclerView
        // nested in footerView.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        footerRecyclerView.setLayoutManager(manager1);
        footerAdapter = new MyVipFooterAdapter(null);
        footerRecyclerView.setAdapter(footerAdapter);
        // Row taps on the main list are accepted but do nothing.
        vipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
            }
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void bindVipPage(VipPageInfoBean data) {
        // During online audit the button bar stays hidden even on success. A later failed response
        // then counts as "no page shown" in handleVipPageResult.
        if (MyApplication.isOnlineAudit())
            flMoreBtnContainer.setVisibility(View.INVISIBLE);
        else
            flMoreBtnContainer.setVisibility(View.VISIBLE);
        // Every "_small" part is removed from the avatar address, so "pic_small.gif" becomes
        // "pic.gif". Without an avatar the loader receives an empty address.
        String url = "";
        if (!TextUtils.isEmpty(data.getAvatarGif())) {
            if (data.getAvatarGif().contains("_small")) {
                String rplUrl = data.getAvatarGif().replace("_small", "");
                url = rplUrl;
            } else {
                url = data.getAvatarGif();
            }
        }
        ImageLoader.with(this).load(url).into(civPhoto);
        // Female accounts get the certification banner and the left/right button pair instead of
        // the single purchase button. The banner text and its button depend on isGoddessFlag. For
        // other accounts only the banner is hidden, and the button visibilities are left as they
        // were.
        if (!TextUtils.isEmpty(data.getSex()) && data.getSex().equals("FEMALE")) {
            if (data.isGoddessFlag()) {
                rlGodness.setVisibility(View.VISIBLE);
                tvGodness.setText("您已完成女神认证，现已解锁下列特权");
                tvGodnessBtn.setVisibility(View.GONE);
            } else {
                rlGodness.setVisibility(View.VISIBLE);
                tvGodness.setText("完成女神认证，免费解锁下列所有特权");
                tvGodnessBtn.setVisibility(View.VISIBLE);
            }
            tvMoreBtn.setVisibility(View.GONE);
            tvLeftBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setVisibility(View.VISIBLE);
            tvLeftBtn.setText(data.getBtnName());
            // Builds a BuyVipPopupWindow from entry 4 of CoinUseType and entry 15 of VipForm.
            // Renewing mode comes from isVip as it is when the button is tapped, not when it was
            // bound.
            tvLeftBtn.setOnClickListener(v -> {
                String[] strings = getResources().getStringArray(R.array.CoinUseType);
                String[] vipForm = getResources().getStringArray(R.array.VipForm);
                BuyVipPopupWindow buyVipPop =
                        new BuyVipPopupWindow(MyVipActivity.this, strings[4],
                                vipForm[15]);
                if (isVip) {
                    buyVipPop.setRenewing(true);
                } else {
                    buyVipPop.setRenewing(false);
                }
            });
            // The right button hands a fixed scheme address to SchemeRouter with the false flag.
            tvRightBtn.setOnClickListener(v -> SchemeRouter.handleSkipUrl(MyVipActivity.this, "gooapp://invite.reward.cartoon.html?type=SHARE_FIRST_STEP", false));
        } else {
            rlGodness.setVisibility(View.GONE);
        }
        tvName.setText(data.getNickLevelName());
        tvVipDes.setText(data.getText());
        // Set after the listeners above are attached. Those lambdas read the field on click, so
        // they still see this value.
        isVip = data.isVipStatus();
        tvMoreBtn.setText(data.getBtnName());
        //vip状态相关UI
        switch (data.getVipStatusNew()) {
            case 0: //非会员
                tvVipDes.setTextSize(13);
                tvNoVipData.setVisibility(View.GONE);
                tvisVipData.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
            case 1: //普通状态
                tvNoVipData.setVisibility(View.GONE);
                tvisVipData.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // With a max of 100, getLevelProcess is treated as a percentage, so a value of 40
                // fills 40% of the bar.
                progressBar.setMax(100);
                progressBar.setProgress(data.getCostLevel().getLevelProcess());
                tvisVipData.setText(data.getDeadlineText());
                tvVipDes.setTextSize(12);
                break;
            case 2:
                tvVipDes.setTextSize(13);
                tvNoVipData.setText(data.getDeadlineText());
                tvNoVipData.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tvisVipData.setVisibility(View.GONE);
                break;
        }


        // The trial title row appears only when the response has a non-empty title.
        if (!TextUtils.isEmpty(data.getTmpTitle())) {
            footerContainer.setVisibility(View.VISIBLE);
            footerPresentText.setText(data.getTmpTitle());
        } else footerContainer.setVisibility(View.GONE);

        // The footer list is refreshed and attached only when trial items exist. With none,
        // footerAdapter and any already attached footer keep their previous content.
        List<VipPageInfoBean.TmpAuthoritiesBean> footDatas = data.getTmpAuthorities();
        if (footDatas == null || footDatas.size() == 0) {
        } else {
            footerAdapter.setNewData(footDatas);
            // On a reload footerView already has a parent, and adding a view that has a parent
            // would throw, so it is attached only once.
            if (footerView.getParent() == null) {
                vipAdapter.addFooterView(footerView);
            }
            // The footer's button dispatches on getActionType. "1" finds every MainActivity in
            // MyApplication.activityStack, opens its chats tab and finishes this screen. "3"
            // builds a purchase popup with "VISITED" and the renewing flag from isVip. Other types
            // do nothing. Each bind replaces this listener.
            footerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    VipPageInfoBean.TmpAuthoritiesBean bean = (VipPageInfoBean.TmpAuthoritiesBean) footerAdapter.getData().get(position);
                    if (view.getId() == R.id.tv_item_vip_footer_btn) {
                        if (bean.getActionType().equals("1")) {
                            for (Activity activity : MyApplication.activityStack) {
                                if (activity instanceof MainActivity) {
                                    MainActivity main = (MainActivity) activity;
                                    main.openChatsTab(1, true);
                                    finish();
                                }
                            }
                        } else if (bean.getActionType().equals("3")) {
                            String[] vipForm = getResources().getStringArray(R.array.VipForm);
                            BuyVipPopupWindow buyVipPop =
                                    new BuyVipPopupWindow(MyVipActivity.this, "VISITED",
                                            vipForm[15]);
                            buyVipPop.setRenewing(isVip);
                        }
                    }

                }
            });
            // A tap anywhere on a footer row runs the same dispatch as the row's button above.
            footerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    VipPageInfoBean.TmpAuthoritiesBean bean = (VipPageInfoBean.TmpAuthoritiesBean) footerAdapter.getData().get(position);
                    if (bean.getActionType().equals("1")) {
                        for (Activity activity : MyApplication.activityStack) {
                            if (activity instanceof MainActivity) {
                                MainActivity main = (MainActivity) activity;
                                main.openChatsTab(1, true);
                                finish();
                            }
                        }
                    } else if (bean.getActionType().equals("3")) {
                        String[] vipForm = getResources().getStringArray(R.array.VipForm);
                        BuyVipPopupWindow buyVipPop =
                                new BuyVipPopupWindow(MyVipActivity.this, "VISITED",
                                        vipForm[15]);
                        buyVipPop.setRenewing(isVip);
                    }
                }
            });
        }
        // Replaces the main rows with getAuthorities. While rows exist, they take the place of any
        // empty view set earlier.
        vipAdapter.setNewData(data.getAuthorities());
        // Styling runs last because it recolours views that the code above has just filled in.
        applyVipLevelStyle(data);
    }

    /**
     * Colours the header by status. Status 0 uses the no-VIP background with white text. Statuses
     * 1 and 2 pick one of six palettes, from "lv1" to "lv6", by cost level; status 1 also colours
     * the expiry text, and status 2 colours the expiry button's background instead. An unknown
     * level string leaves the previous styling in place.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void applyVipLevelStyle(VipPageInfoBean data) {
        String string;
        switch (data.getVipStatusNew()) {
            case 0:
                ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_novip));
                tvName.setTextColor(Color.parseColor("#ffffff"));
                tvVipDes.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                string = data.getCostLevel().getLevel();
                switch (string) {
                    case "lv1":
                        tvName.setTextColor(Color.parseColor("#88551F"));
                        tvVipDes.setTextColor(Color.parseColor("#88551F"));
                        tvisVipData.setTextColor(Color.parseColor("#88551F"));
                        ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv1));
                        break;
                    case "lv2":
                        tvName.setTextColor(Color.parseColor("#3F3E3E"));
                        tvVipDes.setTextColor(Color.parseColor("#3F3E3E"));
                        tvisVipData.setTextColor(Color.parseColor("#3F3E3E"));
                        ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv2));
                        break;
                    case "lv3":
                        tvName.setTextColor(Color.parseColor("#7A4F20"));
                        tvVipDes.setTextColor(Color.parseColor("#7A4F20"));
                        tvisVipData.setTextColor(Color.parseColor("#7A4F20"));
                        ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv3));
                        break;
                    case "lv4":
                        tvName.setTextColor(Color.parseColor("#403368"));
                        tvVipDes.setTextColor(Color.parseColor("#403368"));
                        tvisVipData.setTextColor(Color.parseColor("#403368"));
                        ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv4));
                        break;
                    case "lv5":
                        tvName.setTextColor(Color.parseColor("#454C82"));
                        tvVipDes.setTextColor(Color.parseColor("#454C82"));
                        tvisVipData.setTextColor(Color.parseColor("#454C82"));
                        ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv5));
                        break;
                    case "lv6":
                        tvName.setTextColor(Color.parseColor("#ffffff"));
                        tvVipDes.setTextColor(Color.parseColor("#ffffff"));
                        tvisVipData.setTextColor(Color.parseColor("#ffffff"));
                        ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv6));
                        break;
                }
                break;
            case 2:
                string = data.getCostLevel().getLevel();
                switch (string) {
                    case "lv1":
                        tvName.setTextColor(Color.parseColor("#88551F"));
                        tvVipDes.setTextColor(Color.parseColor("#88551F"));
                        tvNoVipData.setBackgroundColor(Color.parseColor("#BA8358"));
                        ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv1));
                        break;
                    case "lv2":
                        tvName.setTextColor(Color.parseColor("#3F3E3E"));
                        tvVipDes.setTextColor(Color.parseColor("#3F3E3E"));
                        tvNoVipData.setBackgroundColor(Color.parseColor("#626262"));
                        ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv2));
                        break;
                    case "lv3":
                        tvName.setTextColor(Color.parseColor("#7A4F20"));
                        tvVipDes.setTextColor(Color.parseColor("#7A4F20"));
                        tvNoVipData.setBackgroundColor(Color.parseColor("#B1782F"));
                        ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv3));
                        break;
                    case "lv4":
                        tvName.setTextColor(Color.parseColor("#403368"));
                        tvVipDes.setTextColor(Color.parseColor("#403368"));
                        tvNoVipData.setBackgroundColor(Color.parseColor("#54457B"));
                        ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv4));
                        break;
                    case "lv5":
                        tvName.setTextColor(Color.parseColor("#454C82"));
                        tvVipDes.setTextColor(Color.parseColor("#454C82"));
                        tvNoVipData.setBackgroundColor(Color.parseColor("#6972B1"));
                        ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv5));
                        break;
                    case "lv6":
                        tvName.setTextColor(Color.parseColor("#ffffff"));
                        tvVipDes.setTextColor(Color.parseColor("#ffffff"));
                        tvNoVipData.setBackgroundColor(Color.parseColor("#3D3D3D"));
                        ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_lv6));
                        break;
                }
                break;
        }

    }

    /**
     * 展示空布局
     */
    private void showEmptyState(boolean isNetError) {
        // The flag comes from handleLoadError (code 1002) or is false for data failures. The empty
        // text is cleared in both cases.
        if (isNetError) {
            emptyImage.setImageResource(R.mipmap.ic_network_error);
        } else {
            emptyImage.setImageResource(R.mipmap.ic_data_error);
        }
        emptyDirText.setText("");
        // The adapter displays this view while it has no data rows, and hiding the button bar
        // keeps the purchase buttons off an empty page.
        vipAdapter.setEmptyView(emptyView);
        flMoreBtnContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * 购买会员
     */
    @OnClick(R.id.tv_act_vip_more_btn)
    public void doGetMoreVip(View view) {
        // ButterKnife binds this to the single purchase button. It builds the popup from the same
        // array entries as the left button, with renewing mode taken from isVip.
        String[] strings = getResources().getStringArray(R.array.CoinUseType);
        String[] vipForm = getResources().getStringArray(R.array.VipForm);
        BuyVipPopupWindow buyVipPop =
                new BuyVipPopupWindow(MyVipActivity.this, strings[4],
                        vipForm[15]);
        if (isVip) {
            buyVipPop.setRenewing(true);
        } else {
            buyVipPop.setRenewing(false);
        }
    }
}
