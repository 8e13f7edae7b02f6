/*
 * Supplies tag views for a flow layout from a list of MedalBean items. getView inflates one label
 * per item showing its medal name, and the selection callbacks repaint that label as selected or
 * unselected. displayType and textSize are read only when a view is created. The input helpers
 * reach back into the CustomTagFlowLayout passed to setFlowLayout to find an EditText inside a tag
 * view, so they return null or false until that layout is set and has built its views.
 */
package moving.item.adapter;

import android.content.Context;
import android.text.Editable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elraro.gola.R;
import com.elraro.gola.model.MedalBean;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import app.player.ui.BaseTagAdapter;

import java.util.List;

public class FlowTagAdapter extends BaseTagAdapter<MedalBean> {
    /**
     * 标签输入框类型key
     */
    public final static String EDIT_INPUT_KEY = "FlowTagAdapter.TAG.Edit.input";
    public final static String FLOW_TYPE_KEY = "FlowTagAdapter.TAG.Flow.type";

    /**
     * These are the values for displayType. getView renders TYPE_SINGLE and TYPE_MULTI the same
     * way, and TYPE_TAG also gives the label a white background; any other value leaves the label
     * text unset.
     */
    public final static int TYPE_SINGLE = 1;
    public final static int TYPE_MULTI = 2;
    public final static int TYPE_TAG = 3;
    public CustomTagFlowLayout flowLayout;
    /**
     * setMaxCount keeps this at 1 or more.
     */
    public int maxCount = 99;
    public int displayType = TYPE_MULTI;
    public Context context;
    public List<MedalBean> medalList;
    /**
     * Label size in pixels, applied with COMPLEX_UNIT_PX in getView so it is not scaled a second
     * time; the constructor takes it from the sp_14 dimension resource, converted to whole pixels.
     */
    public int textSize;

    public FlowTagAdapter(Context context, List<MedalBean> dataList, int type) {
        super(dataList);
        this.context = context;
        this.medalList = dataList;
        this.displayType = type;
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
    }

    /**
     * 设置标签样式
     */
    private void setTagStyle(View view, boolean isSelected, int position) {
        // If the tag view has no label child, nothing is restyled. A selected label gets the pink
        // gradient with white text, and an unselected one gets the gray shape with black_66 text.
        final TextView tvContent = view.findViewById(R.id.tv_item_flow_label_content);
        if (tvContent != null) {
            if (isSelected) {
                tvContent.setBackgroundResource(R.drawable.btn_gradient_bg_pink_tag);
                tvContent.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            } else {
                tvContent.setBackgroundResource(R.drawable.text_bg_gray66_shape);
                tvContent.setTextColor(ContextCompat.getColor(this.context, R.color.black_66));
            }
        }
    }

    /**
     * This only affects labels built by later getView calls; existing labels keep their size until
     * the views are rebuilt.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void onItemSelected(int position, View view) {
        super.onItemSelected(position, view);
        setTagStyle(view, true, position);
    }

    @Override
    public void onItemUnselected(int position, View item) {
        super.onItemUnselected(position, item);
        setTagStyle(item, false, position);
    }

    public void setFlowLayout(CustomTagFlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }


    /**
     * 获取文本
     */
    public Editable getInputText(int position) {
        // Returns null when setFlowLayout was never called, when the layout has no view at this
        // position, or when that view holds no et_item_flow_tag_add_btn EditText.
        if (this.flowLayout != null) {
            FrameLayout frameLayout = flowLayout.getTagView(position);
            if (frameLayout != null) {
                final EditText etDelayAdd = frameLayout.findViewById(R.id.et_item_flow_tag_add_btn);
                if (etDelayAdd != null) {
                    return etDelayAdd.getText();
                }
            }
        }
        return null;
    }

    /**
     * 获取文本
     */
    public Editable getLastInputText() {
        // Targets the tag view at getItemCount() - 1; with an empty list this asks for position
        // -1.
        return getInputText(getItemCount() - 1);
    }


    @Override
    public View getView(FlowLayout parent, int position, MedalBean medalBean) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_flow_label_layout, parent, false);
        TextView tvContent = itemView.findViewById(R.id.tv_item_flow_label_content);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvContent.setVisibility(View.VISIBLE);
        switch (displayType) {
            case TYPE_MULTI:
            case TYPE_SINGLE:
                tvContent.setText(medalBean.getMedalName());
                break;
            case TYPE_TAG:
                tvContent.setText(medalBean.getMedalName());
                tvContent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                break;
            default:
                break;
        }
        return itemView;
    }


    /**
     * 输入框是否获取焦点
     */
    public boolean hasInputFocus(int position) {
        // Uses the same lookup as getInputText, but answers false wherever that method would
        // return null.
        if (flowLayout != null) {
            FrameLayout view = flowLayout.getTagView(position);
            if (view != null) {
                EditText etInput = view.findViewById(R.id.et_item_flow_tag_add_btn);
                if (etInput != null) {
                    return etInput.hasFocus();
                }
            }
        }
        return false;
    }


    /**
     * 输入框是否获取焦点
     */
    public boolean hasLastInputFocus() {
        return hasInputFocus(getItemCount() - 1);
    }


    /**
     * 可输入的编辑最大取值范围
     */
    public void setMaxCount(int count) {
        // Zero or negative counts are stored as 1, so setMaxCount(0) and setMaxCount(-3) both
        // store 1 while 5 stays 5. notifyDataChanged then has the base adapter refresh its views.
        this.maxCount = count > 0 ? count : 1;
        notifyDataChanged();
    }
}
