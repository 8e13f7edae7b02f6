/*
 * Builds one tappable label view per string for a tag flow layout, sizes its text in pixels, and
 * forwards each tap to the listener given through setListener.
 */
package app.adapter.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elraro.gola.R;
import com.zhy.view.flowlayout.FlowLayout;

import app.player.ui.BaseTagAdapter;

import java.util.List;

public class EditLabelAdapter extends BaseTagAdapter<String> {
    private Context context;
    private int textSize;
    private PersonalLabelAdapter.OnLabelClickListener listener;
    public interface OnLabelClickListener {
        void onClick2(View view);
    }
    public int selectedIndex=-1;

    public EditLabelAdapter(Context context, List<String> list) {
        super(list);
        this.context = context;
        // Read as whole pixels and applied with COMPLEX_UNIT_PX in getView, so the dimension is
        // not scaled a second time.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_13);
    }


    @Override
    public View getView(FlowLayout p, final int position, String content) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_edit_label,
                p, false);
        TextView textView = view.findViewById(R.id.tv_content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        textView.setText(content);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until a listener is set.
                if(listener!=null)
                    listener.onLabelClick(v);
            }
        });

        return view;
    }

    /**
     * Takes pixels and only affects label views built after the call.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setListener(PersonalLabelAdapter.OnLabelClickListener listener) {
        this.listener = listener;
    }
}
