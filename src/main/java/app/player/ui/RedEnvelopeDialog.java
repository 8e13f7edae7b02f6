/*
 * Shows a red-packet dialog whose container can flip between two faces, positiveFrame and
 * backFrame. A click on robImage starts an endless Y spin and calls the listener, and
 * updateContent fills the faces as a win or a miss. flip builds both FlipAnimation chains on first
 * use: each turns 90 degrees, swaps the visible face in its end callback, then turns the remaining
 * 90. onCreate must run before flip or updateContent, because initView finds the views.
 */
package app.player.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.model.RedPacketReceiveBean;

/**
 * 简述：视频播放红包
 */
public class RedEnvelopeDialog extends Dialog {
    public String label;
    public LinearLayout container;
    public FrameLayout backFrame, positiveFrame;
    public LinearLayout noSnatchLayout, priceLayout;
    public ImageView robImage, contentImage, contentImageTwo;
    public TextView snatchText, priceText, redContentText;
    public FlipAnimation frontAnimation, backAnimation;
    public Context context;
    public View contentView;
    public OnRobClickListener listener;
    /**
     * Spin started by the last rob click, kept so a new click and onStop can cancel it and onStart
     * can restart it.
     */
    private ObjectAnimator robAnimator;
    public int centerX, centerY;
    /**
     * firstDuration reaches FlipAnimation as its depth, a Z offset, not a time; duration is the
     * length in ms of each quarter turn, so one full flip takes 1200 ms.
     */
    public int firstDuration = 700;
    public int duration = 600;
    /**
     * Chooses the next chain: false plays backAnimation, true plays frontAnimation; flip toggles
     * it after starting.
     */
    public boolean flipped = false;

    public RedEnvelopeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public RedEnvelopeDialog(Context context, String redLabel) {
        super(context);
        this.context = context;
        label = redLabel;
    }

    /**
     * Chain used when flipped is false: 360 to 270 accelerating, Z offset growing from 0 to
     * firstDuration. setFillAfter holds the edge-on pose until the second half starts.
     */
    private void initBackAnimation() {
        backAnimation = new FlipAnimation(360, 270,
                centerX, centerY, firstDuration, true);
        backAnimation.setDuration(duration);
        backAnimation.setFillAfter(true);
        backAnimation.setInterpolator(new AccelerateInterpolator());
        backAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Faces swap while the card is edge-on, then a new animation turns 90 to 0 as the
                // Z offset falls back to 0.
                positiveFrame.setVisibility(View.VISIBLE);
                backFrame.setVisibility(View.GONE);

                FlipAnimation rotateAnimation = new FlipAnimation(90, 0,
                        centerX, centerY, firstDuration, false);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                container.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Mirror chain used when flipped is true: 0 to 90, then the faces swap the other way and the
     * card turns 270 to 360.
     */
    private void initFrontAnimation() {
        frontAnimation = new FlipAnimation(0, 90,
                centerX, centerY, firstDuration, true);
        frontAnimation.setDuration(duration);
        frontAnimation.setFillAfter(true);
        frontAnimation.setInterpolator(new AccelerateInterpolator());
        frontAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                positiveFrame.setVisibility(View.GONE);
                backFrame.setVisibility(View.VISIBLE);

                FlipAnimation rotateAnimation = new FlipAnimation(270, 360,
                        centerX, centerY, firstDuration, false);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                container.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void initView() {
        // Every view field is found here, so updateContent and flip rely on onCreate having called
        // this.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_red_envelope, null);
        setContentView(contentView);
        container = contentView.findViewById(R.id.ll_container);
        backFrame = contentView.findViewById(R.id.ll_back);
        positiveFrame = contentView.findViewById(R.id.ll_positive);
        robImage = contentView.findViewById(R.id.iv_rob);
        snatchText = contentView.findViewById(R.id.tv_snatch);
        noSnatchLayout = contentView.findViewById(R.id.ll_no_snatch);
        priceLayout = contentView.findViewById(R.id.ll_price);
        priceText = contentView.findViewById(R.id.tv_price);
        contentImage = contentView.findViewById(R.id.iv_content);
        contentImageTwo = contentView.findViewById(R.id.iv_content_two);
        redContentText = contentView.findViewById(R.id.tv_red_content);
        robImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coin spins only when a listener is set. A repeat count of INFINITE repeats
                // forever, turning 0 to 360 and back to 0 every 3000 ms.
                if (listener != null) {
                    // Any earlier spin is cancelled first, so repeated clicks never leave two
                    // animators turning the coin.
                    if (robAnimator != null) {
                        robAnimator.cancel();
                    }
                    ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotationY",
                            0.0F, 360f, 0.0f);
                    oa.setDuration(3000);
                    oa.setRepeatCount(ValueAnimator.INFINITE);
                    oa.start();
                    // Stored so onStop can cancel it and onStart can start it again.
                    robAnimator = oa;
                    listener.onRobClick(view);
                }
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Window is 80% of screen width and 60% of screen height; on a 1080 x 1920 screen that
        // gives 864 x 1152.
        lp.width = (int) (metrics.widthPixels * 0.8);
        lp.height = (int) (metrics.heightPixels * 0.6);
        window.setAttributes(lp);
    }

    public void updateContent(RedPacketReceiveBean redPacketBean) {
        // True shows the won face: snatch text, amount and first content image; false shows the
        // no-snatch layout and second image. Each branch sets all six views, so nothing from an
        // earlier call is left showing.
        if (redPacketBean.isRedPacketFlag()) {
            snatchText.setVisibility(View.VISIBLE);
            noSnatchLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            // The amount is turned into text by string concatenation and shown as returned.
            priceText.setText(redPacketBean.getRedAmount() + "");
            contentImage.setVisibility(View.VISIBLE);
            contentImageTwo.setVisibility(View.GONE);
            redContentText.setVisibility(View.VISIBLE);
        } else {
            snatchText.setVisibility(View.GONE);
            noSnatchLayout.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
            contentImage.setVisibility(View.GONE);
            contentImageTwo.setVisibility(View.VISIBLE);
            redContentText.setVisibility(View.GONE);
        }
    }

    public void setListener(OnRobClickListener listener) {
        this.listener = listener;
    }

    public void flip() {
        // The pivot is read from the container on each call, but the animations are built only
        // once, so they keep the centre measured on the first flip.
        centerX = container.getWidth() / 2;
        centerY = container.getHeight() / 2;
        if (frontAnimation == null) {
            initFrontAnimation();
            initBackAnimation();
        }
        // A flip is ignored while either first-quarter animation is still running.
        if (frontAnimation.hasStarted() && !frontAnimation.hasEnded())
            return;

        if (backAnimation.hasStarted() && !backAnimation.hasEnded())
            return;

        container.startAnimation(flipped ? frontAnimation : backAnimation);
        flipped = !flipped;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the default window background so only the inflated layout draws.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Requested before initView because window features must be asked for before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the last spin when the dialog shows again; onStop cancels it while hidden.
        if (robAnimator != null) {
            robAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        if (robAnimator != null) {
            robAnimator.cancel();
        }
        super.onStop();
    }

    /**
     * Called on each rob click, right after the spin starts, and only when a listener is set.
     */
    public interface OnRobClickListener {
        void onRobClick(View view);
    }
}
