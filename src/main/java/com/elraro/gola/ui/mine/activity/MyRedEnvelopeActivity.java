/*
 * Shows the signed-in user's red-packet balance and a paged list of red-packet records, and offers
 * two withdrawal flows. initView sets up the status bar spacer, the list and the pull-to-refresh
 * layout, then starts two independent requests: one for the balance and account, one for the first
 * page of records. Paging is driven by lastId: null means first page, each non-empty page advances
 * it to that page's last record id, and pull-to-refresh resets it and clears the accumulated list.
 * Tapping the account label opens an input dialog whose submit posts the account and then reloads
 * the balance. The withdrawal button posts the current amount and shows either a result dialog or,
 * for code 225, a delayed popup.
 */
package com.elraro.gola.ui.mine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.RedPacketInfoBean;
import com.elraro.gola.model.RedPacketUserBean;
import com.elraro.gola.model.WithdrawBean;
import com.elraro.gola.ui.mine.adapter.RedEnvelopeDetailAdapter;
import com.elraro.gola.ui.mine.adapter.WithdrawContentAdapter;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.platform.util.StatusBarHelper;
import app.util.LoadingHelper;
import app.util.DensityUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements StringEventListener so initView can register it with ListenerRegistry; onDestroy must
 * unregister it.
 */
public class MyRedEnvelopeActivity extends BaseCustomActivity implements StringEventListener {

    @BindView(R.id.tv_detail_content)
    public TextView tvDetailContent;//无记录时显示

    @BindView(R.id.rlv_fg_dynamic_content)
    public RecyclerView rlvContent;

    /**
     * Holds every loaded page in order. It is created once in initRecyclerView and afterwards only
     * cleared or appended to, never reassigned, because the adapter is built over this same list
     * and later changes are only announced with notifyDataSetChanged.
     */
    public List<RedPacketUserBean.RedPacketRollVo> rollVos;//红包记录列表

    /**
     * Replaced by each response's page; used only to test for an empty page and to read the id of
     * its last record.
     */
    public List<RedPacketUserBean.RedPacketRollVo> pageRollVos;//本页红包记录列表

    public RedEnvelopeDetailAdapter detailAdapter;//红包记录适配器

    @BindView(R.id.srl_fg_dynamic_refresh)
    public SmartRefreshLayout refresh;

    @BindView(R.id.position_view)
    public View positionView;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.tv_user)
    public TextView tvUser;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    @BindView(R.id.tv_update_user)
    public TextView tvUpdateUser;

    @BindView(R.id.tv_withdrawal)
    public TextView tv_withdrawal;

    /**
     * Balance from the latest loadRedPacketInfo response, sent as-is by requestWithdrawal; it
     * stays 0.0 until that response arrives, so an early tap sends "0.0".
     */
    public double amount;

    /**
     * Paging cursor: null means the next request asks for the first page (no lastId parameter) and
     * lets an empty reply show the empty-state text.
     */
    public String lastId = null;

    /**
     * Assigned in initView before any init method runs, since initRecyclerView and initRefresh
     * build views and layout managers with it.
     */
    public Context context;

    /**
     * Assigned only in the delayed callback of requestWithdrawal when the reply code is 225.
     */
    public BuyVipPopupWindow vipPopup;

    public WithdrawContentAdapter withdrawAdapter;

    private void initStatusBar() {

        setHeaderCenterTitle(R.string.my_red_en);

        setHeaderLeftIcon(R.mipmap.ic_back_left_black, v -> finish());

        StatusBarHelper.setLightMode(this, true);

        // The spacer view is sized to the status bar height so the content below starts under the
        // bar.
        int statusBarHeight = getStatusBarHeight();
        //状态栏高度的占位view
        ViewGroup.LayoutParams lp = positionView.getLayoutParams();
        lp.height = statusBarHeight;
        positionView.setLayoutParams(lp);
    }

    private void initRecyclerView() {

        tv_content.setSelected(true);
        rollVos = new ArrayList<>();
        pageRollVos = new ArrayList<>();

        final LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // 10 dp converted to pixels once and captured by the decoration below.
        final int spacing = DensityUtils2.dp2px(context, 10.0);
        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                // Only adapter position 0 gets no top offset, so spacing appears between rows but
                // not above the first one.
                if (parent.getChildAdapterPosition(view) == 0) {

                    outRect.top = 0;
                } else {

                    outRect.top = spacing;
                }
                outRect.bottom = 0;
            }
        });

        // 设置item动画
        ((SimpleItemAnimator) rlvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations off and zero change duration so rows redraw in place when
        // notifyDataSetChanged runs after each page.
        rlvContent.getItemAnimator().setChangeDuration(0);

        rlvContent.setLayoutManager(manager);
    }

    private void initRefresh() {

        ClassicsHeader header = new ClassicsHeader(context);
        header.setAccentColor(ContextCompat.getColor(context, R.color.black33));
        header.setPrimaryColor(ContextCompat.getColor(context, R.color.white));
        ClassicsFooter footer = new ClassicsFooter(context);
        refresh.setRefreshHeader(header);
        refresh.setRefreshFooter(footer);
        // The RecyclerView is set as the refresh content so pull-down and pull-up gestures act on
        // it.
        refresh.setRefreshContent(rlvContent);

        // Load-more continues from the current lastId; refresh restarts from the first page.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                loadRollList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // lastId is reset before loading so the request omits it. Clearing and notifying
                // first keeps the new first page from being appended after stale rows.
                lastId = null;
                if (rollVos != null) {
                    rollVos.clear();
                    if (detailAdapter != null) {
                        detailAdapter.notifyDataSetChanged();
                    }
                }
                loadRollList();

            }
        });
    }

    @Override
    public void initView() {

        // Must come before the init calls below, which read context.
        context = this;

        initStatusBar();

        initRecyclerView();

        initRefresh();

        // These two requests run in parallel with no ordering between their callbacks.
        loadRedPacketInfo();

        loadRollList();

        // Paired with removeStringEventListener in onDestroy so the registry does not keep this
        // activity after it is destroyed.
        ListenerRegistry.addStringEventListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_red_envelope;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeStringEventListener(this);
    }

    @OnClick({R.id.tv_update_user})
    public void doUpdateuser(View v) {

        // Bound to the account label; the dialog's submit calls requestWithdraw.
        showWithdrawInputDialog();

    }

    @Override
    public void onStringEvent(final String event) {
        if (TextUtils.equals(event, "VIP")) {
        }
    }

    /**
     * 申请提现
     */
    @OnClick({R.id.tv_withdrawal})
    public void doWithdrawal(View v) {

        // Sends the stored amount; the outcome is handled in requestWithdrawal's observer.
        requestWithdrawal();
    }

    /**
     * Posts the entered account and account name with the session credentials, showing the loading
     * indicator until a reply or error. Code 100 triggers loadRedPacketInfo so the account label
     * shows the new account; any other code shows the server message.
     */
    private void requestWithdraw(String account, String accountName) {

        HashMap<String, String> params = new HashMap<>();
        // Credentials come from SPUtils; an empty value is left out of the form rather than sent
        // as an empty field.
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("withdrawAccount", account);
        params.put("withdrawAccountName", accountName);

        // The map becomes a form body via ApiClient.toFormBody; the network call runs on the io
        // scheduler and callbacks arrive on the main thread.
        RequestBody body = ApiClient.toFormBody(params);

        //正在加载
        LoadingHelper.show(this);

        ApiClient.getInstance()
                .fetchStringFlag(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<String> resultResponse) {

                        //取消加载
                        LoadingHelper.dismiss();
                        // 100 is the success code checked by every observer in this class.
                        if (resultResponse.code == 100) {

                            loadRedPacketInfo();
                        } else {

                            showToast(resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //取消加载
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 申请提现
     */
    private void requestWithdrawal() {

        // Builds the same credential parameters as the other requests, plus the amount.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // The double is converted with string concatenation, e.g. 12.5 becomes "12.5" and 0
        // becomes "0.0".
        params.put("amount", amount + "");

        RequestBody body = ApiClient.toFormBody(params);

        //正在加载
        LoadingHelper.show(this);

        ApiClient.getInstance()
                .fetchWithdraw(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<WithdrawBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<WithdrawBean> resultResponse) {

                        //取消加载
                        LoadingHelper.dismiss();
                        // Codes other than 100 and 225 only dismiss the loading indicator.
                        if (resultResponse != null) {

                            if (resultResponse.code == 100) {//成功

                                // The reply's content list and description fill the result dialog.
                                showWithdrawResult(resultResponse.data.getContentList(), resultResponse.data.getDes());
                            } else if (resultResponse.code == 225) {//不是vip

                                showToast(resultResponse.msg);

                                //延迟
                                tv_content.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The 1000 ms delay lets the toast appear first; the
                                        // activity may have finished during the delay, so the
                                        // popup is only built while it still exists.
                                        if (!isDestroyed()) {
                                            // The popup gets fixed entries from the CoinUseType
                                            // and VipForm string arrays.
                                            String useType = getResources().getStringArray(R.array.CoinUseType)[8];
                                            String[] vip = getResources().getStringArray(R.array.VipForm);
                                            vipPopup = new BuyVipPopupWindow(MyRedEnvelopeActivity.this, useType, vip[17]);

                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //取消加载
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the balance and withdrawal account without a loading indicator. It runs at start-up
     * and again after a successful requestWithdraw.
     */
    public void loadRedPacketInfo() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody body = ApiClient.toFormBody(params);

        ApiClient.getInstance()
                .fetchRedPacketInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<RedPacketInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<RedPacketInfoBean> resultResponse) {

                        // Success needs both code 100 and non-null data; otherwise the server
                        // message is toasted.
                        if (resultResponse.code == 100 && resultResponse.data != null) {

                            RedPacketInfoBean data = resultResponse.data;
                            // Stored for requestWithdrawal; the same value is shown as text, e.g.
                            // 3.5 appears as "3.5".
                            amount = data.getAmount();

                            tvPrice.setText(data.getAmount() + "");
                            // The account text is replaced only when the server returns a
                            // non-empty account; otherwise the label keeps its existing text.
                            if (data.getAliAccount() != null && !"".equals(data.getAliAccount())) {

                                tvUser.setText("提现到支付宝账户:" + data.getAliAccount());
                            }

                            // The label and the edit link become visible after every successful
                            // reply, with or without an account.
                            tvUser.setVisibility(View.VISIBLE);
                            tvUpdateUser.setVisibility(View.VISIBLE);

                        } else {

                            showToast(resultResponse.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failures are only logged; the previous balance stays shown.
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载红包记录
     */
    public void loadRollList() {

        // Loads one page of records. Initial load, refresh and load-more all use this method, and
        // lastId decides which page is requested.
        HashMap<String, String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }


        // Left out while lastId is null, which asks for the first page.
        if (lastId != null) {

            params.put("lastId", lastId);
        }

        RequestBody body = ApiClient.toFormBody(params);

        ApiClient
                .getInstance()
                .fetchRedPacketUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<RedPacketUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<RedPacketUserBean> resultResponse) {

                        // Both finishers run on every reply because one observer serves refresh
                        // and load-more alike, so whichever gesture started the request stops its
                        // animation.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();

                        if (resultResponse.code == 100 && resultResponse.data != null) {

                            RedPacketUserBean data = resultResponse.data;

                            pageRollVos = data.getRedPacketRollVo();

                            // A null or empty page means there are no more records.
                            if (pageRollVos != null && pageRollVos.size() > 0) {

                                //更新数据
                                tvDetailContent.setVisibility(View.GONE);
                                refresh.setVisibility(View.VISIBLE);

                                // Appended to the shared list the adapter reads, so earlier pages
                                // stay on screen.
                                rollVos.addAll(pageRollVos);

                                // The cursor advances to the last record of this page, e.g. a page
                                // ending with id 32 makes the next request send lastId "32".
                                lastId = pageRollVos.get(pageRollVos.size() - 1).getId() + "";

                                // The adapter is created on the first non-empty page; later pages
                                // only notify it.
                                if (detailAdapter == null) {

                                    detailAdapter = new RedEnvelopeDetailAdapter(context, rollVos);
                                    rlvContent.setAdapter(detailAdapter);

                                } else {
                                    detailAdapter.notifyDataSetChanged();
                                }
                            } else {

                                // An empty first page means no records at all, so the empty-state
                                // text replaces the list. An empty later page only reports the end
                                // of the list.
                                if (lastId == null) {

                                    tvDetailContent.setVisibility(View.VISIBLE);
                                    refresh.setVisibility(View.GONE);
                                } else {

                                    showToast("已经没有数据了!");
                                }
                            }
                        } else {

                            showToast(resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        // Errors end the refresh and load-more animations too, and keep lastId so
                        // load-more retries the same page.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 显示提现结果对话框
     */
    public void showWithdrawResult(List<String> data, String des) {

        // Builds a dialog from dialog_withdrawal_content whose list uses the same spacing and
        // animation settings as the main list.
        AlertDialog dialog = new AlertDialog.Builder(context).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdrawal_content, null);

        final ImageView close = view.findViewById(R.id.iv_close);

        final RecyclerView contentRecycler = view.findViewById(R.id.content_recyclerView);

        final Button bt_submit = view.findViewById(R.id.bt_submit);

        final TextView tv_title = view.findViewById(R.id.tv_title);

        final LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        final int spacing = DensityUtils2.dp2px(context, 10.0);

        contentRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                if (parent.getChildAdapterPosition(view) == 0) {

                    outRect.top = 0;
                } else {

                    outRect.top = spacing;
                }
                outRect.bottom = 0;
            }
        });

        // 设置item动画
        ((SimpleItemAnimator) contentRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        contentRecycler.getItemAnimator().setChangeDuration(0);

        contentRecycler.setLayoutManager(manager);


        // The reply's description becomes the dialog title.
        tv_title.setText(des);

        // With null or empty content no adapter is set, so only the title shows.
        if (data != null && data.size() > 0) {

            withdrawAdapter = new WithdrawContentAdapter(context, data);
            contentRecycler.setAdapter(withdrawAdapter);
        }

        // The close icon and the submit button both just dismiss this dialog.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // Zero padding lets the inflated layout fill the dialog.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        // The window background is set to dialog_withdrawal_bg after show().
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_withdrawal_bg));
    }

    /**
     * 显示提现信息输入对话框
     */
    public void showWithdrawInputDialog() {

        // Builds the account input dialog from dialog_withdrawal; it stays open until the input
        // passes the check below or it is closed.
        AlertDialog dialog = new AlertDialog.Builder(context).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdrawal, null);

        final ImageView close = view.findViewById(R.id.iv_close);

        final EditText et_user = view.findViewById(R.id.et_user);

        final EditText et_user_name = view.findViewById(R.id.et_user_name);

        final Button bt_submit = view.findViewById(R.id.bt_submit);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Concatenation turns the Editable into a String.
                String account = et_user.getText() + "";
                String accountName = et_user_name.getText() + "";

                // Both fields must be non-empty. Whitespace-only text passes, since only the empty
                // string is rejected. The dialog closes right after the request starts, not after
                // it returns.
                if (!"".equals(account) && !"".equals(accountName)) {

                    requestWithdraw(account, accountName);
                    dialog.dismiss();
                } else {

                    showToast("账户或姓名不能为空!");
                }

            }
        });
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_withdrawal_bg));
    }

    /**
     * Each call creates a new short toast, centered on screen.
     */
    public void showToast(String toast) {
        Toast mToast = Toast.makeText(context, toast, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
