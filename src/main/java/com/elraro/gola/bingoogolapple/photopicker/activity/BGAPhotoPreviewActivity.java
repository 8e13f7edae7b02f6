/*
 * Shows a swipeable full-screen preview of the photos held in the shared PhotoSelection singleton.
 * When a DynamicBean extra is supplied, it also overlays the poster's avatar, text, badges and
 * like, gift, chat and comment actions. IntentBuilder writes the position, save directory and post
 * into the intent, but writes photo lists into PhotoSelection, so that singleton must be filled
 * before initData reads it. initData uses the views bound in initView, and the page counter lives
 * in toolbar views that exist only after onCreateOptionsMenu. Like requests are tracked in a
 * CompositeDisposable that onDestroy disposes, along with cancelling any pending task and
 * unregistering from EventBus.
 */
package com.elraro.gola.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.bingoogolapple.photopicker.adapter.BGAPhotoPageAdapter;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.ui.home.activity.UserHomeOtherSeeyaActivity;
import com.elraro.gola.ui.vip.popup.GiftPopupNew;
import com.elraro.gola.widget.ExpandableTextView;
import com.elraro.gola.widget.library.http.ExceptionUtils;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.ReportTopicPop;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import app.photopicker.widget.ActionClickListener;
import app.photopicker.util.PhotoSelection;
import app.photopicker.task.CancelableTask;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

import app.api.ApiClient;
import app.chat.P2pChatBuilder;

import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * 图片预览界面
 */
public class BGAPhotoPreviewActivity extends BGAPPToolbarActivity implements CancelableTask.TaskCallback<Void>, OnPhotoTapListener {

    /**
     * Intent extra keys read by initData; the photo list itself travels through PhotoSelection
     * rather than these extras.
     */
    public static final String SAVE_PHOTO_DIR_KEY = "EXTRA_SAVE_PHOTO_DIR";
    public static final String PREVIEW_PHOTOS_KEY = "EXTRA_PREVIEW_PHOTOS";
    public static final String CURRENT_POSITION_KEY = "EXTRA_CURRENT_POSITION";
    public static final String DYNAMIC_KEY = "EXTRA_DYNAMIC";
    public static final String DYNAMIC_POSITION_KEY = "EXTRA_DYNAMIC_POSITION";


    public ViewPager2 photoPager;
    public TextView titleView;
    public TextView numberView;
    public ImageView downloadView;

    /**
     * True when the shared list is null, empty or has exactly one photo; initData then forces the
     * start page to 0.
     */
    public boolean singlePhoto;
    /**
     * First page to show, read from CURRENT_POSITION_KEY; onCreateOptionsMenu passes it to
     * showPageNumber once the counter view exists.
     */
    public int currentPosition;
    /**
     * Cleared by both TaskCallback methods and cancelled in onDestroy only if still set.
     */
    public CancelableTask pendingRequest;
    /**
     * Collects each like request's Disposable so onDestroy can stop callbacks that would otherwise
     * load into zanView after teardown.
     */
    private final CompositeDisposable likeRequests = new CompositeDisposable();
    public BGAPhotoPageAdapter pageAdapter;

    public ConstraintLayout bottomBar;

    public CircleImageView headView;
    public TextView nameView;
    public TextView timeView;
    public TextView btnView;

    public boolean pendingFlag = false;

    public ExpandableTextView contentView;

    public ConstraintLayout chatLayout;

    public ImageView zanView;

     public EditText commentInput;

     public ImageView giftView;

     public ImageView realView;


    public TextView sendView;

    /**
     * Post shown in the bottom bar; null when the intent carried no DYNAMIC_KEY extra, in which
     * case initData hides the bar.
     */
    public DynamicBean dynamicBean;

    public int dynamicPosition;

    public final String storagePermission = "android.permission.WRITE_EXTERNAL_STORAGE";

    public final int permissionRequestCode = 11;

    /**
     * Builds the launch intent; setPhoto and setPhotos write to the PhotoSelection singleton at
     * once instead of the intent, so whichever builder called them last decides what the next
     * preview reads.
     */
    public static class IntentBuilder {
        public Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public Intent build() {
            return intent;
        }

        public IntentBuilder setCurrentPosition(int position) {
            intent.putExtra(CURRENT_POSITION_KEY, position);
            return this;
        }

        /**
         * Wraps the path in a new one-element list, e.g. "a.jpg" becomes ["a.jpg"], which initData
         * treats as singlePhoto and opens at page 0.
         */
        public IntentBuilder setPhoto(String photo){
            ArrayList<String> photoList = new ArrayList<>();
            photoList.add(photo);
            PhotoSelection.getInstance().setPhotos(photoList);
            return this;
        }

        public IntentBuilder setPhotos(ArrayList<String> photos) {
            PhotoSelection.getInstance().setPhotos(photos);

            return this;
        }

        /**
         * File is Serializable, so it is stored as a serializable extra; a null directory is
         * accepted.
         */
        public IntentBuilder setSavePhotoDir(@Nullable File savePhotoDir) {
            intent.putExtra(SAVE_PHOTO_DIR_KEY, savePhotoDir);
            return this;
        }

        /**
         * Stores the post as a serializable extra, which initData casts back, together with the
         * post's position.
         */
        public IntentBuilder setDynamic(DynamicBean bean,int position){
            intent.putExtra(DYNAMIC_KEY, bean);
            intent.putExtra(DYNAMIC_POSITION_KEY,position);
            return this;
        }

        /**
         * Alias forms that only delegate to the setters, so either naming style leaves the intent
         * and PhotoSelection in the same state.
         */
        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            return setPhotos(photos);
        }

        public IntentBuilder previewPhoto(String photo) {
            return setPhoto(photo);
        }

        public IntentBuilder currentPosition(int position) {
            return setCurrentPosition(position);
        }

        public IntentBuilder dynamic(DynamicBean bean, int position) {
            return setDynamic(bean, position);
        }

        public IntentBuilder saveImgDir(@Nullable File savePhotoDir) {
            return setSavePhotoDir(savePhotoDir);
        }
    }

    /**
     * Only binds views; the EventBus registration here pairs with the unregister in onDestroy.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentLayout(R.layout.bga_pp_activity_photo_preview);
        photoPager = findViewById(R.id.hvp_photo_preview_content);
        bottomBar = findViewById(R.id.ct_photo_preview_bottom);
        headView = findViewById(R.id.iv_photo_preview_head);
        nameView = findViewById(R.id.tv_photo_preview_name);
        timeView = findViewById(R.id.tv_photo_preview_time);
        btnView = findViewById(R.id.tv_photo_preview_btn);
        contentView = findViewById(R.id.expand_home_header_pin_friends);
        chatLayout =findViewById(R.id.ct_photo_preview_chat);
        zanView = findViewById(R.id.iv_pnoto_preview_zan);
        commentInput = findViewById(R.id.et_photo_preview);
        giftView = findViewById(R.id.iv_photo_preview_gift);
        realView = findViewById(R.id.iv_photo_preview_real);
        sendView = findViewById(R.id.tv_photo_preview_send);
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the photos from PhotoSelection and the position and post from the intent, then builds
     * the pager adapter, fills the post bar and wires every input listener.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        List<String> photoList = PhotoSelection.getInstance().getPhotos();

        currentPosition = getIntent().getIntExtra(CURRENT_POSITION_KEY, 0);
        dynamicBean = (DynamicBean)getIntent().getSerializableExtra(DYNAMIC_KEY);
        dynamicPosition = getIntent().getIntExtra(DYNAMIC_POSITION_KEY,0);
        // With three photos this is false and the requested position stands; with zero or one it
        // is true and the position is reset to 0.
        singlePhoto = (photoList == null || photoList.isEmpty())?true:photoList.size() == 1;

        if (singlePhoto) {
            currentPosition = 0;
        }
        // With a post, the adapter also gets the author's account id; both forms pass the toolbar,
        // bottom bar and input so pages can act on them.
        if (dynamicBean != null){
            pageAdapter = new BGAPhotoPageAdapter(this, photoList, this,toolbar,bottomBar,commentInput,dynamicBean.getAccountId());
        }else {
            pageAdapter = new BGAPhotoPageAdapter(this, photoList, this, toolbar, bottomBar, commentInput);
        }
        photoPager.setAdapter(pageAdapter);
        // Passing false jumps straight to the page without a scroll animation.
        photoPager.setCurrentItem(currentPosition, false);


        if (dynamicBean != null){
            bottomBar.setVisibility(View.VISIBLE);
            Glide.with(this).load(dynamicBean.getAvatarGif()).into(headView);
            nameView.setText(dynamicBean.getNickName());
            String create = dynamicBean.getShowCreateTime();
            if (!TextUtils.isEmpty(dynamicBean.getPosition())){
                // Joins time and location with a middle dot: time text T and position P display as
                // "T · P"; an empty position shows T alone.
                timeView.setText(create + " \u00b7 " + dynamicBean.getPosition());
            }else {
                timeView.setText(create);
            }
            // Badge depends on the viewer: male viewers see the goddess icon first, otherwise a
            // real-person icon only when the status equals "PASS"; other viewers see a VIP level
            // icon.
            if (MyApplication.isMale()){
                if (dynamicBean.isGoddessFlag()){
                    Glide.with(this).load(R.mipmap.icon_godness_small).into(realView);
                    realView.setVisibility(View.VISIBLE);
                }else {
                    if (!"PASS".equals(dynamicBean.getRealPersonAuthStatus())){
                        realView.setVisibility(View.GONE);
                    }else {
                        realView.setVisibility(View.VISIBLE);
                        Glide.with(this).load(R.mipmap.icon_real_verify_small).into(realView);
                    }
                }
            }else {
                if (!dynamicBean.isVipStatus()){
                    //不是vip
                    realView.setVisibility(View.GONE);
                }else {
                    realView.setVisibility(View.VISIBLE);
                    // A VIP post with an empty level hides the badge again; a level other than lv1
                    // to lv6 leaves it visible without loading a new image.
                    if (TextUtils.isEmpty(dynamicBean.getVipLevel())){
                        realView.setVisibility(View.GONE);
                    }else {
                        String vipLevel = dynamicBean.getVipLevel();
                        //vip等级 ：lv1-lv6
                        switch (vipLevel){
                            case "lv1":
                                Glide.with(this).load(R.mipmap.icon_vip_small_1).into(realView);
                                break;
                            case "lv2":
                                Glide.with(this).load(R.mipmap.icon_vip_small_2).into(realView);
                                break;
                            case "lv3":
                                Glide.with(this).load(R.mipmap.icon_vip_small_3).into(realView);
                                break;
                            case "lv4":
                                Glide.with(this).load(R.mipmap.icon_vip_small_4).into(realView);
                                break;
                            case "lv5":
                                Glide.with(this).load(R.mipmap.icon_vip_small_5).into(realView);
                                break;
                            case "lv6":
                                Glide.with(this).load(R.mipmap.icon_vip_small_6).into(realView);
                                break;
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(dynamicBean.getContent())){
                contentView.setVisibility(View.GONE);
            }else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(dynamicBean.getContent());
            }

            contentView.setOnExpandStateChangeListener((textView, isExpanded) -> {
                SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
                mCollapsedStatus.put(0,isExpanded);
            });
            // The icon reflects the post's liked state at launch; the click handler below only
            // sends a like when the post is not yet liked.
            if (dynamicBean.isUserLiked()){
                Glide.with(this).load(R.mipmap.icon_zan).into(zanView);
            }else {
                Glide.with(this).load(R.mipmap.icon_unzan_white).into(zanView);
            }
            // Opens the gift popup aimed at the post author and carrying the post itself.
            giftView.setOnClickListener(view -> new GiftPopupNew(this, dynamicBean.getAccountId(), true,dynamicBean).showPopupWindow());

        }else {
            bottomBar.setVisibility(View.GONE);
        }

        //给一个赞布局设置点击事件
        zanView.setOnClickListener(view -> {
            if (!dynamicBean.isUserLiked()){
               likePhoto();
            }
        });

        // Any focus change clears the hint and re-checks the send button, because
        // updateSendVisibility also depends on focus.
        commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //设置hint
                commentInput.setHint("");
                updateSendVisibility(commentInput);
            }
        });

        commentInput.addTextChangedListener(new TextWatcher() {
            public int startCount;
            public int endCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Limits the input to the maximum length from the chat kit options by deleting the
            // character before the cursor until the counted length fits or the cursor reaches 0.
            @Override
            public void afterTextChanged(Editable editable) {
                updateSendVisibility(commentInput);
                int i = commentInput.getSelectionEnd();

                //主动修改editText 取消监听
                commentInput.removeTextChangedListener(this);
                // If each character counts as one and the limit is 5, "abcdefg" with the cursor at
                // 7 loses "g" then "f", leaving "abcde" with the cursor at 5.
                while (StringUtil.counterChars(editable.toString()) > NimUIKitImpl.getOptions().maxInputTextLength &&( i > 0)) {
                    i--;
                    editable.delete(i, i + 1);
                }

                //更新光标
                commentInput.setSelection(i);
                //重新添加文本监听
                commentInput.addTextChangedListener(this);
            }
        });
        // Tapping the bar opens the author's home page with type 1.
        bottomBar.setOnClickListener(view -> UserHomeOtherSeeyaActivity.startWithAccountAndType(this,dynamicBean.getAccountId(), 1));

        btnView.setOnClickListener(view -> new P2pChatBuilder(this,dynamicBean.getAccountId()).send());

        // Sends the typed text as a chat message to the author, attached to the post.
        sendView.setOnClickListener(view -> new P2pChatBuilder(this, dynamicBean.getAccountId()).withTopicContent(commentInput.getText().toString(),dynamicBean).send());
    }

    /**
     * Selecting a page updates the "n/total" counter in the toolbar; the scroll callbacks only
     * log.
     */
    @Override
    public void initListener() {
        photoPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("photo","state=="+state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.e("photo","positionOffset=="+positionOffset+"   positionOffsetPixels=="+positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("photo","position=="+position);
                showPageNumber(position);

            }
        });
    }
    /**
     * Sets the counter to "1/total"; like showPageNumber it returns early until the menu views and
     * adapter exist, and leaves the counter unchanged for a single photo.
     */
    private void showTotalCount() {
        if (titleView == null || pageAdapter == null) {
            return;
        }
        List<String> photoList = PhotoSelection.getInstance().getPhotos();
        if (photoList.size() > 1) {
            numberView.setText("1/"+photoList.size());
        }
    }

    /**
     * Turns the 0-based page into 1-based text, e.g. page 2 of 5 photos shows "3/5". Before
     * onCreateOptionsMenu binds titleView it returns early, which is why onCreateOptionsMenu calls
     * it again with currentPosition.
     */
    private void showPageNumber(int pageNumber) {
        if (titleView == null || pageAdapter == null) {
            return;
        }
        List<String> photoList = PhotoSelection.getInstance().getPhotos();
        if (photoList.size() > 1) {
            numberView.setText((pageNumber + 1) + "/" + photoList.size());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bga_pp_menu_photo_preview, menu);

        // Title, counter and icon are inside the menu item's action view, so they exist only after
        // this inflation.
        View actionView = menu.findItem(R.id.item_photo_preview_title).getActionView();
        titleView = actionView.findViewById(R.id.tv_photo_preview_title);
        numberView = actionView.findViewById(R.id.tv_photo_preview_num);
        downloadView = actionView.findViewById(R.id.iv_photo_preview_download);

        // The icon opens a report popup; a report posts the "pingbi" string on EventBus and closes
        // the preview. Without a post, the popup opens with no author or topic id.
        downloadView.setOnClickListener(new ActionClickListener() {
            @Override
            public void onAction(View view) {
                ReportTopicPop pop = new ReportTopicPop(BGAPhotoPreviewActivity.this);
                if (dynamicBean != null){
                    pop.setAuthorId(dynamicBean.getAccountId());
                    pop.setTopicId(""+dynamicBean.getTopicId());
                }
                pop.setListener(new ReportTopicPop.TopicActionListener() {
                    @Override
                    public void onReport(String name, String id) {
                        EventBus.getDefault().post("pingbi");
                        finish();
                    }

                    @Override
                    public void onDelete(String name, String id) {

                    }
                });
                pop.showAtLocation(BGAPhotoPreviewActivity.this.getRootView(), Gravity.BOTTOM,0,0);
            }
        });
        showPageNumber(currentPosition);
        return true;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
    }

    /**
     * Cancels the pending task, disposes the like requests and unregisters from EventBus before
     * the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (pendingRequest != null) {
            pendingRequest.cancelTask();
            pendingRequest = null;
        }
        likeRequests.dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Both task callbacks only drop the reference, so onDestroy does not cancel a task that has
     * already ended.
     */
    @Override
    public void onTaskCancelled() {
        pendingRequest = null;
    }

    @Override
    public void onTaskFinished(Void result) {
        pendingRequest = null;
    }
    /**
     * First child of the window's content frame; it is used as the anchor view for the report
     * popup.
     */
    public View getRootView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Sends a like as a form body holding the stored account and session ids, each left out when
     * empty, plus the topic id. On main-thread delivery, code 100 with true data switches the icon
     * to the liked image, and any other code goes to ExceptionUtils.serviceException.
     */
    private void likePhoto(){
        HashMap<String,String> params = new HashMap<>();
        String accountId = SPUtils.getInstance().getString("key_login_accountId");
        String sessionId = SPUtils.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        params.put("topicId",""+dynamicBean.getTopicId());
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().submitBoolean(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Adding it here lets onDestroy's dispose cancel a request that is still in
                // flight.
                likeRequests.add(disposable);
            }

            @Override
            public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                if (booleanResultResponse.code == 100){
                    if (booleanResultResponse.data){
                        Glide.with(BGAPhotoPreviewActivity.this).load(R.mipmap.icon_zan).into(zanView);
                    }
                }else {
                    ExceptionUtils.serviceException(booleanResultResponse.code,booleanResultResponse.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Send is shown only while the input has focus and some text remains after removeBlanks; for
     * example, input of only spaces keeps it hidden.
     */
    private void updateSendVisibility(EditText editText) {
        if (!TextUtils.isEmpty(StringUtil.removeBlanks(editText.getText().toString())) && editText.hasFocus()) {
            sendView.setVisibility(View.VISIBLE);
        } else {
            sendView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread for each String posted on the default EventBus, including the
     * "pingbi" posted by this activity's report action, and only logs it.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventReceived(String message){
        Log.e("TAG","efw");
    }
}
