/*
 * Shows a dimmed popup that holds one image loaded from a URL, and tapping its content area closes
 * it. On construction it loads imgUrl with Glide into the image view bound by onCreateContentView
 * and routes the CLUBMEMBER_POP_EXPLAIN scheme through SchemeRouter.
 */
package com.elraro.gola.ui.vip.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;

import com.bumptech.glide.Glide;
import app.scheme.router.SchemeRouter;

import razerdp.basepopup.BasePopupWindow;

public class ClubExplainPop extends BasePopupWindow {
    @BindView(R.id.iv_pop_club_explain)
    ImageView ivExplain;
    private Context context;

    public ClubExplainPop(Context context,String imgUrl) {
        super(context);
        this.context=context;
        // ivExplain is read right after super, so the binding in onCreateContentView must be done
        // by then.
        Glide.with(context).load(imgUrl).into(ivExplain);
        SchemeRouter.route("CLUBMEMBER_POP_EXPLAIN");
        setBackgroundColor(Color.parseColor("#f2000000"));

    }

    @Override
    public void dismiss(boolean dismissDirectly) {
        super.dismiss(dismissDirectly);
    }

    @OnClick(R.id.ctl_pop_club_explain_content)
    public void doGetFreeGift(View view) {
        dismiss();
    }


    /**
     * Binds ivExplain and the click on ctl_pop_club_explain_content to this popup.
     */
    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_club_explain_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
