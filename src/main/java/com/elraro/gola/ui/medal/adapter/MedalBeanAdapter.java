/*
 * Runs a medal grid in which up to maxSelectCount medals (2 by default) can be picked at once.
 * Selection is kept in two places that must stay in step. One is each MedalBean's selected flag,
 * which convert reads to choose the checked image. The other is selectedBeans, kept in pick order
 * so that the oldest pick is dropped when a new pick would exceed the cap. The toggle, clear and
 * select-by-id calls update both and then refresh the list, while the remove methods update both
 * without refreshing.
 */
package com.elraro.gola.ui.medal.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章列表适配器，最多同时选中 maxSelectCount 个勋章
 */
public class MedalBeanAdapter extends MyBaseQuickAdapter<MedalBean, BaseViewHolder> {

    /**
     * This is the cap on picks held at once. setMaxSelectCount clamps it to at least 1, but the
     * field is public and can also be written directly.
     */
    public int maxSelectCount;
    /**
     * Holds the picks in pick order, with index 0 the oldest. It stores the bean references it is
     * given or takes from the adapter data.
     */
    public List<MedalBean> selectedBeans;

    public MedalBeanAdapter(@Nullable List<MedalBean> data) {
        super(R.layout.item_medal_layout, data);
        initSelection();
    }

    private void initSelection() {
        maxSelectCount = 2;
        selectedBeans = new ArrayList<>(maxSelectCount);
    }

    // 设置item标题(名称)的可见状态
    private void setTitleVisibility(BaseViewHolder helper, boolean visibility) {
        // Shows or hides the name text and its backing layer together. convert passes true only
        // when the medal has a user image URL.
        helper.setGone(R.id.tv_item_medal_name, visibility);
        helper.setGone(R.id.view_item_layer_txt, visibility);
    }

    // 设置item(勋章)选中效果的可见状态
    private void setLayerVisibility(BaseViewHolder helper, boolean visibility) {
        helper.setGone(R.id.tv_item_medal_name_layer, visibility);
        helper.setGone(R.id.view_item_layer_image, visibility);
        helper.setGone(R.id.iv_item_medal_select_icon, visibility);
        helper.setGone(R.id.tv_item_medal_name, !visibility);
        helper.setGone(R.id.view_item_layer_txt, !visibility);
    }

    /**
     * @param position 点击位置position
     * @return 返回当前点击(选中)后的勋章选中状态
     * @desc 点击item触发勋章item--选中 事件
     */
    public boolean toggleItemSelected(int position) {
        // A null item, meaning no bean at that position, returns false and changes nothing.
        MedalBean itemBean = getItem(position);
        if (itemBean != null) {
            return toggleSelected(itemBean);
        }
        return false;
    }

    /**
     * 点击item中的勋章item--点击(是/否选中)事件
     *
     * @param medalBean 点击勋章数据
     * @return 点击后的选中状态
     */
    public boolean toggleSelected(MedalBean medalBean) {
        // Unselecting is skipped when the cap is 1, so a lone pick can only be replaced by picking
        // another medal. Tapping it again still refreshes the list and returns false.
        if (medalBean.isSelected()) {
            if (maxSelectCount > 1) {
                medalBean.setSelected(false);
                selectedBeans.remove(medalBean);
            }
            notifyDataSetChanged();
            return false;
        } else {
            // 之前未选中，此时点击为选中状态
            medalBean.setSelected(true);
            // With a cap of 2 and picks [A, B], picking C unselects A and leaves [B, C].
            if (selectedBeans.size() >= maxSelectCount) {
                // 超出缓存容量，移除最早选中的item并置为未选中状态
                MedalBean lastBean = selectedBeans.get(0);
                lastBean.setSelected(false);
                selectedBeans.remove(0);
            }
            selectedBeans.add(medalBean);
            notifyDataSetChanged();
            return true;
        }
    }

    /**
     * 取消选中全部勋章状态
     */
    public void clearSelection() {
        // Only tracked beans are unflagged, and the refresh runs even when nothing was selected.
        for (MedalBean selectedBean : selectedBeans) {
            selectedBean.setSelected(false);
        }
        selectedBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, MedalBean item) {
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        helper.itemView.setLayoutParams(params);
        ImageView logoImageView = helper.getView(R.id.iv_item_medal_medal);
        TextView medalNameTxtView = helper.getView(R.id.tv_item_medal_name);
        TextView medalNameTxtLayerView = helper.getView(R.id.tv_item_medal_name_layer);
        medalNameTxtView.setText(item.getMedalName());
        medalNameTxtLayerView.setText(item.getMedalName());

        // 是否显示勋章名称
        String userImgUrl = item.getUserImgUrl();
        // 有无用户自定义勋章
        boolean isEmptyUserMedal = TextUtils.isEmpty(userImgUrl);
        setTitleVisibility(helper, !isEmptyUserMedal);
        if (isEmptyUserMedal) {
            userImgUrl = item.getImgUrl();
        }
        if (item.isSelected()) {
            userImgUrl = item.getCheckedImgUrl();
        }
        ImageLoader.with(mContext)
                .load(userImgUrl)
                .centerCrop()
                .into(logoImageView);
        logoImageView.setTag(R.id.glide_tag_id, userImgUrl);
    }

    public List<MedalBean> getSelectedBeans() {
        return selectedBeans;
    }

    /**
     * @param position 移除指定position位置选中的勋章
     */
    public void removeSelectedAt(int position) {
        // Out-of-range indexes are ignored, including the -1 that removeSelected passes for an
        // untracked bean. Nothing is refreshed here, so rows keep their old image until the
        // adapter is refreshed.
        if (position < 0 || position >= selectedBeans.size()) {
            return;
        }
        MedalBean medalBean = selectedBeans.get(position);
        medalBean.setSelected(false);
        selectedBeans.remove(position);
    }

    /**
     * @param medalBean 移除指定勋章
     */
    public void removeSelected(MedalBean medalBean) {
        int indexOf = selectedBeans.indexOf(medalBean);
        removeSelectedAt(indexOf);
    }

    /**
     * 根据勋章ID从列表中匹配勋章并选中
     *
     * @param medalId 勋章id
     */
    public void selectById(String medalId) {
        // Resets the selection first, then marks only the first data item whose id equals medalId.
        // An unmatched id leaves nothing selected.
        clearSelection();
        List<MedalBean> data = getData();
        for (MedalBean datum : data) {
            if (TextUtils.equals(datum.getId(), medalId) && selectedBeans.size() < maxSelectCount) {
                datum.setSelected(true);
                selectedBeans.add(datum);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Matches by id in adapter data order, not in the order of medalBeans, and stops adding at the
     * cap. For example, data [A, B, C], medalBeans [C, A] and a cap of 2 give [A, C]. The only
     * refresh is the one inside clearSelection, which runs before any flag is set.
     */
    public void selectFromList(List<MedalBean> medalBeans) {
        clearSelection();
        if (medalBeans == null || medalBeans.isEmpty()) {
            return;
        }
        List<MedalBean> data = getData();
        for (MedalBean datum : data) {
            String medalId = datum.getId();
            for (MedalBean medalBean : medalBeans) {
                if (TextUtils.equals(medalId, medalBean.getId())) {
                    if (selectedBeans.size() < maxSelectCount) {
                        datum.setSelected(true);
                        selectedBeans.add(datum);
                    }
                }
            }
        }
    }

    public void setMaxSelectCount(int maxSelectCount) {
        // Values below 1 become 1. The tracking list is replaced by an empty one, so beans picked
        // before this call keep their flag but are no longer tracked or reset by clearSelection.
        if (maxSelectCount < 1) {
            maxSelectCount = 1;
        }
        this.maxSelectCount = maxSelectCount;
        selectedBeans = new ArrayList<>(maxSelectCount);
    }

    @Override
    public void setNewData(@Nullable List<MedalBean> newData) {
        super.setNewData(newData);

    }
}
