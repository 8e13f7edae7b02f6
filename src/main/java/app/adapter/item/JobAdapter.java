/*
 * Lists job names in a list view and highlights the row whose index equals selectedPosition. That
 * index starts at 0, so the first row is highlighted until setSelectedPosition is called.
 * setSelectedPosition only stores the index, and rows change when the list next calls getView.
 */
package app.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.model.JobBean;

import java.util.List;

public class JobAdapter extends BaseAdapter {

    private Context context;
    private List<JobBean.Job> jobs;
    private int selectedPosition = 0;

    public JobAdapter(Context context, List<JobBean.Job> categories) {
       this.context = context;
        this.jobs = categories;
    }

    @Override
    public int getCount() {
        if(jobs !=null) {
            return jobs.size();
        } else {
            return 0;
        }
    }

    @Override
    public JobBean.Job getItem(int i) {
        if(jobs !=null) {
            return jobs.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every call inflates a new row and builds its holder, whatever view is passed in.
        view = LayoutInflater.from(context).inflate(R.layout.item_job, null);
        JobViewHolder holder = new JobViewHolder();
        holder.nameText = view.findViewById(R.id.tv_name);
        holder.container = view.findViewById(R.id.ll_common);
        view.setTag(holder);
        JobBean.Job job = getItem(i);
        // A missing job leaves the name as inflated, but the row still gets its background below.
        if(job!=null) {
            holder.nameText.setText(job.getJob());
        }
        if(i == selectedPosition) {
            holder.container.setBackgroundResource(R.drawable.job_bg);
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return view;
    }

    private class JobViewHolder
    {
        private TextView nameText;
        private LinearLayout container;
    }

    /**
     * Takes any int; an index outside the list leaves every row unhighlighted.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

}
