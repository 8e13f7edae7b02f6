/*
 * Shows a pull-to-refresh list of nearby users, with a banner header and an inside position bar,
 * fed by a presenter that answers through the showNearby callbacks. Lazy loading and every
 * pull-to-refresh go through checkLocationPermission, which either calls requestNearbyData or
 * reveals the location prompt ctlReLocRoot. requestNearbyData takes coordinates from
 * LocationHelper, or else the ones saved in MyApplication, and asks the presenter for page one
 * (reload) or a further page (load). A LocationClient started in initViews feeds LocationReceiver,
 * which stores each fix in LocationHelper and issues a reload itself only while
 * shouldRequestLocation is still true. The result callbacks switch the shared views between the
 * loading, content and error states, and pageNum, guideIndex and shouldRequestLocation carry
 * paging and first-load state between calls.
 */
package com.elraro.gola.ui.home.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.NearByDateBean;
import com.elraro.gola.model.NearbyBannerBean;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.home.adapter.NearByFlowAdapter;
import com.elraro.gola.widget.SearchAnimView;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.blankj.utilcode.util.SPUtils;
import app.mvp.contract.NearbyContract;
import app.mvp.presenter.NearbyPresenterImpl;
import app.scheme.router.SchemeRouter;
import app.cache.keys.AppConstants;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.LocationHelper;

import java.util.HashMap;
import java.util.List;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Implements the view side of NearbyContract and overrides the BaseLazyFragment lifecycle hooks.
 * The presenter is built with this fragment as its view, so list, banner and error results come
 * back through the overridden show methods.
 */
public class NearByFragment extends BaseLazyFragment<NearbyPresenterImpl> implements NearbyContract.NearbyContractView {

    // <editor-fold defaultstate="collapsed" desc="view变量">

    @BindView(R.id.fl_nearby_error_root)
    public View emptyRoot;

    /**
     * Sticky position label. The list scroll listener shows it once the first visible adapter
     * position is 1 or more, and the loading and error states hide it.
     */
    @BindView(R.id.tv_fg_nearby_position)
    public TextView tvPosition;

    /**
     * Location prompt. It is revealed when permission is missing or denied, when the system
     * location switch is off for a logged-in user on Android 9 and above, or on result code 111.
     * Tapping it runs doRequestLocationPermiss.
     */
    @BindView(R.id.ctl_request_location_root)
    public ConstraintLayout ctlReLocRoot;

    /**
     * Holds the empty and error views; showErrorState rewrites its constraints through a
     * ConstraintSet.
     */
    @BindView(R.id.ctl_item_card_container)
    public ConstraintLayout ctlEmptyContainer;

    @BindView(R.id.iv_item_card_error_icon)
    public ImageView ivEmptyImg;

    /**
     * Retry button. initListener makes a tap request the first page directly; every state method
     * resets its tag to null.
     */
    @BindView(R.id.tv_item_card_error_btn)
    public TextView tvEmptyBtn;

    @BindView(R.id.tv_item_card_error_desc)
    public TextView tvEmptyTxt;

    @BindView(R.id.csv_fg_nearby_content)
    public RecyclerView rlContent;

    /**
     * Loading animation. Only showLoadingState makes it visible; the content, error and
     * no-location states set it INVISIBLE.
     */
    @BindView(R.id.search_item_card_error)
    public SearchAnimView searchAnimView;

    /**
     * Bottom activity entry. showNearbyBanner fills it, and list scrolling slides it aside and
     * back.
     */
    @BindView(R.id.iv_fg_nearby_bottom_activity)
    public CircleImageView ivBottomActivity;

    /**
     * Every result callback ends the matching refresh or load-more on this layout, so the header
     * or footer indicator stops.
     */
    @BindView(R.id.srl_fg_nearby_refresh)
    public SmartRefreshLayout refresh;
    /**
     * Inflated from activite_header_view, it holds the banner and is added to the adapter as
     * header index 0.
     */
    public LinearLayout headerView;
    /**
     * Stays true until a first-page reload is sent from requestNearbyData or LocationReceiver.
     * After that, location callbacks only store coordinates and no longer trigger a request.
     */
    public boolean shouldRequestLocation = true;

    // </editor-fold>

    @BindView(R.id.rl_fg_nearby_top)
    public RelativeLayout rlTop;

    /**
     * Tip bar parts (left icon, arrow, message and button). Only showNearbyBanner fills them, from
     * the banner response's dto.
     */
    @BindView(R.id.iv_fg_nearby_left_icon) public ImageView ivLeftIcon;

    @BindView(R.id.iv_fg_nearby_right_arrow) public ImageView ivRightArrow;

    @BindView(R.id.tv_fg_nearby_message) public TextView tvMessage;

    @BindView(R.id.tv_fg_nearby_btn) public TextView tvBtn;

    //动态给message TextView设置字体颜色
    public ForegroundColorSpan colorSpan;

    //banner轮播，吸顶条
    public TextView fixedBarText;
    /**
     * Adapter header index 1. Its tv_inside text shows "当前：" followed by the position returned
     * with a successful first page.
     */
    public RelativeLayout fixedBarView;
    public Banner banner;
    /**
     * Holds NearbyListBean items; the score of the last item is the cursor sent for the next page.
     */
    public NearByFlowAdapter adapter;

    // <editor-fold defaultstate="collapsed" desc="定位相关">
    public LocationClient locationClient = null;
    /**
     * Created with the field, so the same instance registered in initLocation is the one
     * unregistered in onDestroyView.
     */
    public LocationReceiver locationReceiver = new LocationReceiver();
    // </editor-fold>

    public NearbyContract.NearbyContractPresenter presenter;//附近人的持有器

    /**
     * The scroll listener reads the first visible position from this manager to toggle tvPosition.
     */
    public LinearLayoutManager layoutManager;


    /**
     * Reset to 1 on pull-to-refresh and incremented before each load-more; only the LocationHelper
     * path in requestNearbyData sends it.
     */
    public int pageNum = 1;

    /**
     * Copied from every list response, and sent back with both kinds of load-more request.
     */
    public int guideIndex;

    public int count;

    /**
     * @描述: 附近页面地址列表异步请求结果接口
     */
    @Override
    public void showNearbyDatesList(int resultCode, String message, NearByDateBean datePageBean) {
        // Load-more result. Code 100 with a non-empty list appends the page and ends loading
        // normally. Code 100 with a null bean or an empty list ends with no-more-data. Any other
        // code fails the load-more and hands code and message to ExceptionUtils.
        if (resultCode == 100) {
            //请求成功
            if (datePageBean != null) {
                // Taken before the list check, so a final empty page still updates the index.
                guideIndex = datePageBean.getGuideIndex();
                // Footers are removed before new items are appended, so the list ends with the
                // fresh data.
                if (adapter.getFooterLayoutCount() > 0) {
                    adapter.removeAllFooterView();
                }
                if (datePageBean.getNearbyList() != null && !datePageBean.getNearbyList().isEmpty()) {
                    //有刷新数据
                    refresh.finishLoadMore();
                    adapter.addData(datePageBean.getNearbyList());
                    return;
                }
            }
            refresh.finishLoadMoreWithNoMoreData();
        } else {
            refresh.finishLoadMore(false);
            ExceptionUtils.serviceException(resultCode, message);
        }
    }


    @Override public void onInvisible() {
        super.onInvisible();
        Log.e("nearbyFragment","onLazyInVisible");
    }

    /**
     * First lazy load: the permission check may start the list request, while the banner is
     * requested every time, whatever the permission outcome.
     */
    @Override
    public void loadLazyData() {
        Log.i("TAGG", "onLazyLoad:nearbyfragment 请求权限");
        checkLocationPermission();
        Log.e("nearbyFragment","onLazyLoad");
        presenter.loadNearbyBanner();
    }

    @Override
    public void onVisibleAgain() {
        // Coming back into view reloads only the banner; the list keeps its data until the next
        // pull-to-refresh or retry.
        super.onVisibleAgain();
        Log.e("nearbyFragment","onLazyResume");
        presenter.loadNearbyBanner();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("nearbyFragment","isVisibleToUser  " + (isVisibleToUser && isVisible()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initViews(View view) {
        // The presenter is assigned first and initLocation runs last, because the started
        // LocationClient may call back into LocationReceiver, which uses both the presenter and
        // the adapter.
        presenter = new NearbyPresenterImpl(this);

        initHeaderAndAdapter();
        initRefresh();
        initLocation();
    }

    @Override
    public void initData() {
    }

    // <editor-fold defaultstate="collapsed" desc="主要逻辑">

    /**
     * 配置刷新控件
     */
    private void initRefresh() {
        // Header colors come from resources: black33 for the accent and white for the background.
        final ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setAccentColor(ContextCompat.getColor(getActivity(),R.color.black33));
        header.setPrimaryColor(ContextCompat.getColor(getActivity(),R.color.white));
        ClassicsFooter footer = new ClassicsFooter(getActivity());
        refresh.setRefreshHeader(header);
        refresh.setRefreshFooter(footer);
        refresh.setRefreshContent(rlContent);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The last item's score is the cursor. With three items whose last score is 87.5,
                // nextId is "87.5", pageNum goes from 1 to 2 and requestNearbyData("87.5") sends a
                // load request. An empty list just ends with no-more-data.
                if (adapter.getData().size() > 0) {
                    String nextId = String
                            .valueOf(adapter.getData().get(adapter.getData().size() - 1).getScore
                                    ());
                    pageNum ++;
                    requestNearbyData(nextId);
                } else {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pending load-more is finished first, so the refresh does not overlap it.
                // pageNum then restarts at 1.
                if (refresh.getState() == RefreshState.Loading) {
                    refresh.finishLoadMore();
                }
                pageNum = 1;
                Log.i("TAGG", "onRefresh nearbyfragment 请求权限");
                // Refresh goes through the permission check rather than straight to
                // requestNearbyData, so it may end in the location prompt instead of a request.
                checkLocationPermission();
            }
        });
    }


    /**
     * 检查定位权限：有权限时直接请求附近数据，否则申请权限或显示开启定位的入口
     */
    @SuppressLint("CheckResult")
    // <editor-fold defaultstate="collapsed" desc="请求地址数据相关操作">

                // <editor-fold defaultstate="collapsed" desc="权限处理相关操作">
    private void checkLocationPermission() {
        // With permission held, the request proceeds below Android 9, when location is switched
        // on, or when the user is not logged in. Only a logged-in user on Android 9 or above with
        // location off gets the prompt.
        if (PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS_A)) {
            Log.e("NearByfragment", "有位置权限");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !LocationUtils.isLocationEnabled(getActivity()) && MyApplication.isLoggedIn()) {
                //提醒用户打开系统位置开关
                ctlReLocRoot.setVisibility(View.VISIBLE);
                // The refresh is ended here because no request will follow to end it.
                refresh.finishRefresh();
            } else {
                requestNearbyData(null);
            }
        } else {
            // The flags are read from SPUtils; both default to false when never stored.
            boolean isShowNearby = SPUtils.getInstance().getBoolean("key_is_show_nearby", false);
            boolean data = SPUtils.getInstance().getBoolean("key_nearby_focus", false);
            // Since && binds tighter than ||, this is (female && showNearby) || (focus &&
            // showNearby). For example, male, focus true and showNearby true gives true; any case
            // with showNearby false gives false.
            boolean isShow = MyApplication.isFemale() && isShowNearby || data && isShowNearby;
            if (isShow) {
                //每次重新打开附近的Fragment首页时
                showLoadingState(true);
                Log.e("NearByfragment", "没有位置权限");
                RxPermissions rxPermissions = new RxPermissions(this);
                // Reached when PermissionUtils finds the LOCATION_PERMISSIONS_A set missing, yet
                // RxPermissions sees coarse or fine location granted. The prompt is shown instead
                // of a new request.
                if (rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) || rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ctlReLocRoot.setVisibility(View.VISIBLE);
                } else {
                    // A user who is not logged in always goes on to request data, even if
                    // permission is denied. A logged-in user needs the grant, and on Android 9 and
                    // above also the system location switch.
                    rxPermissions.request(AppConstants.LOCATION_PERMISSIONS_A).subscribe(granted -> {
                        if (!MyApplication.isLoggedIn() || granted) {
                            if (MyApplication.isLoggedIn() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !LocationUtils.isLocationEnabled(getActivity())) {
//                        提醒用户打开系统位置开关
                                ctlReLocRoot.setVisibility(View.VISIBLE);
                            } else {
                                //未登录或申请权限通过，直接请求数据
                                requestNearbyData(null);
                            }
                        } else {
                            //权限拒绝，提示用户手动打开，并提供跳转入口
                            ctlReLocRoot.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                // When isShow is false, permission is never requested and only the prompt appears.
                ctlReLocRoot.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * @param scoreId 传null表示首页或刷新数据(第一页)
     * @描述: 查询地址数据等基础数据以及异步请求地址数据
     */
    private void requestNearbyData(String scoreId) {
        //只有在第一次列表为空的时候，显示加载动画（重试按钮，下拉刷新和上拉加载，列表非空的情况下，不显示加载动画）
        if (adapter.getData().isEmpty()) {
            // Loading state is only shown over an empty list. Retry, refresh and load-more with
            // existing items keep the list visible.
            showLoadingState(true);
        }
        HashMap<String,String> params = new HashMap<>();
        // Decides which POSITON_REPORT event is sent at the end.
        boolean isLog = false;
        //已有定位结果的情况下
        if (LocationHelper.getInstance().hasLocation()) {
            double lon = LocationHelper.getInstance().getLongitude();
            double lat = LocationHelper.getInstance().getLatitude();
            // An invalid stored fix returns at once, with no request and no report.
            if (LocationHelper.isValidCoordinate(lon, lat)) {
                params.put("longitude", String.valueOf(lon));
                params.put("latitude", String.valueOf(lat));
                Log.e("Homefragment", "带地址去请求数据");

                // An empty or null scoreId means page one. Clearing shouldRequestLocation stops a
                // later LocationReceiver fix from reloading again.
                if (TextUtils.isEmpty(scoreId)) {
                    //刷新
                    presenter.reloadNearbyDates(params);
                    shouldRequestLocation = false;
                } else {
                    //加载更多
                    params.put("score", scoreId);
                    // For example, scoreId "87.5", pageNum 2 and guideIndex 3 send score=87.5,
                    // pageNum=2 and guideIndex=3 along with the coordinates.
                    params.put("pageNum", pageNum + "");
                    params.put("guideIndex",guideIndex+"");
                    presenter.loadNearbyDates(params);
                }
                isLog = true;
            } else {
                return;
            }
        } else {
            //使用应用保存的经纬度
            if (!TextUtils.isEmpty(MyApplication.getLongitude())) {
                String lon = MyApplication.getLongitude();
                String lat = MyApplication.getLatitude();
                // If either saved value equals the literal "4.9E-324", no request is made and
                // nothing is reported.
                if (TextUtils.equals(String.valueOf(lon), "4.9E-324") ||
                        TextUtils.equals(String.valueOf(lat), "4.9E-324")) {
                    //经纬度无效的情况下不去请求数据
                    return;
                }
                params.put("longitude", lon);
                params.put("latitude", lat);
                Log.e("NearByfragment", "带地址去请求数据");

                // Same page-one or next-page split as above, except that this branch's load-more
                // sends no pageNum.
                if (TextUtils.isEmpty(scoreId)) {
                    //刷新
                    presenter.reloadNearbyDates(params);
                    shouldRequestLocation = false;
                } else {
                    //加载更多
                    params.put("score", scoreId);
                    params.put("guideIndex",guideIndex+"");
                    presenter.loadNearbyDates(params);
                }
                // Returns before the report, so this path never sends POSITON_REPORT.
                return;
            } else {
                // With no coordinates from either source, the error view with a retry button is
                // shown and a nearby_failed report follows.
                Log.e("Homefragment", "地址暂时为空");
                //地址为空
                emptyRoot.setVisibility(View.VISIBLE);
                ctlReLocRoot.setVisibility(View.GONE);
                ivEmptyImg.setVisibility(View.VISIBLE);
                tvEmptyBtn.setVisibility(View.VISIBLE);
                tvEmptyBtn.setTag(null);
                tvEmptyTxt.setText("无法获取位置信息，请重试");
                searchAnimView.setVisibility(View.INVISIBLE);
                isLog = false;
            }
        }
        SchemeRouter.reportActionWithExtend("POSITON_REPORT", isLog ? "nearby_success" : "nearby_failed", "", "");

    }

    // </editor-fold>

    /**
     * @描述: 附近页面地址列表异步请求结果接口
     */
    @Override
    public void showNearbyDates(int resultCode, String message, NearByDateBean dateBean) {
        //无论如何异步请求结果成功还是失败，先保证刷新结束
        refresh.finishRefresh();

        // A null bean is shown as a server error whatever resultCode says.
        if (dateBean == null) {
            showErrorRes(R.string.server_error);
            return;
        }
        guideIndex = dateBean.getGuideIndex();
        //判断是否有地址数据
        List<NearByDateBean.NearbyListBean> nearbyList = dateBean.getNearbyList();
        boolean isEmptyResult = (nearbyList == null || nearbyList.isEmpty());
        // Code 100 with no items shows empty_nothing over an empty list, or no_more_data when
        // items already exist. Either way, showErrorState hides the list.
        if (resultCode == 100) {
            //请求成功
            if (isEmptyResult) {
                //无数据（分别针对是否是第一页）
                int errorRes = R.string.empty_nothing;
                if (adapter.getData().isEmpty()) {
                    //整个列表无数据
                    errorRes = R.string.empty_nothing;
                } else {
                    //已经有了列表数据
                    errorRes = R.string.no_more_data;
                }
                showErrorRes(errorRes);
            } else {
                //有数据
                showContentView();
                String position = dateBean.getPosition();
                // The position label and its scroll listener are only set up when the response
                // carries a position.
                if (!TextUtils.isEmpty(position)) {
                    fixedBarText.setVisibility(View.VISIBLE);
                    fixedBarText.setText("当前：" + position);
                    tvPosition.setText("当前：" + position);
                    rlContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            //SCROLL_STATE_IDLE空闲状态
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                //拖动状态
                                hideBottomActivityAnim(ivBottomActivity);
                            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                showBottomActivityAnim(ivBottomActivity);
                            }
                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Positions count the two headers. At 0 the banner header is still
                            // first, so tvPosition is hidden; from 1 (the inside bar) onward it
                            // shows.
                            int position = layoutManager.findFirstVisibleItemPosition();
                            if (position >= 1) {
                                tvPosition.setVisibility(View.VISIBLE);
                            } else {
                                tvPosition.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    fixedBarText.setVisibility(View.GONE);
                }
                // Page one replaces all items rather than appending them.
                adapter.setNewData(nearbyList);
                if (adapter.getFooterLayoutCount() > 0) {
                    adapter.removeAllFooterView();
                }
            }
        } else {
            if (!TextUtils.isEmpty(message)) {
                // Turns a literal backslash-n sent in the message into a real line break.
                message = message.replace("\\n", "\n");
            }
            // Code 111 shows the location prompt; other failures show the message in the error
            // view.
            if (resultCode == 111) {
                ctlReLocRoot.setVisibility(View.VISIBLE);
            } else {
                showErrorState(message);
            }
        }


    }

    private void hideBottomActivityAnim(CircleImageView circleImageView) {
        // Fades from 1 to 0.5 alpha while moving 120 px right, both over 500 ms. Each call starts
        // from these fixed values, and showBottomActivityAnim plays the exact reverse.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(circleImageView, "alpha", 1f, 0.5f);
        ObjectAnimator rotationX = ObjectAnimator.ofFloat(circleImageView, "translationX", 0, 120);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotationX, objectAnimator);
        set.setDuration(500).start();
    }

    private void showBottomActivityAnim(CircleImageView circleImageView) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(circleImageView, "alpha", 0.5f, 1f);
        ObjectAnimator rotationX = ObjectAnimator.ofFloat(circleImageView, "translationX", 120, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotationX, objectAnimator);
        set.setDuration(500).start();
    }

    /**
     * @描述: 附近页面地址列表异步请求失败结果处理接口
     */
    @Override
    public void showNearbyError(Throwable throwable) {
        // Both the refresh and the load-more are ended as failed, since either kind of request
        // could have thrown.
        refresh.finishLoadMore(false);
        refresh.finishRefresh(false);
        //分析异常
        int errorRes = 0;
        // Only code 1002 from ExceptionUtils maps to net_error; every other code gives
        // server_error.
        if (ExceptionUtils.handleException(throwable, false).getCode() == 1002) {
            //无网络
            errorRes = R.string.net_error;
        } else {
            //服务器异常
            errorRes = R.string.server_error;
        }
        showErrorRes(errorRes);
    }

    /**
     * @描述: 附近页面banner、底部活动入口及顶部提示条
     */
    @Override
    public void showNearbyBanner(NearbyBannerBean bannerBean) {
        // A null bean leaves banner, bottom entry and tip bar as they were.
        if (bannerBean == null) {
            return;
        }
        // The banner is shown only for a non-null, non-empty list. Each image loads with Glide,
        // and a click routes the item's gotoUrl through SchemeRouter.
        if (bannerBean.getBanners() != null && bannerBean.getBanners().size() != 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new BannerImageAdapter<NearbyBannerBean.BannersBean>(bannerBean.getBanners()) {
                @Override
                public void onBindView(BannerImageHolder holder, NearbyBannerBean.BannersBean data, int position, int size) {
                    Glide.with(holder.itemView).load(data.getImgUrl()).into(holder.imageView);
                }
            }).setIndicator(new RectangleIndicator(getActivity())).start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    NearbyBannerBean.BannersBean item = (NearbyBannerBean.BannersBean) data;
                    SchemeRouter.route(getActivity(), item.getGotoUrl(), false);
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
        //底部活动入口
        NearbyBannerBean.BottomEntryBean bottomEntry = bannerBean.getBottomEntry();
        // The bottom entry is hidden unless an image URL is given; its click routes to gotoUrl.
        if (bottomEntry != null && !TextUtils.isEmpty(bottomEntry.getImgUrl())) {
            ivBottomActivity.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(bottomEntry.getImgUrl()).into(ivBottomActivity);
            ivBottomActivity.setOnClickListener(view -> SchemeRouter.route(getActivity(), bottomEntry.getGotoUrl(), false));
        } else {
            ivBottomActivity.setVisibility(View.GONE);
        }
        //顶部提示条
        NearbyBannerBean.DtoBean dto = bannerBean.getDto();
        // The tip bar is hidden when the dto is missing or its message is empty.
        if (dto == null || TextUtils.isEmpty(dto.getMsg())) {
            rlTop.setVisibility(View.GONE);
        } else {
            rlTop.setVisibility(View.VISIBLE);
            // Each missing server color falls back to a fixed default: #FFF9D0 background, #333333
            // text and #FFDC01 highlight.
            rlTop.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(dto.getBackGroundColor()) ? "#FFF9D0" : dto.getBackGroundColor()));
            tvMessage.setTextColor(Color.parseColor(TextUtils.isEmpty(dto.getNormalColor()) ? "#333333" : dto.getNormalColor()));
            colorSpan = TextUtils.isEmpty(dto.getAnoColor()) ? new ForegroundColorSpan(Color.parseColor("#FFDC01"))
                    : new ForegroundColorSpan(Color.parseColor(dto.getAnoColor()));
            tvMessage.setText(MyApplication.highlightText(dto.getMsg(), colorSpan));
            // Without a button name, only the arrow shows. With one, the button shows with a red
            // arrow drawable and the arrow is hidden.
            if (TextUtils.isEmpty(dto.getBtnName())) {
                tvBtn.setVisibility(View.GONE);
                ivRightArrow.setVisibility(View.VISIBLE);
            } else {
                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.icon_right_arrow_red);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvBtn.setCompoundDrawables(null, null, drawable, null);
                tvBtn.setCompoundDrawablePadding(5);
                tvBtn.setVisibility(View.VISIBLE);
                tvBtn.setText(dto.getBtnName());
                tvBtn.setTextColor(TextUtils.isEmpty(dto.getBtnColor())
                        ? getActivity().getResources().getColor(R.color.text_red)
                        : Color.parseColor(dto.getBtnColor()));
                ivRightArrow.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(dto.getLeftIcon())) {
                ivLeftIcon.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(dto.getLeftIcon()).into(ivLeftIcon);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the bar's layout.
                ivLeftIcon.setVisibility(View.INVISIBLE);
            }
            // The button and the whole bar route to the same gotoUrl.
            tvBtn.setOnClickListener(view -> SchemeRouter.route(getActivity(), dto.getGotoUrl(), false));
            rlTop.setOnClickListener(view -> SchemeRouter.route(getActivity(), dto.getGotoUrl(), false));
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="数据绑定相关方法">
    //显示列表内容
    private void showContentView() {
        // Undoes the loading and error states: the list is shown and the empty views are cleared.
        rlContent.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.VISIBLE);
        emptyRoot.setVisibility(View.INVISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        searchAnimView.setVisibility(View.INVISIBLE);

        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyTxt.setText("");
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyBtn.setTag(null);


    }

    private void showErrorRes(@StringRes int errorRes) {
        CharSequence errorMessage = getString(errorRes);
        showErrorState(errorMessage);

    }

    /**
     * Hides the list and refresh layout and shows the failure icon with a retry button.
     */
    private void showErrorState(CharSequence errorMessage) {
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        tvEmptyTxt.setText(errorMessage);
        rlContent.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        tvPosition.setVisibility(View.GONE);
        ivEmptyImg.setImageResource(R.mipmap.ic_home_card_load_failed);
        tvEmptyBtn.setText(R.string.card_update);
        tvEmptyBtn.setTag(null);
        tvEmptyBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black33));
        tvEmptyBtn.setBackgroundResource(R.drawable.card_error_btn_back_shape);
        //处理整体ConstraintLayout的布局调整
        ConstraintSet set = new ConstraintSet();
        // Cloning the current container keeps its other constraints. Only the changes below are
        // applied at applyTo.
        set.clone(ctlEmptyContainer);

        set.setVisibility(R.id.search_item_card_error, View.INVISIBLE);
        set.setVisibility(R.id.iv_item_card_error_icon, View.VISIBLE);
        set.setVisibility(R.id.tv_item_card_error_btn, View.VISIBLE);

        // Centers the icon on the search animation's area with both biases at 0.5, as a square 30%
        // of the parent width. The description sits at vertical bias 0.48 and the 3:1 button at
        // 0.7.
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.START, R.id.search_item_card_error, ConstraintSet.START);
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.END, R.id.search_item_card_error, ConstraintSet.END);
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.TOP, R.id.search_item_card_error, ConstraintSet.TOP);
        set.connect(R.id.iv_item_card_error_icon, ConstraintSet.BOTTOM, R.id.search_item_card_error, ConstraintSet.BOTTOM);
        set.setVerticalBias(R.id.iv_item_card_error_icon, 0.5f);
        set.setHorizontalBias(R.id.iv_item_card_error_icon, 0.5f);
        set.constrainPercentWidth(R.id.iv_item_card_error_icon, 0.3f);
        set.setDimensionRatio(R.id.iv_item_card_error_icon, "1:1");
        set.setVerticalBias(R.id.tv_item_card_error_desc, 0.48f);
        set.setDimensionRatio(R.id.tv_item_card_error_btn, "3:1");
        set.setVerticalBias(R.id.tv_item_card_error_btn, 0.7f);

        set.applyTo(ctlEmptyContainer);
    }

    /**
     * @param isOnlyReload 当前是否在重新加载的状态
     * @描述: 显示加载中状态
     */
    private void showLoadingState(boolean isOnlyReload) {
        // Every call in the shown code passes true, hiding the list behind the loading view. false
        // would keep the list and position label visible.
        if (isOnlyReload) {
            rlContent.setVisibility(View.INVISIBLE);
            refresh.setVisibility(View.GONE);
            tvPosition.setVisibility(View.GONE);
        } else {
            refresh.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            tvPosition.setVisibility(View.VISIBLE);
        }
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        searchAnimView.setVisibility(View.VISIBLE);

        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyBtn.setTag(null);
        tvEmptyTxt.setText(R.string.forced_loading);
    }

    /**
     * @描述: 初始化列表头部和数据适配器
     */
    private void initHeaderAndAdapter() {
        // The parent supplies layout params, but attachToRoot is false because the adapter adds
        // both views as headers.
        headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.activite_header_view, (ViewGroup)rlContent
                .getParent(), false);
        fixedBarView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.inside_fixed_bar, (ViewGroup) rlContent.getParent(), false);
        fixedBarText = fixedBarView.findViewById(R.id.tv_inside);
        banner = headerView.findViewById(R.id.banner_active);
        // The adapter starts with no data; showNearbyDates fills it with setNewData.
        adapter = new NearByFlowAdapter(null);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        //关闭条目变化动画
        ((SimpleItemAnimator) rlContent.getItemAnimator()).setSupportsChangeAnimations(false);
        rlContent.getItemAnimator().setChangeDuration(0);
        rlContent.setLayoutManager(layoutManager);
        rlContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到对方的个人主页
                String accountID = NearByFragment.this.adapter.getItem(position).getAccountId();
                UserHomeOtherSeeyaActivity.startWithAccountAndType(getActivity(), accountID, 6);
                SchemeRouter.reportActionWithExtend("nearPage", "cardClick", NearByFragment.this.adapter.getItem(position).getAccountId(), "");//打点：卡片点击
            }
        });
        // Fixed header order: banner first at 0, inside bar at 1. The scroll listener's position
        // check depends on this order.
        adapter.addHeaderView(headerView, 0);
        adapter.addHeaderView(fixedBarView, 1);
    }

    @Override
    public void initListener() {
        // Retry requests page one directly, without going through the permission check.
        tvEmptyBtn.setOnClickListener(view -> requestNearbyData(null));

        ctlReLocRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAGG", "onClick: ------");
            }
        });
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="定位相关方法">

    /**
     * @描述: 初始化百度定位信息
     */
    private void initLocation() {
        // Requests a high-accuracy fix in BD09ll coordinates with GPS on, repeating every 2000 ms
        // until LocationReceiver stops the client.
        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        option.setCoorType("BD09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(2000);//可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setOpenGps(true);//可选，设置是否使用gps，默认false 使用高精度和仅用设备两种定位模式的，参数必须设置为true

        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false

        option.setWifiCacheTimeOut(5 * 60 * 1000);//可选
        //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位

        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setIsNeedLocationPoiList(true);
        locationClient.setLocOption(option);
        locationClient.start();//开始定位
    }


    /**
     * Receives each fix from locationClient on the registered listener.
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation result) {
            HashMap<String, String> params = new HashMap<>();
            Log.e("Homefragment", "NearByFragment onReceiveLocation" + result);
            // A null result shows the no-location error with a retry button; the client keeps
            // running.
            if (result == null) {
                Log.e("NearByfragment", "地址为空");
                //地址为空
                emptyRoot.setVisibility(View.VISIBLE);
                ctlReLocRoot.setVisibility(View.GONE);
                ivEmptyImg.setVisibility(View.VISIBLE);
                tvEmptyBtn.setVisibility(View.VISIBLE);
                tvEmptyBtn.setTag(null);
                tvEmptyTxt.setText("无法获取位置信息，请重试");
                searchAnimView.setVisibility(View.INVISIBLE);
            } else {
                double lot = result.getLongitude();
                double lat = result.getLatitude();
                // Coordinates are stored even before validation, so LocationHelper always holds
                // the latest fix.
                LocationHelper.getInstance().setLongitude(lot);
                LocationHelper.getInstance().setLatitude(lat);
                // Only a valid fix stops the client. An invalid one leaves it running, so another
                // fix arrives about 2000 ms later.
                if (LocationHelper.isValidCoordinate(lot, lat)) {
                    //尚未请求过数据时，带上定位结果请求一次
                    if (shouldRequestLocation) {
                        params.put("longitude", String.valueOf(lot));
                        params.put("latitude", String.valueOf(lat));
                        Log.e("NearByfragment", "带地址去请求数据");
                        presenter.reloadNearbyDates(params);
                        shouldRequestLocation = false;
                        SchemeRouter.reportActionWithExtend("POSITON_REPORT", "nearby_resuccess", "", "");
                    }
                    //添加上经纬度后就stop
                    locationClient.stop();
                    return;
                }
            }
        }
    }

    // </editor-fold>


    /**
     * 其他activity返回来的回调处理
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    @SuppressLint("CheckResult")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 48 comes from doRequestLocationPermiss's settings screens, so returning
        // rechecks permission and the location switch.
        if (requestCode == 48) {
            //从系统设置返回，重新检查定位权限
            Log.i("TAGG", "onActivityResult:nearbyfragment 请求权限");
            checkLocationPermission();
        } else if (requestCode == 6) {
            if (intent != null && intent.getExtras() != null) {
                String loatheAccountId = intent.getExtras().getString("loatheAccountId");
                List<NearByDateBean.NearbyListBean> data = adapter.getData();
                if (data.size() == 0) return;
                for (int i = 0; i < data.size(); i++) {
                    if (!TextUtils.isEmpty(loatheAccountId)) {
                        if (loatheAccountId.equals(data.get(i).getAccountId())) {
                            adapter.remove(i);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is unregistered and the client stopped before the views go away, so no
        // callbacks arrive for them.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.tv_fg_nearby_position)
    public void doRepeatConnectToServer(View v) {

    }

    /**
     * @描述: 请求定位权限，当系统权限未开启时，提供开启入口
     */
    @OnClick(R.id.ctl_request_location_root)
    public void doRequestLocationPermiss(View v) {
        // With permission on Android 9 and above, location already on requests page one, while
        // location off opens the location source settings. With permission below Android 9 nothing
        // happens. Without permission, the app details settings for this package open. Both
        // screens use code 48.
        Intent intent = null;
        if (PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS_A)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //申请了定位权限，查看系统的定位总开关，去设置里定位
                // 获取定位服务
                if (LocationUtils.isLocationEnabled(getActivity())) {
                    requestNearbyData(null);
                    return;
                }
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            } else {
                return;
            }
        } else {
            //没有定位权限，去应用设置里面开启
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getActivity().getPackageName());
            intent.setData(uri);
        }
        startActivityForResult(intent, 48);
    }


}
