/*
 * Shows a modal popup that reports a user's video or avatar verification state and offers the next
 * action. The constructor stores the verifyStatus key, the source code and the
 * UserVideoVerifyBean. updateViewState then maps the key to a status number and fills the title,
 * content, head image, button labels and card colour from the bean. Both buttons call
 * doGetFreeGift, which maps the key again, with a different table for the secondary button. It
 * then opens EditInfoActivity or calls startVerify or reupload on the host VideoVerifyActivity,
 * and dismisses; unrecognised keys leave the popup open.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.UserVideoVerifyBean;
import com.elraro.gola.ui.mine.activity.EditInfoActivity;
import com.elraro.gola.ui.mine.activity.VideoVerifyActivity;

import app.util.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class VideoVerifyPop extends BasePopupWindow {

    /**
     * Filled by ButterKnife.bind in onCreateContentView; every view field below is null until
     * then.
     */
    @BindView(R.id.tv_pop_title)
    public TextView tv_pop_title;

    @BindView(R.id.iv_pop_head)
    public ImageView iv_pop_head;

    @BindView(R.id.tv_video_content)
    public TextView tv_video_content;

    @BindView(R.id.tv_pop_btn)
    public TextView tv_pop_btn;

    @BindView(R.id.tv_pop_dis_btn)
    public TextView tv_pop_dis_btn;

    @BindView(R.id.rl_pop_head)
    public CardView rl_pop_head;

    @BindView(R.id.iv_pop_newhead)
    public ImageView iv_pop_newhead;

    @BindView(R.id.iv_error1)
    public ImageView iv_error1;

    @BindView(R.id.iv_error2)
    public ImageView iv_error2;

    /**
     * Also cast to VideoVerifyActivity by the click handler, so the popup must be created from
     * that activity for startVerify or reupload to work.
     */
    public Context context;
    /**
     * Expected keys are avatarStatusgod, avatarStatus, realFailGod, realFail, godFail and
     * godStatus; a null value throws NullPointerException at the string switch in updateViewState.
     */
    public String verifyStatus;

    /**
     * 102 selects the bean's Certify title and content; any other value selects the Header ones.
     */
    public int source;
    public UserVideoVerifyBean userBean;


    public VideoVerifyPop(Context context, UserVideoVerifyBean bean, String verifyStatus, int source) {
        super(context);
        this.context = context;
        this.verifyStatus = verifyStatus;
        this.source = source;
        this.userBean = bean;
        // Taps outside do not pass through to the screen below, but they still close the popup.
        setOutSideTouchable(false);
        setOutSideDismiss(true);
        // Reads the bound view fields, so they must already be set when super(context) returns.
        updateViewState();
        setBackgroundColor(Color.parseColor("#CC000000"));
    }

    private void updateViewState() {
        // Sets the default visibility that only the godStatus branch overrides.
        rl_pop_head.setVisibility(View.VISIBLE);
        iv_error2.setVisibility(View.VISIBLE);

        // Stays -1 for an unknown key; no case below matches, so only the two visibility calls
        // above take effect.
        int status=-1;
        switch (verifyStatus){
            case "avatarStatusgod":
                status=0;
                break;
            case "avatarStatus":
                status=1;
                break;
            case "realFailGod":
                status=2;
                break;
            case "realFail":
                status=3;
                break;
            case "godFail":
                status=4;
                break;
            case "godStatus":
                status=5;
                break;
        }

        switch (status) {
            case  0:
            case 1:
                // Cases 0 and 1 share labels and colour, and the key is tested again to pick the
                // image and texts. avatarStatus uses getRealUrl and the Real texts;
                // avatarStatusgod uses getUserLevelUrl and the Goddess texts. For example,
                // avatarStatus with source 102 shows getCertifyRealTitle.
                if (verifyStatus.equals("avatarStatus")) {
                    ImageLoader.with(context).load(userBean.getRealUrl()).into(iv_pop_head);
                    tv_pop_title.setText(source == 102 ? userBean.getCertifyRealTitle() : userBean.getHeaderRealTitle());
                    tv_video_content.setText(source == 102 ? userBean.getCertifyRealContent() : userBean.getHeaderRealContent());
                } else {
                    ImageLoader.with(context).load(userBean.getUserLevelUrl()).into(iv_pop_head);
                    tv_pop_title.setText(source == 102 ? userBean.getCertifyGoddessTitle() : userBean.getHeaderGoddessTitle());
                    tv_video_content.setText(source == 102 ? userBean.getCertifyGoddessContent() : userBean.getHeaderGoddessContent());
                }
                tv_pop_btn.setText( "更换头像");
                // With an empty secondary label the button is still clickable, but for these two
                // keys a tap on it returns without doing anything.
                tv_pop_dis_btn.setText("");
                rl_pop_head.setCardBackgroundColor(context.getResources().getColor(R.color.red_fd));
                break;
            case 2:
            case 3:
                // Same split as above: realFail takes the Real image and texts, realFailGod the
                // Goddess ones, and for both keys the secondary button restarts verification.
                if (verifyStatus.equals("realFail")) {
                    ImageLoader.with(context).load(userBean.getRealUrl()).into(iv_pop_head);
                    tv_pop_title.setText(source == 102 ? userBean.getCertifyRealTitle() : userBean.getHeaderRealTitle());
                    tv_video_content.setText(source == 102 ? userBean.getCertifyRealContent() : userBean.getHeaderRealContent());
                } else {
                    ImageLoader.with(context).load(userBean.getUserLevelUrl()).into(iv_pop_head);
                    tv_pop_title.setText(source == 102 ? userBean.getCertifyGoddessTitle() : userBean.getHeaderGoddessTitle());
                    tv_video_content.setText(source == 102 ? userBean.getCertifyGoddessContent() : userBean.getHeaderGoddessContent());
                }
                tv_pop_btn.setText( "更换头像");
                tv_pop_dis_btn.setText("重新认证");
                rl_pop_head.setCardBackgroundColor(context.getResources().getColor(R.color.red_fd));
                break;
            case 4:
                ImageLoader.with(context).load(userBean.getUserLevelUrl()).into(iv_pop_head);
                // The span is passed to MyApplication.applySpans together with the content text,
                // and the result is set in place of the plain string the other branches use.
                ForegroundColorSpan word2 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_fe5435));
                tv_pop_title.setText(source == 102 ? userBean.getCertifyGoddessTitle() : userBean.getHeaderGoddessTitle());

                tv_video_content.setText(MyApplication.applySpans(source == 102 ? userBean.getCertifyGoddessContent() : userBean.getHeaderGoddessContent(), word2
                ));

                tv_pop_btn.setText( "知道啦");
                tv_pop_dis_btn.setText( "重新上传");
                rl_pop_head.setCardBackgroundColor(context.getResources().getColor(R.color.red_fd));
                break;
            case 5:
                // godStatus hides the card head and the second error icon and shows the new head
                // and the first error icon, loading the level image into iv_pop_newhead.
                rl_pop_head.setVisibility(View.INVISIBLE);
                iv_error2.setVisibility(View.INVISIBLE);
                iv_error1.setVisibility(View.VISIBLE);
                iv_pop_newhead.setVisibility(View.VISIBLE);
                ImageLoader.with(context).load(userBean.getUserLevelUrl()).into(iv_pop_newhead);
                tv_pop_title.setText(source == 102 ? userBean.getCertifyGoddessTitle() : userBean.getHeaderGoddessTitle());
                tv_video_content.setText(source == 102 ? userBean.getCertifyGoddessContent() : userBean.getHeaderGoddessContent());
                tv_pop_btn.setText( "立即认证");
                tv_pop_dis_btn.setText( "");
                rl_pop_head.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    public void dismiss(boolean isAnim) {
        super.dismiss(isAnim);
    }

    @OnClick({R.id.tv_pop_btn, R.id.tv_pop_dis_btn})
    public void doGetFreeGift(View view) {
        // Each button maps verifyStatus through its own table. Only mapped cases reach dismiss at
        // the end; unmapped ones return with the popup still shown.
        switch (view.getId()) {
            case R.id.tv_pop_dis_btn:
                int disStatus=-1;
                // This table has no entry for avatarStatusgod and shifts the numbers. disStatus 1
                // and 2 mean realFailGod and realFail, and 3 means godFail; avatarStatus and
                // godStatus map to 0 and 4 and fall to default.
                switch (verifyStatus){
                    case "avatarStatus":
                        disStatus=0;
                        break;
                    case "realFailGod":
                        disStatus=1;
                        break;
                    case "realFail":
                        disStatus=2;
                        break;
                    case "godFail":
                        disStatus=3;
                        break;
                    case "godStatus":
                        disStatus=4;
                        break;
                }
                switch (disStatus) {
                    // Throws ClassCastException if context is not a VideoVerifyActivity; the same
                    // holds for the other casts in this method.
                    case 1:
                    case 2:
                        ((VideoVerifyActivity) context).startVerify();/*重新认证*/
                        break;
                    case 3:
                        ((VideoVerifyActivity) context).reupload();/*重新上传*/
                        break;
                    default:
                        // Other states leave the popup open
                        return;
                }
                break;
            case R.id.tv_pop_btn:
                int status=-1;
                switch (verifyStatus){
                    case "avatarStatusgod":
                        status=0;
                        break;
                    case "avatarStatus":
                        status=1;
                        break;
                    case "realFailGod":
                        status=2;
                        break;
                    case "realFail":
                        status=3;
                        break;
                    case "godFail":
                        status=4;
                        break;
                    case "godStatus":
                        status=5;
                        break;
                }

                // Statuses 0 to 3 open EditInfoActivity through the popup's context, godFail only
                // closes the popup, and godStatus starts verification on the host activity.
                switch (status) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        Intent intent=new Intent(getContext(), EditInfoActivity.class);
                        getContext().startActivity(intent);
                        break;
                    case 4:
                        break;
                    case 5:
                        ((VideoVerifyActivity) context).startVerify();/*立即认证*/
                        break;
                    default:
                        return;
                }
                break;
            default:
                return;
        }

        // Reached only after a handled case, so every accepted tap closes the popup.
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds it, which fills the view fields and attaches doGetFreeGift
        // to both buttons through the binding class.
        View view = createPopupById(R.layout.pop_video_newverify_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }
}
