/*
 * Renders a list of strings as styled labels in a tag flow layout. The type passed to the
 * constructor picks the look, and selection switches a label to a pink gradient with white text.
 * An entry equal to EDIT_INPUT_TAG yields a view with its label hidden. The input helpers find
 * views through the CustomTagFlowLayout given to setFlowLayout, so they return false or null until
 * it is set.
 */
package app.adapter.item;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elraro.gola.R;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import app.player.ui.BaseTagAdapter;

import java.util.List;

public class FlowLabelAdapter extends BaseTagAdapter<String> {
    private Context context;
    private int textSize;
    private int maxCount = 99;
    public static final String FLOW_TYPE_TAG = "FlowTagAdapter.TAG.Flow.type";
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HASH = 2;
    public static final int TYPE_TEXT = 3;
    public static final String EDIT_INPUT_TAG = "FlowTagAdapter.TAG.Edit.input";
    /**
     * The constructor always overwrites this with its argument, so this default never reaches
     * getView.
     */
    private int type=TYPE_HASH;
    private CustomTagFlowLayout flowLayout;
    public int selectedIndex=-1;

    public FlowLabelAdapter(Context context, List<String> list,int type) {
        super(list);
        this.context = context;
        this.type = type;
        // Pixel size from the sp_14 dimension, applied in px units so it is not scaled twice.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
    }

    public boolean isLastInputFocused()
    {
        return isInputFocused( getCount()-1);
    }

    public void setMaxCount(int maxCount) {
        // Values of zero or below clamp to 1, so 0 and -5 both store 1; notifyDataChanged then
        // rebuilds the views.
        this.maxCount = maxCount <=0 ? 1: maxCount;
        notifyDataChanged();
    }

    public boolean isInputFocused(int index)
    {
        // Each step returns false when its view is missing: no layout, no tag view at index, or no
        // input field inside it.
        CustomTagFlowLayout flowLayout = this.flowLayout;
        if(flowLayout == null)
            return false;
        FrameLayout item = flowLayout.getTagView(index);
        if(item== null)
            return false;
        EditText content = item.findViewById(R.id.et_item_flow_tag_add_btn);
        if(content== null)
            return false;
        return content.hasFocus();
    }


    @Override
    public View getView(FlowLayout p, int position, String content) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_flow_label_layout,
                p, false);
        TextView textView = view.findViewById(R.id.tv_item_flow_label_content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);


        // TextUtils.equals also accepts a null content; the placeholder returns before any type
        // styling.
        if(TextUtils.equals(content,EDIT_INPUT_TAG))
        {
            textView.setVisibility(View.GONE);
            return view;
        }
        textView.setVisibility(View.VISIBLE);

        switch (this.type)
        {
            case TYPE_NORMAL:
                textView.setText(content);
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_f5_big_corner_shape));
                break;
            // The hash type shows the text as given and keeps the layout's own background.
            case TYPE_HASH:
                textView.setText(content);
                break;
            case TYPE_TEXT:
                textView.setText(content);
                textView.setBackgroundColor(ContextCompat.getColor(this.context,R.color.white));
                break;
            // Unknown types leave the label text as the layout inflates it.
            default:

                break;
        }
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // Restyles the label after the base handler has run.
        applyLabelStyle(view, true);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        applyLabelStyle(view, false);
    }

    public void setFlowLayout(CustomTagFlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    private void applyLabelStyle(View view, boolean selected) {
        TextView textView = view.findViewById(R.id.tv_item_flow_label_content);
        // A view that lacks the label is left as it is.
        if (textView != null) {
            if (selected) {
                textView.setBackgroundResource(R.drawable.btn_gradient_bg_pink_tag);
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.text_bg_gray66_shape);
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_66));
            }
        }
    }

    public Editable getLastInputText()
    {
        return getInputText(getCount()-1);
    }

    /**
     * Returns the input field's text at index, or null at the first missing step, in the same
     * order as isInputFocused.
     */
    public Editable getInputText(int index)
    {
        CustomTagFlowLayout flowLayout = this.flowLayout;

        if(flowLayout == null)
            return null;
        FrameLayout item = flowLayout.getTagView(index);
        if(item== null)
            return null;
        EditText content = item.findViewById(R.id.et_item_flow_tag_add_btn);
        if(content== null)
            return null;
        return content.getText();
    }

    /**
     * Takes pixels and only affects views built after the call.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
