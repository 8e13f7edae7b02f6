/*
 * Shows a pulsing envelope image, a list of roll entries that advances by one entry every five
 * seconds, and the user's withdrawable amount and trial count. initView sizes the status bar
 * spacer, prepares the list, requests the confirmation info and the roll list, starts the pop-in
 * animation and registers the activity as a string-event listener. Tapping the envelope opens a
 * RedEnvelopeDialog whose rob click calls receiveRedPacket; its reply updates the amount and trial
 * count and then flips or dismisses that dialog. A background thread and a main-thread Handler
 * share rollList, index and running to rotate the list. onDestroy unregisters the listener, stops
 * the loop and plays a shrink animation.
 */
package com.elraro.gola.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.model.ConFirmationBean;
import com.elraro.gola.model.RedPacketReceiveBean;
import com.elraro.gola.model.RedPacketRollBean;
import com.elraro.gola.ui.mine.adapter.RedEnvelopeUserAdapter;
import com.elraro.gola.ui.vip.popup.BuyVipPopupWindow;
import com.elraro.gola.widget.library.http.ResultResponse;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.ApiClient;
import app.callbacks.ListenerRegistry;
import app.callbacks.StringEventListener;
import app.player.ui.RedEnvelopeDialog;
import app.platform.util.StatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Added to ListenerRegistry in initView and removed in onDestroy, so it receives string events
 * only while the activity exists.
 */
public class RedEnvelopeActivity extends BaseCustomActivity implements StringEventListener {
    /**
     * Spacer whose height setupTitleBar sets to the status bar height, so the content below starts
     * under the status bar.
     */
    @BindView(R.id.position_view)
    View positionView;
    @BindView(R.id.iv_red_envelope)
    ImageView iv_red_envelope;

    @BindView(R.id.autoPollRecyclerView)
    RecyclerView autoPollRecyclerView;

    @BindView(R.id.tv_red_packet_number)
    TextView tvRedPacketNumber;

    @BindView(R.id.tv_amont)
    TextView tvAmont;

    /**
     * Set to this in initView; the dialog, layout manager, adapter, intent and toasts use it.
     */
    private Context context;

    private boolean redPacketFlag;
    /**
     * Latest amount, from the confirmation reply or a receive reply; it is shown in tvAmont.
     */
    private double amount;
    /**
     * Sent as the "trialFlag" form field by receiveRedPacket. It starts true, so a tap before any
     * reply sends "true"; each reply sets it to whether redPacketLimitNumber is above zero.
     */
    private boolean trialFlag=true;
    private int redPacketLimitNumber;

    /**
     * Full list from the roll reply; the handler reads entries past the first 20 from it.
     */
    private List<RedPacketRollBean.RedPacketRollVo> rollList;
    /**
     * Backing list handed to the adapter; it holds at most the first 20 roll entries.
     */
    private List<RedPacketRollBean.RedPacketRollVo> displayedList;
    private RedEnvelopeUserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelope;
    }

    @Override
    public void initView() {
        setupTitleBar();

        // Must be set before initRecyclerView, whose LinearLayoutManager is built from context.
        this.context=this;

        // Creates displayedList, which the roll reply later fills; it must exist before that reply
        // arrives.
        initRecyclerView();
        loadRedPacketInfo();


        startEnvelopeAnimation();
        loadRollList();

        // Paired with the removal in onDestroy.
        ListenerRegistry.addStringEventListener(this);
    }

    private void setupTitleBar() {
        setHeaderCenterTitle(R.string.my_red);
        setHeaderLeftIcon(R.mipmap.ic_back_left_black,v -> finish());

        StatusBarHelper.setStatusBarMode(this,true);
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        positionView.setLayoutParams(layoutParams);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Each tap builds a new dialog and stores it in the dialog field, so receive replies update
     * only the most recent one.
     */
    @OnClick(R.id.iv_red_envelope)
    public void doRabRedEnvelope(View view){
        dialog = new RedEnvelopeDialog(context);
        dialog.show();
        dialog.setListener(new RedEnvelopeDialog.OnRobClickListener() {
            @Override
            public void onRobClick(View v) {
                receiveRedPacket();
            }
        });
    }

    /**
     * Null until the first envelope tap; receiveRedPacket checks it before flipping or dismissing.
     */
    RedEnvelopeDialog dialog;

    /**
     * Tapping the amount text opens MyRedEnvelopeActivity.
     */
    @OnClick(R.id.tv_amont)
    public void doMyRedEnvelope(View view){
        Intent intent = new Intent(context, MyRedEnvelopeActivity.class);
        startActivity(intent);
    }

    /**
     * 自动轮询
     */
    boolean running=true;
    Thread pollThread;
    /**
     * Advanced by the polling thread before each check and sent to the handler as arg1.
     */
    int index=0;

    /**
     * Created during activity construction on the main thread, so handleMessage runs there, where
     * the adapter may be changed.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            //移除末尾一条，在顶部插入下一条
            adapter.removeItem(19);
            // arg1 carries the index the polling thread had advanced to when it posted, so
            // arg1+19 is the first roll entry not yet shown. For example, at index 1 this inserts
            // entry 20, just after the initial 0..19.
            adapter.addItem(0,rollList.get(message.arg1+19));
            return true;
        }
    });

    /**
     * Built 1 s after a receive reply with code 224.
     */
    BuyVipPopupWindow buyVipPopup;

    /**
     * Grows the envelope from scale 0 to 1.1 around its centre in 300 ms. When that ends, it
     * switches to an endless pulse between 1.0 and 1.1, 750 ms each way, using REVERSE repeat
     * mode.
     */
    private void startEnvelopeAnimation(){
        Animation animation=new ScaleAnimation(0,1.1f,0,1.1f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScaleAnimation loopAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                loopAnimation.setDuration(750);
                loopAnimation.setRepeatMode(Animation.REVERSE);
                loopAnimation.setRepeatCount(Animation.INFINITE);
                iv_red_envelope.setAnimation(loopAnimation);
                iv_red_envelope.startAnimation(iv_red_envelope.getAnimation());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_red_envelope.startAnimation(animation);
    }

    /**
     * Shrinks the envelope from 1.1 to 0 over 300 ms, then cancels whatever animation the view
     * still holds.
     */
    private void hideEnvelopeAnimation(){
        Animation animation=new ScaleAnimation(1.1f,0,1.1f,0, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (iv_red_envelope.getAnimation()!=null){
                    iv_red_envelope.getAnimation().cancel();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_red_envelope.startAnimation(animation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ListenerRegistry.removeStringEventListener(this);

        // The loop ends at its next check of running, so a 5-second sleep already under way
        // finishes first and can still post one message.
        running=false;
        pollThread=null;

        hideEnvelopeAnimation();
    }

    @Override
    public void onStringEvent(String keyWord) {
        TextUtils.equals(keyWord,"VIP");
    }

    /**
     * No adapter is attached here; loadRollList attaches one once the roll list arrives.
     */
    public void initRecyclerView(){
        displayedList=new ArrayList<>();

        LinearLayoutManager layoutManager=new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        autoPollRecyclerView.setLayoutManager(layoutManager);
        autoPollRecyclerView.setNestedScrollingEnabled(false);
        autoPollRecyclerView.setHasFixedSize(true);
        autoPollRecyclerView.setFocusable(false);
        autoPollRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * accountId and sessionId come from SPUtils and are sent only when non-empty. The request runs
     * on the io scheduler and the callbacks run on the main thread.
     */
    public void loadRollList(){
        HashMap<String,String> paramsMap=new HashMap<>();

        String userID = SPUtils.getInstance().getString("key_login_accountId");
        String sessionID = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userID)) {
            paramsMap.put("accountId", userID);
        }
        if (!StringUtils.isEmpty(sessionID)) {
            paramsMap.put("sessionId", sessionID);
        }
        RequestBody body = ApiClient.toFormBody(paramsMap);

        ApiClient.getInstance().fetchRedPacketRoll(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<RedPacketRollBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<RedPacketRollBean> resultResponse) {
                        // Only code 100 with non-null data counts as success; any other reply
                        // shows its msg as a toast.
                        if (resultResponse.code==100&&resultResponse.data!=null){
                            RedPacketRollBean rollBean=resultResponse.data;
                            rollList=rollBean.getRedPacketRollVo();
                            // A null or empty list leaves the list without an adapter and starts
                            // no thread.
                            if (rollList!=null&&rollList.size()>0){
                                // For example, with 35 entries displayedList gets entries 0 to 19,
                                // and the rest are fed in later by the handler.
                                if (rollList.size()>20){
                                    displayedList.addAll(rollList.subList(0,20));
                                }else {
                                    displayedList.addAll(rollList);
                                }

                                adapter = new RedEnvelopeUserAdapter(context,displayedList);
                                autoPollRecyclerView.setAdapter(adapter);

                                // Each pass increments index. While index + 20 is below the list
                                // size, it sleeps 5 s and posts index; otherwise it clears
                                // running. With 25 entries, indexes 1 to 4 post and insert entries
                                // 20 to 23, and index 5 stops the loop.
                                pollThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        while (running) {
                                            try {
                                                index++;
                                                if (index + 20 < rollList.size()) {
                                                    //每隔5秒滚动一条
                                                    Thread.sleep(5000);
                                                    // The message has what 0, arg1 = index and arg2 0;
                                                    // sendMessage queues it to the main-thread handler.
                                                    handler.sendMessage(Message.obtain(null, 0, index, 0));
                                                } else {
                                                    running = false;
                                                }
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                pollThread.start();
                            }
                        }else {
                            showToast(resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the confirmation info and applies the same amount and trial-count display that a
     * receive reply applies.
     */
    public void loadRedPacketInfo(){
        HashMap<String,String> paramsMap=new HashMap<>();
        String userID = SPUtils.getInstance().getString("key_login_accountId");
        String sessionID = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userID)) {
            paramsMap.put("accountId", userID);
        }
        if (!StringUtils.isEmpty(sessionID)) {
            paramsMap.put("sessionId", sessionID);
        }
        RequestBody body = ApiClient.toFormBody(paramsMap);

        ApiClient.getInstance()
                .fetchConfirmation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<ConFirmationBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<ConFirmationBean> resultResponse) {
                        if (resultResponse.code==100&&resultResponse.data!=null){
                            ConFirmationBean confirmation=resultResponse.data;
                            redPacketFlag=confirmation.isRedPacketFlag();
                            amount=confirmation.getAmount();

                            // amount is a double, so a value of 5 shows as "可提现红包：5.0元".
                            tvAmont.setText("可提现红包：" + amount + "元");

                            redPacketLimitNumber=confirmation.getRedPacketLimitNumber();
                            // For example, a limit of 3 shows "试用资格x3" and sets trialFlag true,
                            // while 0 or less hides the text and sets it false.
                            if (redPacketLimitNumber>0){
                                trialFlag=true;
                                tvRedPacketNumber.setVisibility(View.VISIBLE);
                                tvRedPacketNumber.setText("试用资格x" + redPacketLimitNumber);
                            }else {
                                trialFlag=false;
                                tvRedPacketNumber.setVisibility(View.GONE);
                            }
                        }else {
                            showToast(resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Claims a packet for the stored account and session, passing the current trialFlag.
     */
    public void receiveRedPacket(){
        HashMap<String, String> paramsMap = new HashMap<>();
        String userID = SPUtils.getInstance().getString("key_login_accountId");
        String sessionID = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(userID)) {
            paramsMap.put("accountId", userID);
        }
        if (!StringUtils.isEmpty(sessionID)) {
            paramsMap.put("sessionId", sessionID);
        }
        // String concatenation turns the boolean into "true" or "false".
        paramsMap.put("trialFlag",trialFlag+"");

        RequestBody body = ApiClient.toFormBody(paramsMap);

        ApiClient.getInstance()
                .fetchRedPacketReceive(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<RedPacketReceiveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<RedPacketReceiveBean> resultResponse) {
                        // On success it refreshes the amount and trial count, then flips the open
                        // dialog and fills it from the reply.
                        if (resultResponse.code==100&&resultResponse.data!=null){
                            RedPacketReceiveBean receiveBean = resultResponse.data;

                            amount = receiveBean.getAmount();

                            tvAmont.setText("可提现红包：" + amount + "元");

                            redPacketLimitNumber=receiveBean.getRedPacketLimitNumber();
                            if (redPacketLimitNumber > 0) {
                                trialFlag = true;
                                tvRedPacketNumber.setVisibility(View.VISIBLE);
                                tvRedPacketNumber.setText("试用资格x" + redPacketLimitNumber);
                            } else {
                                trialFlag = false;
                                tvRedPacketNumber.setVisibility(View.GONE);
                            }

                            if (dialog!=null){
                                dialog.flip();
                                dialog.updateContent(receiveBean);
                            }
                        }else if (resultResponse.code==224){
                            showToast(resultResponse.msg);

                            if (dialog!=null){
                                dialog.dismiss();
                            }

                            tvAmont.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The activity can close during the 1 s delay, so nothing is
                                    // built once it is destroyed.
                                    if (!isDestroyed()){
                                        String name = getResources().getStringArray(R.array.CoinUseType)[7];
                                        String vipForm = getResources().getStringArray(R.array.VipForm)[16];
                                        buyVipPopup = new BuyVipPopupWindow(RedEnvelopeActivity.this, name, vipForm);
                                    }
                                }
                            },1000);
                        }else {
                            showToast(resultResponse.msg);
                            if (dialog!=null){
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Short toast centred on screen, built with the context set in initView.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
