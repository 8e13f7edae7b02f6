/*
 * Lets the user choose medals to use as chat locks from a five-column grid, then submits the
 * chosen ids. onReadArguments takes a previously chosen MedalBean list from the intent. initData
 * asks ChatLockPresenter to load the medals, and showChatLocks fills the adapter and reapplies
 * that selection. A pull-to-refresh first copies the adapter's current selection into
 * selectedMedals so it survives the reload. doNextStep sends the ids joined by commas, and
 * showChatResult then opens MainActivity whatever the result code; the jump button goes there
 * directly.
 */
package com.elraro.gola.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.ui.main.activity.MainActivity;
import com.elraro.gola.ui.medal.adapter.MedalGroupAdapter;
import com.elraro.gola.widget.MedalItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.blankj.utilcode.util.ToastUtils;
import app.contract.ChatLockContract;
import app.network.presenter.ChatLockPresenter;
import app.util.LoadingHelper;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatLockSetActivity extends BaseCustomActivity implements ChatLockContract.View2 {
    /**
     * Intent extra key for a serializable list of MedalBean that should start out selected.
     */
    public static final String EXTRA_SELECTED_MEDAL_IDS = "ChatLockSetActivity.Selected.Medal.Id.Tag";

    @BindView(R.id.ll_act_chat_set_content_root)
    public ViewGroup llContentRoot;

    @BindView(R.id.refresh_act_chat_lock_set)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_act_chat_lock_set_btn)
    public TextView tvBtn;

    @BindView(R.id.rlv_act_chat_lock_set_all)
    public RecyclerView rlvAll;

    @BindView(R.id.ll_act_act_chat_lock_btn_container)
    public View llBtnContainer;

    public MedalItemDecoration itemDecoration;
    public MedalGroupAdapter medalAdapter;

    public ArrayList<MedalBean> selectedMedals;
    public ChatLockPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_lock_set;
    }

    @Override
    public void initView() {

        initTitleBar();
        initRecyclerView();

        // The button bar stays invisible until showChatLocks delivers data, so submitting is only
        // possible after a load.
        llBtnContainer.setVisibility(View.INVISIBLE);
    }

    private void initTitleBar() {
        setTitleText(R.string.set_chat_lock);
        setLeftButton(R.mipmap.ic_back_left_black, v -> finish());
    }

    private void initRecyclerView() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rlvAll.setLayoutManager(gridLayoutManager);

        itemDecoration = new MedalItemDecoration(this, 0);
        rlvAll.addItemDecoration(itemDecoration);

        medalAdapter = new MedalGroupAdapter(null);
        rlvAll.setAdapter(medalAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 2 take all 5 columns as a full-width row, and every other
                // item takes one cell.
                if (medalAdapter.getItemViewType(position) == 2) {

                    return 5;
                }
                return 1;
            }
        });

        medalAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only view type 1 items can be selected; taps on other types do nothing.
            if (medalAdapter.getItemViewType(position) == 1) {
                medalAdapter.toggleItemSelected(position);
            }
        });
    }

    @Override
    public void onReadArguments(Bundle arguments) {
        Serializable selectedBeans = getIntent().getSerializableExtra(EXTRA_SELECTED_MEDAL_IDS);
        // A non-empty list whose first element is a MedalBean is accepted, and only that first
        // element is checked. Anything else leaves selectedMedals null until the next check
        // replaces it with an empty list.
        if (selectedBeans instanceof ArrayList) {
            ArrayList<?> medalBeans = (ArrayList<?>) selectedBeans;
            //只接受MedalBean列表
            if (!medalBeans.isEmpty() && medalBeans.get(0) instanceof MedalBean) {
                selectedMedals = (ArrayList<MedalBean>) medalBeans;
            }
        }
        // selectedMedals must not be null, because the refresh listener and showChatLocks use it
        // without a check.
        if(selectedMedals == null){
            selectedMedals = new ArrayList<>();
        }
    }

    @Override
    public void initEvents() {
        presenter = new ChatLockPresenter(this);
        initRefresh();
    }

    private void initRefresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(true);
        // A low drag rate means the pull moves the layout only a tenth of the finger's distance.
        refreshLayout.setDragRate(0.1F);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The current selection is saved before reloading, so showChatLocks can reapply it to
            // the new data.
            selectedMedals.clear();
            selectedMedals.addAll(medalAdapter.getSelectedBeans());
            presenter.loadChatLocks(MyApplication.getAccountId());
        });
    }

    @Override
    public void initData() {
        String accountId = MyApplication.getAccountId();
        // Without an account id the screen closes before any load request is made.
        if(TextUtils.isEmpty(accountId)){
            finish();
            return;
        }
        LoadingHelper.show(this);
        presenter.loadChatLocks(accountId);
    }

    @Override
    public void showChatLocks(List<MultiItemEntity> data) {
        llBtnContainer.setVisibility(View.VISIBLE);
        // finishRefresh is only called when this data comes from a pull-to-refresh; the first load
        // goes through LoadingHelper instead.
        if(refreshLayout.getState() == RefreshState.Refreshing){
            refreshLayout.finishRefresh();
        }
        medalAdapter.setNewData(data);
        // Reapplied after setNewData, because replacing the data resets the adapter's items.
        medalAdapter.selectFromList(selectedMedals);
    }

    @OnClick(R.id.tv_act_chat_lock_jump_btn)
    public void doJump(View view) {
        openActivity(MainActivity.class);
        finish();
    }

    @Override
    public void showError(Throwable e) {
        if(refreshLayout.getState() == RefreshState.Refreshing){
            // Passing false ends the refresh as failed.
            refreshLayout.finishRefresh(false);
        }
    }

    @OnClick(R.id.tv_act_chat_lock_set_btn)
    public void doNextStep(View view) {
        List<MedalBean> selectedBeans = medalAdapter.getSelectedBeans();
        String medalIds = "";
        if (!selectedBeans.isEmpty()) {
            StringBuilder idBuilder = new StringBuilder();
            // Each id is followed by a comma, and the last comma is then removed: ids 3, 7 and 9
            // give "3,7,9,", then "3,7,9". With no selection the method sends an empty string.
            for (int i = 0; i < selectedBeans.size(); i++) {
                idBuilder.append(selectedBeans.get(i).getId());
                idBuilder.append(",");
            }
            idBuilder.deleteCharAt(idBuilder.length() - 1);
            medalIds = new String(idBuilder);
        }
        LoadingHelper.show(this);
        presenter.sendChatResult(medalIds);
    }

    @Override
    public void showChatResult(int code, String extra) {
        // Only code 100 shows the success toast; MainActivity opens for every code.
        if (code == 100) {
            ToastUtils.showShort("设置成功");
        }

        openActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The decoration is removed from the list and then detached once the activity is
        // destroyed.
        rlvAll.removeItemDecoration(itemDecoration);
        itemDecoration.detach();
    }
}
