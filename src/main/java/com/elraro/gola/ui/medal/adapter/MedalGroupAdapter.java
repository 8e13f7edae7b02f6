/*
 * Shows medals under group headers in a single list and lets up to maxSelectCount medals (2 by
 * default) be picked. Rows are told apart by item type: type 2 is a MedalGroupType header that
 * shows its name, and type 1 is a MedalBean that shows its image and name. Selection is kept both
 * as each bean's selected flag, which convert reads to choose the checked image, and in
 * selectedBeans in pick order. Items that are not MedalBean are skipped by every selection path.
 * Once the cap is reached, picking again evicts the oldest pick.
 */
package com.elraro.gola.ui.medal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elraro.gola.R;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.model.MedalGroupType;
import com.elraro.gola.widget.library.base.adapter.MyBaseMultiItemQuickAdapter;

import app.util.ImageLoader;
import app.util.DensityUtils2;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 按分组显示的勋章列表适配器
 */
public class MedalGroupAdapter extends MyBaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Holds the picks in pick order, with index 0 the oldest; the list is live and is returned
     * as-is by getSelectedBeans.
     */
    public List<MedalBean> selectedBeans;
    public int maxSelectCount;

    public MedalGroupAdapter(List data) {
        super(data);
        // 类型2为分组标题，类型1为勋章
        addItemType(2, R.layout.item_medal_type_layout);
        addItemType(1, R.layout.item_medal_layout);
        initSelection();
    }

    private void initSelection() {
        maxSelectCount = 2;
        selectedBeans = new ArrayList<>(maxSelectCount);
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
        // A position that lands on a header, or on no item, returns false and leaves the selection
        // alone.
        MultiItemEntity itemBean = getItem(position);
        if (itemBean instanceof MedalBean) {
            return toggleSelected((MedalBean) itemBean);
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
        // Tapping a selected medal always unselects it, whatever the cap.
        if (medalBean.isSelected()) {
            medalBean.setSelected(false);
            selectedBeans.remove(medalBean);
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
        // Refreshes only when something was selected, so clearing an empty selection causes no
        // redraw.
        if (!selectedBeans.isEmpty()) {
            for (MedalBean selectedBean : selectedBeans) {
                selectedBean.setSelected(false);
            }
            selectedBeans.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 2:
                // The cast relies on type 2 items being MedalGroupType. Any other class reporting
                // type 2 would throw ClassCastException.
                MedalGroupType medalGroupType = (MedalGroupType) item;
                helper.setText(R.id.tv_item_medal_type_name, medalGroupType.getTypeName());
                break;
            case 1:
                MedalBean item1 = (MedalBean) item;
                ImageView logoImageView = helper.getView(R.id.iv_item_medal_medal);
                TextView medalNameTxtView = helper.getView(R.id.tv_item_medal_name);
                TextView medalNameTxtLayerView = helper.getView(R.id.tv_item_medal_name_layer);
                medalNameTxtView.setText(item1.getMedalName());
                medalNameTxtLayerView.setText(item1.getMedalName());

                String userImgUrl;
                // No user image is used here: selected medals load the checked image and the
                // others load the normal one.
                if (item1.isSelected()) {
                    userImgUrl = item1.getCheckedImgUrl();
                } else {
                    userImgUrl = item1.getImgUrl();
                }
                // Converts a 4dp corner radius to pixels for the screen density; the
                // rounded-corner transform gets zero margin.
                int px = DensityUtils2.dp2px(mContext, 4.0);
                ImageLoader.with(mContext)
                        .load(userImgUrl)
                        .centerCrop()
                        .transform(new RoundedCornersTransformation(px, 0))
                        .into(logoImageView);
                logoImageView.setTag(R.id.glide_tag_id, userImgUrl);
                break;
        }
    }

    public List<MedalBean> getSelectedBeans() {
        return selectedBeans;
    }

    /**
     * @param position 移除指定position位置选中的勋章
     */
    public void removeSelectedAt(int position) {
        // Out-of-range indexes, including -1 from removeSelected, are ignored. Nothing is
        // refreshed here, so rows keep their old image until the adapter is refreshed.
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
     * Picks beans in data order, skipping headers, until the cap is reached. For example, data
     * [header, A, B, C], medalBeans [C, A] and a cap of 2 give [A, C]. The only refresh comes from
     * clearSelection, which fires only if something was selected before.
     */
    public void selectFromList(List<MedalBean> medalBeans) {
        clearSelection();
        if (medalBeans == null || medalBeans.isEmpty()) {
            return;
        }
        List<MultiItemEntity> data = getData();
        for (MultiItemEntity datum : data) {
            if (datum instanceof MedalBean) {
                MedalBean medalBean = (MedalBean) datum;
                String medalId = medalBean.getId();
                for (MedalBean bean : medalBeans) {
                    if (TextUtils.equals(medalId, bean.getId())) {
                        if (selectedBeans.size() < maxSelectCount) {
                            medalBean.setSelected(true);
                            selectedBeans.add(medalBean);
                        }
                    }
                }
            }
        }
    }

    public void setMaxSelectCount(int maxSelectCount) {
        // Values below 1 become 1. The list is replaced by an empty one, so beans picked earlier
        // keep their flag but are no longer tracked.
        if (maxSelectCount < 1) {
            maxSelectCount = 1;
        }
        this.maxSelectCount = maxSelectCount;
        selectedBeans = new ArrayList<>(maxSelectCount);
    }

}
