/*
 * Shows the user's coin wallet: the current, pending and withdrawable coins, a tip block, withdraw
 * and help entries, and a list of coin logs. loadData asks WalletPresenter for coin info, and the
 * answer arrives in showCoinInfo, or in showError(Throwable) on failure. showContent then fills
 * the header and either appends logs (load-more) or replaces them, depending on the refresh
 * layout's state. A withdraw tap sends a check request, and showWithdrawCheck opens the withdraw,
 * real-name or add-bank page, or a popup, according to the result. A receiver registered in
 * initViews and removed in onDestroy reloads the screen on the action "android.gold.refresh", and
 * every request and every answer switches load-more off.
 */
package com.elraro.gola.ui.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.CoinInfoBean;
import com.elraro.gola.model.CustomAlertBean;
import com.elraro.gola.model.SystemNotifyAlertBean;
import com.elraro.gola.model.WithdrawCheckBean;
import com.elraro.gola.ui.mine.activity.AddBankActivity;
import com.elraro.gola.ui.mine.activity.RealNameActivity;
import com.elraro.gola.ui.mine.activity.WalletWithdrawalActivity;
import com.elraro.gola.ui.mine.adapter.CoinRecordAdapter;
import com.elraro.gola.widget.library.base.mvp.BaseLazyFragment;
import com.elraro.gola.widget.popup.SystemNotifyPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import app.contract.WalletContract;
import app.network.presenter.WalletPresenter;
import app.scheme.router.SchemeRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoldFragment extends BaseLazyFragment implements WalletContract.View2 {

    public WalletPresenter presenter;

    public CoinRecordAdapter adapter;

    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;
    /**
     * Kept so that onDestroy can unregister the same instance.
     */
    public RefreshReceiver refreshReceiver;
    @BindView(R.id.smart_fg_coin)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_fg_coin)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_coin_current)
    public TextView tvCoinCurrent;
    @BindView(R.id.tv_coin_pending)
    public TextView tvCoinPending;
    @BindView(R.id.tv_coin_withdrawal)
    public TextView tv_coin_withdrawal;//当前页面可提现的金币数量
    @BindView(R.id.cl_coin_top)
    public LinearLayout mTopViewRoot;

    @BindView(R.id.tv_withdrawal)
    public TextView tv_withdrawal;//提现按钮


    @BindView(R.id.ll_goods)
    public LinearLayout ll_goods;
    @BindView(R.id.tv_goods_content)
    public TextView tv_goods_content;
    @BindView(R.id.tv_goto)
    public TextView tv_goto;
    @BindView(R.id.iv_help)
    public ImageView iv_help;
    @BindView(R.id.view_coin_line)
    public View view_coin_line;
    @BindView(R.id.rl_withwarl)
    public RelativeLayout rl_withwarl;
    /**
     * Set from the tip data in showContent and opened by a tap on tv_goto; when no tip arrives it
     * keeps its previous value.
     */
    public String gotoUrl;
    public double amount;
    public int bankCardId;
    /**
     * Read once from SPUtils under the key "withDrawUrl" when the fragment instance is created, so
     * later changes to that preference are not seen.
     */
    public String helpUrl = SPUtils.getInstance().getString("withDrawUrl");



    @Override
    public void loadLazyData() {
       loadData(null);

    }



    private void loadData(String time) {
        HashMap<String, String> map = new HashMap<>();
        TextUtils.isEmpty(time);
        // Every request switches load-more off, and every answer switches it off again.
        refreshLayout.setEnableLoadMore(false);
        presenter.loadCoinInfo(map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gold;
    }

    @Override
    public void initViews(View view) {
        // The presenter must exist before the receiver is registered, because a broadcast calls
        // loadData, which uses it.
        presenter = new WalletPresenter(this);
        initEmptyView();
        initAdapter();
        // The receiver is registered on the host activity, so getActivity() must be non-null here.
        registerRefreshReceiver();
    }

    @Override
    public void initListener() {
        initRefresh();
    }

    @Override
    public void initData() {

    }

    private void initAdapter() {
        adapter = new CoinRecordAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        emptyText = emptyView.findViewById(R.id.tv_empty_dir);
    }

    private void showEmpty() {
        adapter.setEmptyView(emptyView);
        emptyImage.setVisibility(View.GONE);
        emptyText.setText(R.string.empty_nothing);
    }

    /**
     * This overload also hides the coin header, unlike showEmpty; showContent makes the header
     * visible again.
     */
    private void showError(boolean b) {
        mTopViewRoot.setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
        emptyImage.setVisibility(View.VISIBLE);
        if (b) {
            emptyImage.setImageResource(R.mipmap.ic_network_error);
            emptyText.setText(R.string.net_error);
        } else {
            emptyImage.setImageResource(R.mipmap.ic_data_error);
            emptyText.setText(R.string.server_error);
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the same request as refresh, because loadData ignores its
                // argument.
                loadData(null);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadData(null);
            }
        });
    }


    @Override
    public void showCoinInfo(int code, String msg, CoinInfoBean coinInfoBean) {
        RefreshState refreshState = refreshLayout.getState();
        if (code == 100) {
            if (coinInfoBean != null) {
                showContent(coinInfoBean);
            } else {
                if (refreshState == RefreshState.Loading) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh();
                    if (adapter.getData().isEmpty()) {
                        showError(false);
                    }
                }
            }
        } else {
            if (refreshState == RefreshState.Loading) {
                refreshLayout.finishLoadMore(false);
                ToastUtils.showShort(msg);
            } else {
                refreshLayout.finishRefresh();
                if (adapter.getData().isEmpty()) {
                    showError(false);
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        }
        adapter.getData().isEmpty();
        // Load-more stays off after every answer, so the log list never pages past its first load
        // in this code.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showError(Throwable throwable) {
        // IOExceptions, e.g. a SocketTimeoutException, count as network failures; any other
        // Throwable is treated as a server error.
        boolean net = throwable instanceof java.io.IOException;
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
            ToastUtils.showShort(net ? R.string.net_error : R.string.server_error);
        } else {
            // finishRefresh(false) marks the refresh failed, and the error view replaces an empty
            // list; when rows already exist, only a toast appears.
            refreshLayout.finishRefresh(false);
            if (adapter.getData().isEmpty()) {
                showError(net);
            } else {
                ToastUtils.showShort(net ? R.string.net_error : R.string.server_error);
            }
        }
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 显示提现——检查用户是否满足提现条件
     * @param code
     * @param msg
     * @param data
     */
    @Override
    public void showWithdrawCheck(int code, String msg, WithdrawCheckBean data) {
        // With null data, or a result outside 1 to 4, nothing happens.
        Intent intent = null;
        int rearResults = -1;
        if(data != null){
            rearResults = data.getResult();
            switch (rearResults){
                case 1://满足提现条件，跳转提现页
                    intent = new Intent(getActivity(), WalletWithdrawalActivity.class);
                    intent.putExtra("bean",data);
                    startActivity(intent);
                    break;
                case 2://不满足提现条件，不跳转去，弹窗提示
                    showNotifyPop(data);
                    break;
                case 3://未实名认证，跳转至实名认证页
                    intent = new Intent(getActivity(), RealNameActivity.class);
                    intent.putExtra("phone",data.getMobile());
                    startActivity(intent);
                    break;
                case 4://未绑定银行卡，跳转到添加银行卡页
                    intent = new Intent(getActivity(), AddBankActivity.class);
                    intent.putExtra("name",data.getRealName());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    private void showContent(CoinInfoBean coinInfoBean) {
        // Restores the header that showError(boolean) may have hidden.
        mTopViewRoot.setVisibility(View.VISIBLE);
        String sex = coinInfoBean.getSex();
        boolean b = MyApplication.isOnlineAudit();
        int withdraw = !b && coinInfoBean.isShowWithdraw() ? View.VISIBLE : View.GONE;

        // The divider and the withdrawal row show when the answer allows withdrawing, never in audit.
        view_coin_line.setVisibility(withdraw);
        rl_withwarl.setVisibility(withdraw);

        // The tip block appears only for sex "FEMALE" with non-null tip data. Its button is hidden
        // when the button name is null or empty.
        if("FEMALE".equals(sex)){//女性
            ll_goods.setVisibility(View.VISIBLE);
            if(coinInfoBean.getTipDto() != null){
                gotoUrl = coinInfoBean.getTipDto().getGotoUrl();
                tv_goods_content.setText(coinInfoBean.getTipDto().getMsg());
                if(coinInfoBean.getTipDto().getBtnName() == null || "".equals(coinInfoBean.getTipDto().getBtnName())){
                    tv_goto.setVisibility(View.GONE);
                }else {
                    tv_goto.setText(coinInfoBean.getTipDto().getBtnName());
                    tv_goto.setVisibility(View.VISIBLE);
                }
            }else {
                ll_goods.setVisibility(View.GONE);
            }
        }else {
            ll_goods.setVisibility(View.GONE);
        }
        int coin = coinInfoBean.getLeftCoin();
        if(coin == 0){
            tvCoinCurrent.setText("0");
        }else {
            tvCoinCurrent.setText("" + coin);
        }
        tv_coin_withdrawal.setText("" + coinInfoBean.getWithdrawCoin());

        int coinPending = coinInfoBean.getWaitCoin();
        // A pending count of 0 hides the line; e.g. 30 shows "另有30金币待领取".
        if(coinPending == 0){
            tvCoinPending.setVisibility(View.GONE);
        }else {
            tvCoinPending.setVisibility(View.VISIBLE);
            tvCoinPending.setText("另有" + coinPending + "金币待领取");
        }
        // b1 is true when the logs list is null or empty.
        boolean b1 = coinInfoBean.getCoinLogs() == null || coinInfoBean.getCoinLogs().isEmpty();
        RefreshState refreshState = refreshLayout.getState();
        // During load-more, logs go through adapter.addData and an empty page calls finishLoadMoreWithNoMoreData(). Otherwise
        // setNewData replaces the list, and an empty result shows the empty view.
        if (refreshState == RefreshState.Loading) {
            if (b1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                List<CoinInfoBean.CoinLogsBean> coinLogsBeans = coinInfoBean.getCoinLogs();
                adapter.addData(coinLogsBeans);
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishRefresh();
            if (b1) {
                adapter.setNewData(null);
                showEmpty();
            } else {
                List<CoinInfoBean.CoinLogsBean> coinLogsBeans = coinInfoBean.getCoinLogs();
                adapter.setNewData(coinLogsBeans);
            }
        }
    }

    @OnClick(R.id.tv_withdrawal)
    public void doWithdrawal(View view){//点击提现
        // Both values are sent as text; e.g. an amount of 0.0 is sent as "0.0" and a bankCardId of
        // 0 as "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("amount",""+amount);
        map.put("bankCardId",""+bankCardId);
        presenter.loadWithdrawCheck(map);
    }

    /**
     * A non-static inner class, so it can call the fragment's loadData; it keeps a reference to
     * the fragment while registered.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads on any matching broadcast, whatever the intent carries.
            loadData(null);
        }
    }

    public void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts sent with exactly this action string trigger a reload.
        filter.addAction("android.gold.refresh");
        refreshReceiver = new RefreshReceiver();
        getActivity().registerReceiver(refreshReceiver,filter);
    }

    @OnClick(R.id.iv_help)//点击提现帮助
    public void gotoHelp(View view){
        SchemeRouter.handleSkipUrl(getActivity(),helpUrl,true);
    }

    @OnClick(R.id.tv_goto)
    public void gotoUrl(View view){
        SchemeRouter.handleSkipUrl(getActivity(),gotoUrl,true);
    }

    public void showNotifyPop(WithdrawCheckBean beanData){
        // Builds a closable popup from the check result, with the content, image and title, and
        // two buttons added in order: btnName1/gotoUrl1 first, then btnName2/gotoUrl2.
        SystemNotifyAlertBean alertBean = new SystemNotifyAlertBean();//消息弹窗数据
        CustomAlertBean alertBean1 = new CustomAlertBean();//消息弹窗数据内部弹窗数据格式
        ArrayList<CustomAlertBean.ButtonsBean> buttonData = new ArrayList<>();//按钮数据
        CustomAlertBean.ButtonsBean buttonsBean1 = new CustomAlertBean.ButtonsBean();//按钮
        CustomAlertBean.ButtonsBean buttonsBean2 = new CustomAlertBean.ButtonsBean();//按钮
        buttonsBean1.setName(beanData.getBtnName1());
        buttonsBean1.setGotoUrl(beanData.getGotoUrl1());

        buttonsBean2.setName(beanData.getBtnName2());
        buttonsBean2.setGotoUrl(beanData.getGotoUrl2());

        buttonData.add(buttonsBean1);
        buttonData.add(buttonsBean2);
        alertBean1.setCanClose(true);
        alertBean1.setContent(beanData.getContent());
        alertBean1.setImageUrl(beanData.getImage());
        alertBean1.setTitle(beanData.getTitle());
        alertBean1.setButtons(buttonData);

        alertBean.setCustomAlert(alertBean1);
        // The popup is attached to the activity returned by MyApplication.getTopActivity(), not to
        // this fragment's activity.
        SystemNotifyPop pop = new SystemNotifyPop(MyApplication.getTopActivity(), alertBean);
        pop.showPopupWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registration happened; this uses getActivity(), the same host
        // activity the receiver was registered on.
        if(refreshReceiver != null){
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }
}
