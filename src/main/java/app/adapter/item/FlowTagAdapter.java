/*
 * Renders strings as tags in a tag flow layout and puts an inline text input in place of any entry
 * equal to EDIT_INPUT_TAG. The constructor's type picks the tag style: cycling colored backgrounds
 * with a link from the "+添加" entry to MyLabActivity, plain grey, '#'-prefixed, or plain text on
 * white. Selection switches a tag to a yellow background with white text and back to grey. The
 * input helpers find views through the CustomTagFlowLayout given to setFlowLayout, so they return
 * false or null until it is set.
 */
package app.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elraro.gola.R;
import com.elraro.gola.model.UserInfoBean;
import com.elraro.gola.ui.mine.activity.MyLabActivity;
import com.elraro.gola.widget.CustomTagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import app.player.ui.BaseTagAdapter;

import java.util.List;

public class FlowTagAdapter extends BaseTagAdapter<String> {
    private Context context;
    private int textSize;
    /**
     * Maximum number of characters the input entry accepts, enforced by a length filter in
     * getView.
     */
    private int maxLength=20;
    public static final String FLOW_TYPE_TAG = "FlowTagAdapter.TAG.Flow.type";
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HASH = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_ADD = 4;
    public static final String EDIT_INPUT_TAG = "FlowTagAdapter.TAG.Edit.input";
    private int type;
    private CustomTagFlowLayout flowLayout;
    /**
     * Six drawables filled by initBackgrounds and chosen by position for TYPE_ADD tags.
     */
    private int [] backgrounds = new int[6];
    /**
     * Passed to MyLabActivity from the "+添加" tag; it stays null when the three-argument
     * constructor is used.
     */
    private UserInfoBean userInfo;

    public FlowTagAdapter(Context context, List<String> list,int type) {
        super(list);
        this.context = context;
        this.type = type;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        initBackgrounds();
    }

    public FlowTagAdapter(Context context, List<String> list,int type,UserInfoBean userInfo) {
        super(list);
        this.context = context;
        this.type = type;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        this.userInfo = userInfo;
        initBackgrounds();
    }

    private void initBackgrounds()
    {
        backgrounds[0] = R.drawable.motley_big_corner_001_shape;
        backgrounds[1] = R.drawable.motley_big_corner_002_shape;
        backgrounds[2] = R.drawable.motley_big_corner_003_shape;
        backgrounds[3] = R.drawable.motley_big_corner_004_shape;
        backgrounds[4] = R.drawable.motley_big_corner_005_shape;
        backgrounds[5] = R.drawable.motley_big_corner_006_shape;
    }

    public boolean isLastInputFocused()
    {
        return isInputFocused( getCount()-1);
    }

    public void setMaxLength(int maxLength) {
        // Values of zero or below clamp to 1; notifyDataChanged rebuilds the views so the input
        // gets a filter with the new length.
        this.maxLength = maxLength <=0 ? 1:maxLength;
        notifyDataChanged();
    }

    public boolean isInputFocused(int index)
    {
        // Returns false at the first missing step: no layout, no tag view at index, or no input
        // field in it.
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
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_flow_tag_layout,
                p, false);
        TextView textView = view.findViewById(R.id.tv_item_flow_tag_content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

        EditText editText = view.findViewById(R.id.et_item_flow_tag_add_btn);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        // The placeholder entry shows only the input and returns before any type styling;
        // setFilters replaces whatever filters the field had.
        if(TextUtils.equals(content,EDIT_INPUT_TAG))
        {
            editText.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
            return view;
        }
        editText.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);

        switch (this.type)
        {
            case TYPE_ADD:
                textView.setText(content);
                // Backgrounds cycle by position, so position 7 gives 7 % 6 = 1 and uses the second
                // drawable.
                textView.setBackgroundResource(backgrounds[position%backgrounds.length]);
                // Only the entry whose text is exactly "+添加" gets the click that opens
                // MyLabActivity.
                if("+添加".equals(content))
                {
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, MyLabActivity.class);
                            intent.putExtra("userinfo", userInfo);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case TYPE_NORMAL:
                textView.setText(content);
                textView.setBackgroundResource(R.drawable.grey_ee_big_corner_shape);
                break;
            case TYPE_HASH:
                textView.setBackgroundResource(R.drawable.grey_ee_big_corner_shape);
                // Empty content shows just "#"; otherwise "music" becomes "#music" while "#music"
                // is kept as is, so the prefix is never doubled.
                if(TextUtils.isEmpty(content)) {
                    textView.setText("#" + content);
                    break;
                }
                char first = content.charAt(0);
                if(first == '#') {
                    textView.setText(content);
                } else {
                    textView.setText("#" + content);
                }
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
        applyTagStyle(view, true);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        applyTagStyle(view, false);
    }

    public void setFlowLayout(CustomTagFlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    /**
     * The unselected look matches the grey background of normal and hash tags; a view without the
     * label is left unchanged.
     */
    private void applyTagStyle(View view, boolean selected) {
        TextView textView = view.findViewById(R.id.tv_item_flow_tag_content);
        if (textView != null) {
            if (selected) {
                textView.setBackgroundResource(R.drawable.yellow_big_shape);
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.grey_ee_big_corner_shape);
                textView.setTextColor(ContextCompat.getColor(context, R.color.black26));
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
