/*
 * Provides a two-level occupation picker. The bundled asset job.json is parsed with Gson into a
 * JobBean. Major categories fill the left list and the chosen category's sub-occupations fill the
 * right list. The "name" intent extra preselects the category and child that contain that name.
 * Tapping a category swaps the right list. Tapping a child returns its name under the "job" extra
 * with result code 203 and closes the screen. initView sets jobName and context before calling
 * init, which depends on both.
 */
package com.elraro.gola.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.JobBean;
import com.google.gson.Gson;

import app.adapter.item.ChildAdapter;
import app.adapter.item.JobAdapter;
import app.platform.util.StatusBarHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public  class JobDataActivity extends BaseCustomActivity {
    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.lv_name)
    public ListView lv_name;
    @BindView(R.id.lv_name_two)
    public ListView lv_name_two;

    public List<JobBean.Job> jobs;
    public List<String> childNames;
    /**
     * The result code passed to setResult when a child is picked, so the caller can recognise this
     * screen's result.
     */
    public static int JOB_RESULT_CODE = 203;

    public JobAdapter jobAdapter;
    public ChildAdapter childAdapter;

    public Context context;
    public String jobName;


    public int selectedJobIndex = 0;
    /**
     * A value of -1 means no child is highlighted; it stays -1 when the incoming name is found in
     * no category.
     */
    public int selectedChildIndex = -1;

    private void setupHeader() {
        setHeaderCenterTitle("选择职业");
        setHeaderLeftIcon(R.mipmap.ic_back_left_black, view -> finish());
        StatusBarHelper.setStatusBarLightMode(this, true);
        //占位view的高度设为状态栏高度
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams params = positionView.getLayoutParams();
        params.height = statusBarHeight;
        positionView.setLayoutParams(params);
    }

    /**
     * Each line is trimmed and the lines are joined without newlines, which is harmless for JSON.
     * If an IOException occurs, whatever was read before it is returned, possibly an empty string.
     */
    public String readAssetFile(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        AssetManager am = context.getAssets();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName), "utf-8"));
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_data;
    }

    /**
     * Creates a new Gson for each call; the result is null when the input is empty.
     */
    public static <T> T fromJson(String json, Type resultType) {
        Gson mGson = new Gson();
        return mGson.fromJson(json, resultType);
    }

    @Override
    public void initView() {
        jobName = getIntent().getStringExtra("name");
        context = this;
        setupHeader();
        init();
    }

    @Override
    public void initData() {

    }

    public void init() {
        jobs = new ArrayList<>();
        childNames = new ArrayList<>();
        getSharedPreferences("job", Context.MODE_PRIVATE);
        String parent = readAssetFile(context, "job.json");
        JobBean mJobBean = fromJson(parent, JobBean.class);
        // If parsing gave null, no adapters are set, but both click listeners are still attached
        // below.
        if (mJobBean != null) {
            jobs = mJobBean.getJobList();
            // An empty name or the placeholder "待完善" is treated as no current occupation, so the
            // first category is shown with no child highlighted.
            if (jobName != null && !"".equals(jobName) && !"待完善".equals(jobName)) {
                // The loop does not break, so the last category containing the name wins. For
                // example, a name listed under categories 2 and 5 selects 5. With no match,
                // childNames stays the empty list from init and the right list gets no adapter.
                for (int j = 0; j < jobs.size(); j++) {
                    if (jobs.get(j).getChildList().contains(jobName)) {
                        selectedJobIndex =j;
                        childNames = jobs.get(selectedJobIndex).getChildList();
                        selectedChildIndex = childNames.indexOf(jobName);
                    }
                }
            } else {
                childNames = jobs.get(selectedJobIndex).getChildList();
            }
            if (null != jobs && jobs.size() > 0) {
                // 大职业
                jobAdapter = new JobAdapter(context, jobs);
                jobAdapter.setSelectedPosition(selectedJobIndex);
                lv_name.setAdapter(jobAdapter);

            }
            if (null != childNames && childNames.size() > 0) {
                // 细分职业
                childAdapter = new ChildAdapter(context, childNames);
                // This is -1 when nothing matched, which leaves no row highlighted.
                childAdapter.setSelectedPosition(selectedChildIndex);
                lv_name_two.setAdapter(childAdapter);
            }
        }
        lv_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedJobIndex = position;
                if (jobAdapter != null) {
                    jobAdapter.setSelectedPosition(position);
                    jobAdapter.notifyDataSetChanged();
                }
                // The new ChildAdapter below gets no selected position, so the previous child
                // highlight disappears. selectedChildIndex keeps its old value.
                childNames = jobs.get(position).getChildList();
                if (null != childNames && childNames.size() > 0) {
                    childAdapter = new ChildAdapter(context, childNames);
                    lv_name_two.setAdapter(childAdapter);
                } else {
                    childAdapter = null;
                    // A category without children clears the right list instead of leaving the
                    // previous category's children visible.
                    lv_name_two.setAdapter(null);
                }
            }
        });
        lv_name_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedChildIndex = position;
                if (childAdapter != null) {
                    childAdapter.setSelectedPosition(position);
                    childAdapter.notifyDataSetChanged();
                }
                Intent intent = new Intent();
                // The name is read from childNames, which always belongs to the category currently
                // shown on the right.
                intent.putExtra("job", childNames.get(position));
                setResult(JOB_RESULT_CODE, intent);
                finish();
            }
        });

    }

    @Override
    public void initListeners() {

    }
}
