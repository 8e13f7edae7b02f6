/*
 * Shows, in a three-column grid, the gifts an account has received: either the signed-in user's or
 * another account's, whose id comes from an intent extra or saved state. onReadArguments fixes
 * accountId and isSelf, and initView reads isSelf for the title and the adapter, so it must run
 * first. initData and pull-to-refresh both go through requestGifts to GiftPresenter. The presenter
 * answers through onGiftsLoaded or onLoadFailed, which end the refresh and then either fill the
 * adapter or show the shared empty view with a message. Tapping a gift on another account's list
 * opens a chat with that account.
 */
package com.elraro.gola.ui.mine.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.GiftReceivedBean;
import com.elraro.gola.ui.mine.adapter.UserGiftAdapter;
import com.elraro.gola.widget.library.http.HttpException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.chat.P2pChatBuilder;
import app.contract.GiftContract;
import app.network.presenter.GiftPresenter;
import app.util.DensityUtils2;

import java.util.HashMap;
import java.util.List;

public class UserGiftActivity extends BaseCustomActivity implements GiftContract.View2 {
    public static final String ACCOUNT_ID_EXTRA = "UserGiftActivity.other.account.id";
    @BindView(R.id.refresh_act_my_gift)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_act_my_gift_content)
    public RecyclerView rlvContent;
    /**
     * Null or empty means the signed-in user's own gifts.
     */
    public String accountId;
    public TextView emptyTextView;
    public GiftPresenter presenter;
    public UserGiftAdapter adapter;
    public View emptyView;
    public boolean isSelf;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initView() {
        presenter = new GiftPresenter(this);
        initTitleBar();
        initList();
    }

    @Override
    public void onReadArguments(Bundle savedInstanceState) {
        accountId = (savedInstanceState == null)
                ? getIntent().getStringExtra(ACCOUNT_ID_EXTRA)
                : savedInstanceState.getString(ACCOUNT_ID_EXTRA);
        isSelf = TextUtils.isEmpty(accountId)
                || TextUtils.equals(accountId, MyApplication.getAccountId());
    }

    @Override
    public void initData() {
        requestGifts();
    }

    @Override
    public void initListeners() {
        // Only pull-to-refresh is active; every request reloads the full list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setDragRate(0.1f);
        refreshLayout.setOnRefreshListener(refreshLayout -> requestGifts());
    }


    private void initList() {
        // The empty view is inflated once and kept. Both result callbacks change its text before
        // handing it to the adapter.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) rlvContent.getParent(), false);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_image);
        imageView.setVisibility(View.GONE);
        emptyTextView = emptyView.findViewById(R.id.tv_empty_dir);
        emptyTextView.setGravity(Gravity.CENTER);
        adapter = new UserGiftAdapter(null);
        adapter.setShowCount(isSelf);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rlvContent.setLayoutManager(layoutManager);
        // intrudeY is the spacing unit for the grid, and bottom is 48dp of padding below the final
        // items.
        int intrudeY = getResources().getDimensionPixelOffset(R.dimen.dp_4);
        int bottom = DensityUtils2.dp2px(this, 48.0);
        // Column spacing for the grid; items in the last row get extra bottom space.
        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int spanCount = layoutManager.getSpanCount();
                // With three spans, position 4 is column 1 and gets left 0 and right 2×intrudeY.
                // Column 0 gets left 2×intrudeY, and column 2 gets intrudeY on both sides.
                int column = position % spanCount;
                if (column == 0) {
                    outRect.left = intrudeY * 2;
                    outRect.right = 0;
                } else if (column == spanCount - 1) {
                    outRect.left = intrudeY;
                    outRect.right = intrudeY;
                } else {
                    outRect.left = 0;
                    outRect.right = intrudeY * 2;
                }
                // This matches the last spanCount positions, not strictly the last row. With 7
                // items, positions 4, 5 and 6 all get the bottom padding.
                if (position >= layoutManager.getItemCount() - spanCount) {
                    outRect.bottom = bottom;
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        rlvContent.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            GiftReceivedBean bean = (GiftReceivedBean) adapter.getItem(position);
            if (bean != null) {
                // Clicks on one's own gifts do nothing. On another account's list, a tap opens the
                // peer chat for accountId with the gift popup shown at once.
                if (isSelf) {
                    return;
                }
                new P2pChatBuilder(UserGiftActivity.this, accountId)
                        .withGiftPopImmediately(true)
                        .send();
            }
        });
    }

    private void initTitleBar() {
        setTitleText(isSelf ? R.string.my_gift_title : R.string.her_gifts_title);
        setLeftIcon(R.mipmap.ic_back_left_black, view -> finish());
    }

    private void requestGifts() {
        HashMap<String, String> params = new HashMap<>();
        // Without an id, no targetAccountId is sent.
        if (!TextUtils.isEmpty(accountId)) {
            params.put("targetAccountId", accountId);
        }
        presenter.loadReceivedGifts(params);
    }

    @Override
    public void onLoadFailed(HttpException e) {
        refreshLayout.finishRefresh();
        // A failure while items are already shown keeps the list and shows no error. The error
        // text depends on the code: 1002 selects net_error, and any other code selects
        // server_error.
        if (adapter.getData().isEmpty()) {
            emptyTextView.setText(e.getCode() == 1002 ? R.string.net_error : R.string.server_error);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onGiftsLoaded(int code, String msg, List<GiftReceivedBean> data) {
        refreshLayout.finishRefresh();
        // Only code 100 counts as success. Non-empty data replaces the list and returns before the
        // empty view is attached. Empty or null data shows a fixed empty-list message.
        if (code == 100) {
            if (data == null || data.isEmpty()) {
                emptyTextView.setText("还没收到过礼物");
            } else {
                adapter.setNewData(data);
                return;
            }
        } else {
            // On a non-success code, any list already shown is kept. The server_error empty view
            // appears only when nothing is loaded.
            if (!adapter.getData().isEmpty()) {
                return;
            }
            emptyTextView.setText(R.string.server_error);
        }
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onReadArguments reads back when state is restored.
        outState.putString(ACCOUNT_ID_EXTRA, accountId);
    }
}
