/*
 * Binds one row of a visitor list for each ChatsBean: nickname, a display time, a visit count, a
 * dot-joined profile line, the head image, a video-verification badge and up to three medal tags.
 * convert gets each child view from the holder and then passes the item to the private builders in
 * turn. The builders read only the item and the adapter's Context, and they write straight into
 * the views. displayMode can be set after construction and chooses which count string a row shows.
 * sourceTag is only stored and returned here.
 */
package com.elraro.gola.ui.chats.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.ChatsBean;
import com.elraro.gola.model.MedalBean;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.ImageLoader;
import app.util.ParseUtils;
import app.util.SpanTextBuilder;

import java.util.List;

/**
 * 看一看列表适配器
 */
public class LookSeeListAdapter extends BaseQuickAdapter<ChatsBean, BaseViewHolder> {
    //展示模式  2 TA 查看我，其他 查看TA
    public int displayMode = 2;
    /**
     * Kept for callers through getSourceTag and setSourceTag; nothing in this adapter reads it.
     */
    public String sourceTag;

    public LookSeeListAdapter(@Nullable List<ChatsBean> data) {
        super(R.layout.item_chats_look_see_layout, data);
    }

    /**
     * 构建描述信息
     */
    private String buildDescription(ChatsBean item) {
        // Starts with the age and the 岁 suffix, then adds up to three optional parts. A middle dot
        // goes in front of a part only when that part is non-empty, so missing parts leave no
        // doubled separators. Example: age 25, not male, profession Teacher, no city and distance
        // 3.2 give 25岁·Teacher·3.2km.
        String sex = item.getSex();
        String age = item.getAge();
        String profession = item.getProfession();
        String city = item.getCity();
        String distance = item.getDistance();
        String salary = item.getIncome();

        // A row counts as male only when the sex value equals the first entry of the SexEnum
        // resource array. Any other value, null included, takes the profession branch.
        boolean isSexMale = TextUtils.equals(sex, mContext.getResources().getStringArray(R.array.SexEnum)[0]);
        StringBuilder buffer = new StringBuilder();
        buffer.append(age).append("岁");
        // Male rows show the readable income text, and other rows show the profession.
        if (isSexMale) {
            if (!TextUtils.isEmpty(salary)) {
                buffer.append("·").append(getIncomeText(salary));
            } else {
                buffer.append("");
            }
        } else {
            if (!TextUtils.isEmpty(profession)) {
                buffer.append("·").append(profession);
            } else {
                buffer.append("");
            }
        }

        if (!TextUtils.isEmpty(city)) {
            buffer.append("·").append(city);
        } else {
            buffer.append("");
        }

        if (!TextUtils.isEmpty(distance)) {
            // The distance is appended exactly as given with a km suffix; no rounding or unit
            // conversion happens here.
            buffer.append("·").append(distance).append("km");
        } else {
            buffer.append("");
        }
        return buffer.toString();
    }

    /**
     * 加载头像
     */
    private void loadHeadImage(String url, CircleImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on
        // disk, so a recycled row that shows the same URL can load from cache.
        ImageLoader.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    private void bindHeadImage(ChatsBean item, CircleImageView imageView) {
        String headImg = item.getHeadImg();
        loadHeadImage(headImg, imageView);
    }

    /**
     * 收入描述信息
     */
    private String getIncomeText(String defSourcesIncome) {
        // IncomeEnum and IncomeStr are read as parallel arrays. The index where the raw income
        // code matches in the first array picks the label at the same index in the second, so
        // IncomeStr needs at least as many entries. An unmatched code gives an empty label. The
        // loop does not break, so if codes repeat, the last match wins.
        String[] salaryNums = mContext.getResources().getStringArray(R.array.IncomeEnum);
        String[] salaryArray = mContext.getResources().getStringArray(R.array.IncomeStr);
        String toElse = "";
        for (int i = 0; i < salaryNums.length; i++) {
            if (StringUtils.equals(defSourcesIncome, salaryNums[i])) {
                toElse = salaryArray[i];
            }
        }
        return toElse;
    }

    /**
     * 设置视频认证标识显示
     */
    private void updateAuthVisibility(String status, ImageView imageView) {
        // The badge shows only when the status equals the third entry of the VideoVerifyStatus
        // array. INVISIBLE instead of GONE keeps the badge's space in the layout, so neighbouring
        // views do not move between rows.
        boolean verifiedPass = TextUtils.equals(status, mContext.getResources().getStringArray(R.array.VideoVerifyStatus)[2]);
        imageView.setVisibility(verifiedPass ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置勋章的显示
     */
    private void buildMedalText(ChatsBean item, TextView tvMedalName) {
        SpanTextBuilder infoBuilder = new SpanTextBuilder();
        List<MedalBean> medalNames = item.getLightMedalDtoList();
        // A null or empty medal list shows the prompt text in blackd9. Otherwise a header in the
        // same colour is followed by medal names, each wrapped in # and preceded by two spaces, in
        // the dynamic_detail_medal colour.
        if (medalNames == null || medalNames.isEmpty()) {
            infoBuilder.appendColor("去了解更多的TA~", ContextCompat.getColor(mContext, R.color.blackd9));
        } else {
            //  【TA的勋章】 #四天王#  #大神#  #四天王#
            infoBuilder.appendColor("【TA的勋章】", ContextCompat.getColor(mContext, R.color.blackd9));
            for (int i = 0; i < medalNames.size(); i++) {
                // Only indices 0 to 2 are rendered. A list of five medals shows three tags, and
                // the later iterations add nothing.
                if (i < 3) {
                    MedalBean medalBean = medalNames.get(i);
                    infoBuilder.appendColor("  #" + medalBean.getMedalName() + "#", ContextCompat.getColor(mContext, R.color.dynamic_detail_medal));
                } else {
                    infoBuilder.append("");
                }
            }
        }
        tvMedalName.setText(infoBuilder.build());
    }

    /**
     * 填充基本信息
     */
    private void bindDescription(ChatsBean item, TextView textView, ImageView imageView) {
        textView.setText(buildDescription(item));
        updateAuthVisibility(item.getRealPersonAuthStatus(), imageView);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatsBean item) {
        CircleImageView headImg = helper.getView(R.id.biv_chats_look_head);
        TextView nickname = helper.getView(R.id.tv_chats_look_name);
        TextView time = helper.getView(R.id.tv_chats_look_date);
        TextView desc = helper.getView(R.id.tv_chats_look_desc);
        ImageView imageView = helper.getView(R.id.iv_chats_look_authen);
        TextView medalNames = helper.getView(R.id.tv_chats_look_medal_names);
        TextView visitTv = helper.getView(R.id.tv_chats_look_visit_count);
        nickname.setText(item.getNickName());
        // getMsgTimeMillis is a string and must hold a plain decimal millisecond count, because
        // Long.parseLong throws NumberFormatException otherwise and the bind stops there.
        time.setText(TimeUtil.getTimeShowString(Long.parseLong(item.getMsgTimeMillis()), true));
        int visitCount = ParseUtils.parseInt(item.getVisitCount(), 0);
        // The fallback value 0 is passed to ParseUtils.parseInt. Any count of zero or below hides
        // the count view with GONE, so it takes no space.
        if (visitCount <= 0) {
            visitTv.setVisibility(View.GONE);
        } else {
            visitTv.setVisibility(View.VISIBLE);
            // displayMode 2 selects see_me_x_times and any other value selects
            // look_at_her_x_times. Both strings take the integer count as their format argument.
            visitTv.setText(displayMode == 2
                    ? mContext.getString(R.string.see_me_x_times, visitCount)
                    : mContext.getString(R.string.look_at_her_x_times, visitCount));
        }
        bindDescription(item, desc, imageView);
        bindHeadImage(item, headImg);
        buildMedalText(item, medalNames);
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    /**
     * Setting the mode does not refresh rows that are already bound. Visible rows show the new
     * count text only after the adapter is notified and rebinds them.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
