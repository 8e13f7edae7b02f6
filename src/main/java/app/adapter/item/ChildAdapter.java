/*
 * Adapts a list of job names to rows and marks at most one of them as chosen through
 * setSelectedPosition. The setter only stores the index and redraws nothing, so the caller must
 * refresh the list for a new mark to show.
 */
package app.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elraro.gola.R;

import java.util.List;

/**
 * The sub-jobs of the chosen job category; the selected one is highlighted (none until set).
 */
public class ChildAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> names;
    /**
     * Any position outside 0 to count - 1 highlights nothing, the same as -1.
     */
    private int selectedPosition = -1;

    public ChildAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public String getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call and the recycled one is ignored, so a highlight
        // drawn for one row never carries over to another row.
        view = LayoutInflater.from(context).inflate(R.layout.item_job, viewGroup, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(getItem(i));
        if (i == selectedPosition) {
            view.findViewById(R.id.ll_common).setBackgroundResource(R.drawable.job_bg);
        }
        return view;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
