/*
 * Shows a popup with a transparent background that cycles through chat messages (IMMessage) in a
 * ViewFlipper. The constructor sets up the window and then calls initCarousel. initCarousel needs
 * vfPopMessageContent to be bound already, which happens in onCreateContentView through
 * ButterKnife. showMessages and addMessage both pass the current list to FlipperBuilder, which
 * fills the flipper. Opening and closing use a 300 ms vertical slide with a fade, and onDismiss
 * stops the flipping.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elraro.gola.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import app.ui.flipper.FlipperBuilder;
import razerdp.basepopup.BasePopupWindow;

/**
 * 轮播消息弹框
 *
 */
public class CarouselMessagePopup extends BasePopupWindow{
    /**
     * Bound in onCreateContentView. It is null until that has run.
     */
    @BindView(R.id.vf_pop_carousel_message_content)
    public ViewFlipper vfPopMessageContent;
    public Context context;
    /**
     * Holds the same list object the caller passed to showMessages, so addMessage also grows the
     * caller's list.
     */
    public List<IMMessage> messages;
    public IMMessage currentMessage;

    public CarouselMessagePopup(Context context) {
        super(context);
        this.context = context;
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setClipChildren(false);
        // Zero alpha makes the area around the content fully transparent.
        setBackgroundColor(Color.parseColor("#00000000"));
        initCarousel();
    }



    /**
     *
     * @param in  true代表是要进入 false 代表要走出
     */
    private Animation createFlipAnimation(final boolean in){
        // Passing true makes the children share the set's interpolator. The 2000 ms duration set
        // here applies to both the slide and the fade.
        AnimationSet as=new AnimationSet(true);
        as.setDuration(2000);
        TranslateAnimation ta=null;
        AlphaAnimation aa=null;
        //要进入的动画
        if(in){
            // X stays fixed. Y starts 10.8 times the view's own height above its resting place, so
            // a 50 px item enters from 540 px higher up.
            ta=new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,Animation.RELATIVE_TO_PARENT, 0,Animation.RELATIVE_TO_SELF, -10.80f,Animation.RELATIVE_TO_SELF, 0.00f);
            ta.setFillEnabled(false);
            // Fill-after holds the end position once the animation finishes.
            ta.setFillAfter(true);
            ta.setFillBefore(false);
            aa=new AlphaAnimation(0.8f,1.0f);
        }
        //走出的动画
        else{
            // Mirrors the entering slide: the outgoing item moves from its place to 10.8 heights
            // above it.
            ta=new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,Animation.RELATIVE_TO_PARENT, 0,Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, -10.80f);
            ta.setFillEnabled(false);
            ta.setFillAfter(true);
            ta.setFillBefore(false);
            aa=new AlphaAnimation(1.0f,0.8f);
        }
        as.addAnimation(ta);
        as.addAnimation(aa);
        return as;
    }


    private void initCarousel(){
        Log.e("CarouselMessagePopup","初始化轮询");
        // Flips happen every 3500 ms while the transition takes 2000 ms, so each message sits
        // still for about 1500 ms.
        vfPopMessageContent.setFlipInterval(3500);
        // With auto-start on, the flipper begins cycling when it is attached to the window,
        // without an explicit startFlipping call.
        vfPopMessageContent.setAutoStart(true);
        //设置进入的动画
        vfPopMessageContent.setInAnimation(createFlipAnimation(true));
        vfPopMessageContent.setOutAnimation(createFlipAnimation(false));
    }

    /**
     * Replaces the stored list by reference, without copying it, and rebuilds the flipper from it.
     */
    public void showMessages(List<IMMessage> messages){
        this.messages = messages;
        FlipperBuilder.showMessageSwitch(context,vfPopMessageContent,this.messages);
    }


    @Override
    public Animation onCreateDismissAnimation() {
        TranslateAnimation translateAnimation;
        AlphaAnimation alphaAnimation;
        AnimationSet animationSet = new AnimationSet(true);
        // Slides the content up by 40% of its own height while fading from full opacity to 0.8.
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.4f);
        alphaAnimation = new AlphaAnimation(1.0f, 0.8f);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    @Override
    public Animation onCreateShowAnimation() {
        TranslateAnimation translateAnimation;
        AlphaAnimation alphaAnimation;
        AnimationSet animationSet = new AnimationSet(true);
        // The reverse of the dismiss animation: the content drops from 40% of its height above
        // into place and fades in from 0.8.
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -.4f, Animation.RELATIVE_TO_SELF, 0.f);
        alphaAnimation = new AlphaAnimation(0.8f, 1.0f);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops the auto-start cycling so the flipper does not keep flipping after the popup
        // closes.
        vfPopMessageContent.stopFlipping();
        Log.e("CarouselMessagePopup", "CarouselMessagePopup===dismiss");
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_carousel_message_layout);
        // Binding here sets vfPopMessageContent, which initCarousel and the other methods use.
        ButterKnife.bind(this,view);
        return view;
    }



    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        return super.setBackPressEnable(backPressEnable);
    }


    /**
     * If showMessages has not yet supplied a list, the message is not stored, and FlipperBuilder
     * is still called with null.
     */
    public void addMessage(IMMessage message) {
        if (messages != null) {
            messages.add(message);
        }
        FlipperBuilder.showMessageSwitch(context,vfPopMessageContent, messages);
    }
}
