/*
 * Renders a gift chat message. bindContentView first rebuilds the constraint layout so that
 * received and sent gifts mirror each other, then fills the image and texts from a GiftAttachment.
 * The fields it reads are set by inflateContentView, so that must run before any bind. A click
 * opens a gift picker popup whose selection goes to the chat fragment, but only when the host,
 * fragment and audit checks pass.
 */
package app.chat.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.nimkit.activity.NimP2PMessageActivity;
import com.elraro.gola.nimkit.extension.GiftAttachment;
import com.elraro.gola.nimkit.fragment.NimMessageFragment;
import com.elraro.gola.ui.vip.popup.GiftPopupNew;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import app.util.ImageLoader;

public class GiftViewHolder extends MsgViewHolderBase {

    /**
     * The outer layout and the inner text background, whose constraints are rewritten on each
     * bind.
     */
    public ConstraintLayout rootLayout;
    public ConstraintLayout textBgLayout;

    public ImageView giftImage;
    public TextView nameView;
    public TextView amountView;
    public TextView descView;
    public View lineView;

    public GiftViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {

        // Cloning copies the layout's current constraints. Any constraint an earlier bind set and
        // this branch does not touch stays in effect.
        ConstraintSet rootSet = new ConstraintSet();
        rootSet.clone(rootLayout);

        ConstraintSet textBgSet = new ConstraintSet();
        textBgSet.clone(textBgLayout);

        // Received: the text background is pinned to the parent's start with its end cleared. The
        // vertical line spans the background at 85% horizontal bias. The image sits between the
        // line's end and the parent's end.
        if (isReceivedMessage()) {
            rootSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.START, R.id.ctl_nim_gift_text_bg, ConstraintSet.START);
            rootSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.END, R.id.ctl_nim_gift_text_bg, ConstraintSet.END);
            rootSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            rootSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

            rootSet.setHorizontalBias(R.id.view_nim_gift_vertical_line, 0.85f);

            rootSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            rootSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            rootSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            rootSet.clear(R.id.ctl_nim_gift_text_bg, ConstraintSet.END);

            // The name is inset 15dp converted to pixels. The description is aligned to lineView's
            // start rather than to a fixed margin.
            textBgSet.connect(nameView.getId(), ConstraintSet.START, textBgLayout.getId(), ConstraintSet.START, DensityUtils.dip2px(context, 15f));
            textBgSet.connect(descView.getId(), ConstraintSet.START, lineView.getId(), ConstraintSet.START);

            rootSet.connect(R.id.iv_nim_gift_img, ConstraintSet.START, R.id.view_nim_gift_vertical_line, ConstraintSet.END);
            rootSet.connect(R.id.iv_nim_gift_img, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            // Sent: the vertical line spans the image at 42% bias. The text background runs from
            // the line's end to the parent's end. The image is pinned to the parent's start and
            // vertically aligned to the text background.
            rootSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.START, R.id.iv_nim_gift_img, ConstraintSet.START);
            rootSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.END, R.id.iv_nim_gift_img, ConstraintSet.END);
            rootSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            rootSet.connect(R.id.view_nim_gift_vertical_line, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

            rootSet.setHorizontalBias(R.id.view_nim_gift_vertical_line, 0.42f);

            rootSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.START, R.id.view_nim_gift_vertical_line, ConstraintSet.END);
            rootSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            rootSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            rootSet.connect(R.id.ctl_nim_gift_text_bg, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

            // Both the name and the description are inset 42dp from the background's start to
            // leave room for the overlapping image.
            textBgSet.connect(nameView.getId(), ConstraintSet.START, textBgLayout.getId(), ConstraintSet.START, DensityUtils.dip2px(context, 42f));
            textBgSet.connect(descView.getId(), ConstraintSet.START, textBgLayout.getId(), ConstraintSet.START, DensityUtils.dip2px(context, 42f));

            rootSet.connect(R.id.iv_nim_gift_img, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            rootSet.clear(R.id.iv_nim_gift_img, ConstraintSet.END);

            rootSet.connect(R.id.iv_nim_gift_img, ConstraintSet.TOP, R.id.ctl_nim_gift_text_bg, ConstraintSet.TOP);
            rootSet.connect(R.id.iv_nim_gift_img, ConstraintSet.BOTTOM, R.id.ctl_nim_gift_text_bg, ConstraintSet.BOTTOM);
        }
        // Each set is written back to the layout it was cloned from. Without these calls none of
        // the changes above take effect.
        textBgSet.applyTo(textBgLayout);
        rootSet.applyTo(rootLayout);

        MsgAttachment attachment = message.getAttachment();
        // Any other attachment type shows the default image and blank texts, so content from a
        // previous bind is not left on screen.
        if (attachment instanceof GiftAttachment) {
            GiftAttachment giftAttachment = (GiftAttachment) attachment;
            String giftImgUrl = giftAttachment.getGiftImgUrl();
            ImageLoader.with(context)
                    .load(giftImgUrl)
                    .into(giftImage);
            // Received messages show the "to" texts and coin amount; sent messages show the "from"
            // texts.
            if (isReceivedMessage()) {
                nameView.setText(giftAttachment.getToText());
                amountView.setText(giftAttachment.getToCoinText());
                descView.setText(R.string.give_you_gift);
            } else {
                nameView.setText(giftAttachment.getFromText());
                amountView.setText(giftAttachment.getFromCoinText());
                descView.setText(R.string.give_she_gift);
            }
        } else {
            giftImage.setImageResource(R.mipmap.ic_medal_default_failed);
            nameView.setText("");
            amountView.setText("");
            descView.setText("");
        }
    }

    @Override
    public int getContentResId() {
        // The left layout serves both directions; the constraints in bindContentView do the
        // mirroring.
        return R.layout.nim_msg_item_gift_left;
    }

    @Override
    public void inflateContentView() {
        rootLayout = findViewById(R.id.ctl_nim_gift_root);
        textBgLayout = findViewById(R.id.ctl_nim_gift_text_bg);

        giftImage = findViewById(R.id.iv_nim_gift_img);
        nameView = findViewById(R.id.tv_nim_gift_name);
        amountView = findViewById(R.id.tv_nim_gift_amount);
        descView = findViewById(R.id.tv_nim_gift_desc);
        lineView = findViewById(R.id.view_nim_gift_line);
    }

    /**
     * The same wallet background is used for both sides.
     */
    @Override
    public int leftBackground() {
        return R.drawable.nim_msg_wallet_bg;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_msg_wallet_bg;
    }

    @Override
    public void onItemClick() {
        // The popup opens only if the host is a NimP2PMessageActivity, a NimMessageFragment is
        // found under its simple class name, and MyApplication.isOnlineAudit() is false. Otherwise
        // the click does nothing.
        if (context instanceof NimP2PMessageActivity) {
            NimP2PMessageActivity activity = (NimP2PMessageActivity) context;
            FragmentManager fm = activity.getSupportFragmentManager();

            Fragment fragment = fm.findFragmentByTag(NimMessageFragment.class.getSimpleName());

            if (fragment instanceof NimMessageFragment) {
                if (!MyApplication.isOnlineAudit()) {
                    GiftPopupNew popup = new GiftPopupNew(
                            activity,
                            message.getSessionId()
                    );
                    // The fragment receives the gift chosen for this message's session.
                    popup.setGiftSelectListener((NimMessageFragment) fragment);
                    popup.showPopupWindow();
                }
            }
        }
    }
}
