package app.notify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elraro.gola.R;
import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.generator.NotificationBean;
import com.elraro.gola.greendaogen.NotificationBeanDao;
import com.elraro.gola.model.GuideChatObjBean;
import com.elraro.gola.model.GuideMsgBean;
import com.elraro.gola.model.NotifyFreeCoinBean;
import com.elraro.gola.model.PushContentBean;
import com.elraro.gola.model.VisitedMsgBean;
import com.elraro.gola.model.VisitedObjBean;
import com.elraro.gola.ui.chats.activity.FlashChatActivity;
import com.elraro.gola.ui.splash.activity.SplashActivity;
import com.elraro.gola.ui.vip.popup.ClubPopupWindowNew;
import com.elraro.gola.widget.popup.ChatGuideDPopup;
import com.elraro.gola.widget.popup.ChatGuideEPopup;
import com.elraro.gola.widget.popup.ChatGuideHPopup;
import com.elraro.gola.widget.popup.ChatGuideJPopup;
import com.elraro.gola.widget.popup.ChatGuideKPopup;
import com.elraro.gola.widget.popup.ChatGuideLPopup;
import com.elraro.gola.widget.popup.FreeCoinGetPopup;
import com.elraro.gola.widget.popup.GreetPopup;
import com.elraro.gola.widget.popup.ReceivePraisePopup;
import com.elraro.gola.widget.popup.VisitedAPopup;
import com.elraro.gola.widget.popup.VisitedEPopup;
import com.elraro.gola.widget.popup.VisitedFPopup;
import com.elraro.gola.widget.popup.VisitedPopup;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import app.notification.db.NotificationDaoSession;
import app.util.ImageLoader;
import app.util.GsonHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NotifyHandler implements MixPushMessageHandler {

    /**
     * This is the number of newest-ordered rows kept by the load methods. Rows beyond it are
     * removed from storage on load.
     */
    public static final int MAX_BATCH_SIZE = 500;

    public static void showVisitedAPopup(CustomNotification customNotification) {
        // The parsed bean must carry a visited message with at least one card, since get(0) is
        // taken without a check.
        final VisitedObjBean visitedObjBean = GsonHelper.getInstance().fromJson(customNotification.getContent(), VisitedObjBean.class);
        if (visitedObjBean == null) return;
        Activity currentActivity = MyApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        final VisitedMsgBean bean = visitedObjBean.getVisitedMsgBean();
        if (null != MyApplication.getInstance().getCurrentActivity()) {
            final VisitedAPopup popup = new VisitedAPopup(MyApplication.getInstance().getCurrentActivity(), bean);
            // The popup is built first but shown only from the callback that receives the loaded
            // Drawable. If that callback never runs, nothing is shown. The drawable itself is not
            // used.
            ImageLoader.with(currentActivity).load(bean.getCards().get(0).getAvatarGif()).apply(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // This check stops a second show if the callback runs again for the same
                    // popup.
                    if (!popup.isShowing()) {
                        popup.showPopupWindow();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    public static void showVisitedEPopup(CustomNotification customNotification) {
        // Unlike the A and F variants, this shows at once without waiting for an image.
        final VisitedObjBean visitedObjBean = GsonHelper.getInstance().fromJson(customNotification.getContent(), VisitedObjBean.class);
        if (visitedObjBean == null) return;
        final VisitedMsgBean bean = visitedObjBean.getVisitedMsgBean();
        if (null != MyApplication.getInstance().getCurrentActivity()) {
            VisitedEPopup popup = new VisitedEPopup(MyApplication.getInstance().getCurrentActivity(), bean);
            if (!popup.isShowing()) popup.showPopupWindow();
        }
    }

    public static void showVisitedFPopup(CustomNotification customNotification) {
        final VisitedObjBean visitedObjBean = GsonHelper.getInstance().fromJson(customNotification.getContent(), VisitedObjBean.class);
        if (visitedObjBean == null) return;
        Activity currentActivity = MyApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        final VisitedMsgBean bean = visitedObjBean.getVisitedMsgBean();
        if (null != MyApplication.getInstance().getCurrentActivity()) {
            final VisitedFPopup popup = new VisitedFPopup(MyApplication.getInstance().getCurrentActivity(), bean);
            // Shows only after the other user's avatar has loaded, with the same rules as
            // showVisitedAPopup.
            ImageLoader.with(currentActivity).load(bean.getOtherAvatarGif()).apply(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!popup.isShowing()) {
                        popup.showPopupWindow();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * 延迟 3s 打开闪聊页面
     */
    public static void openFlashChatDelayed() {
        // The work sits in onComplete because the timer emits once and then completes after 3
        // seconds. onError is empty, so a failure of the chain is dropped silently.
        Observable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<Long>() {
            @Override
            public void onNext(@NonNull Long aLong) {

            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
                // The stack is walked from the last index down, so the most recently added resumed
                // BaseCustomActivity wins. The break limits this to one call. If none is resumed
                // when the timer fires, nothing opens.
                int size = MyApplication.activityStack.size();
                for (int i = size - 1; i >= 0; i--) {
                    Activity activity = MyApplication.activityStack.get(i);
                    if (activity != null && activity instanceof BaseCustomActivity) {
                        if (((BaseCustomActivity)activity).isResumed()) {
                            FlashChatActivity.requestVideoTalk(activity);
                            break;
                        }
                    }
                }
            }
        });
    }

    public static NotificationBean toNotificationBean(CustomNotification customNotification) {
        // A null input gives null. Anti-spam and config fields are copied only when present and
        // otherwise keep the bean's defaults.
        if (customNotification == null) return null;
        NotificationBean notificationBean = new NotificationBean();
        notificationBean.setApnsText(customNotification.getApnsText());
        notificationBean.setContent(customNotification.getContent());
        notificationBean.setFromAccount(customNotification.getFromAccount());
        notificationBean.setSendToOnlineUserOnly(customNotification.isSendToOnlineUserOnly());
        notificationBean.setSessionId(customNotification.getSessionId());
        // getSessionType() must be non-null here, as its value is read without a check.
        notificationBean.setSessionTypeValue(customNotification.getSessionType().getValue());
        notificationBean.setTime(customNotification.getTime());
        NIMAntiSpamOption nimAntiSpamOption = customNotification.getNIMAntiSpamOption();
        if (nimAntiSpamOption != null) {
            notificationBean.setAntiSpamEnable(nimAntiSpamOption.enable);
            notificationBean.setAntiSpamConfigId(nimAntiSpamOption.antiSpamConfigId);
            notificationBean.setAntiSpamContent(nimAntiSpamOption.content);
        }
        CustomNotificationConfig customNotificationConfig = customNotification.getConfig();
        if (customNotificationConfig != null) {
            notificationBean.setEnablePushNick(customNotificationConfig.enablePush);
            notificationBean.setEnablePushNick(customNotificationConfig.enablePushNick);
            notificationBean.setEnableUnreadCount(customNotificationConfig.enableUnreadCount);
        }
        String accountId = MyApplication.getAccountId();
        // The owning account is set only when an account id is known. Otherwise the row is stored
        // without one and later fails every current-user match.
        if (!TextUtils.isEmpty(accountId)) {
            notificationBean.setUserAccount(accountId);
        }
        return notificationBean;
    }

    public static boolean saveNotification(NotificationBean bean) {
        // Returns false and stores nothing on a null bean, unparsable content or a missing
        // database.
        if (bean == null) return false;
        PushContentBean contentBean = GsonHelper.getInstance().fromJson(bean.getContent(), PushContentBean.class);
        if (contentBean == null) return false;
        boolean isNeedSave = contentBean.isSaveFlag();
        MyApplication instance = MyApplication.getInstance();
        String[] typeEnum = instance.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
        NotificationDaoSession daoSession;
        // Types at indices 1, 2, 30 and 31 are always stored, index 0 only when its saveFlag is
        // set, and every other type returns false unsaved. The string array must hold at least 32
        // entries, and getType() must be non-null.
        if (contentBean.getType().equals(typeEnum[2]) || contentBean.getType().equals(typeEnum[1]) || contentBean.getType().equals(typeEnum[30]) || contentBean.getType().equals(typeEnum[31])) {
            daoSession = instance.getDatabase();
            if (daoSession == null) return false;
        } else if (contentBean.getType().equals(typeEnum[0])) {
            if (isNeedSave) {
                daoSession = instance.getDatabase();
                if (daoSession == null) return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
        daoSession.getNotificationBeanDao().insert(bean);
        return true;
    }

    public static void markNotificationsRead(int type) {
        NotificationDaoSession daoSession = MyApplication.getInstance().getDatabase();
        if (daoSession == null) return;
        Observable.just(daoSession.getNotificationBeanDao()).map(notificationBeanDao -> {
            List<NotificationBean> mNotificationBeans = notificationBeanDao.queryBuilder().list();
            if (mNotificationBeans != null && !mNotificationBeans.isEmpty()) {
                for (NotificationBean entity : mNotificationBeans) {
                    boolean inCurrentUser = TextUtils.equals(entity.getUserAccount(), MyApplication.getAccountId());
                    PushContentBean pushContentBean;
                    String content = entity.getContent();
                    pushContentBean = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                    String[] typeArray = MyApplication.getInstance().getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                    // A type of 0 marks every unread current-user row except types 1, 2 and 30.
                    // Any other value marks only those three types. Index 31 is saved as a system
                    // type but falls in the type 0 group here.
                    if (type == 0) {
                        if (TextUtils.equals(typeArray[1], pushContentBean.getType()) || TextUtils.equals(typeArray[2], pushContentBean.getType()) || TextUtils.equals(typeArray[30], pushContentBean.getType())) {
                            continue;
                        }
                        if (entity.isMarkRead()) continue;
                        if (!inCurrentUser) continue;
                        entity.setIsMarkRead(true);
                    } else {
                        if (!TextUtils.equals(typeArray[1], pushContentBean.getType()) && !TextUtils.equals(typeArray[2], pushContentBean.getType()) && !TextUtils.equals(typeArray[30], pushContentBean.getType())) {
                            continue;
                        }
                        if (entity.isMarkRead()) continue;
                        if (!inCurrentUser) continue;
                        entity.setIsMarkRead(true);
                    }
                    // Rows skipped by a continue are not written, so already-read rows and other
                    // accounts' rows stay untouched.
                    notificationBeanDao.update(entity);
                }
            }
            // The Boolean result is discarded. The chain exists only to run the loop when
            // subscribed.
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public static void loadNotifications(DefaultObserver<List<NotificationBean>> resultObserver) {
        final NotificationDaoSession daoSession = MyApplication.getInstance().getDatabase();
        // With no database, the observer is never subscribed and receives no callback at all.
        if (daoSession == null) return;
        Observable.just(daoSession.getNotificationBeanDao()).map(notificationBeanDao -> {
            // Rows are ordered by the Time property before the cap is applied, so the order
            // decides which rows survive.
            List<NotificationBean> mNotificationBeans = notificationBeanDao.queryBuilder().orderDesc(NotificationBeanDao.Properties.Time).list();
            List<NotificationBean> mList = new ArrayList<>();
            if (mNotificationBeans != null && !mNotificationBeans.isEmpty()) {
                int totalFullSize = mNotificationBeans.size();
                // entries past this index are deleted below
                int currentFullIndex;
                if (totalFullSize > MAX_BATCH_SIZE) {
                    currentFullIndex = MAX_BATCH_SIZE - 1;
                } else {
                    currentFullIndex = totalFullSize;
                }
                List<NotificationBean> waitDeleteBeans = new ArrayList<>();
                for (int i = 0; i < totalFullSize; i++) {
                    NotificationBean entity = mNotificationBeans.get(i);
                    // With more than MAX_BATCH_SIZE rows the cut-off is 499, so indices 0..499
                    // stay and exactly 500 rows survive. For example, 620 rows keep 500 and put
                    // 120 into waitDeleteBeans. With 500 rows or fewer the cut-off equals the
                    // size, so nothing is collected.
                    if (i > currentFullIndex) {
                        waitDeleteBeans.add(entity);
                        continue;
                    }
                    String content = entity.getContent();
                    PushContentBean pushContentBean = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                    entity.setPushContentBean(pushContentBean);
                    // Rows of other accounts still count toward the 500-row window and can be
                    // collected for deletion, but they are never returned or written here.
                    if (TextUtils.equals(entity.getUserAccount(), MyApplication.getAccountId())) {
                        notificationBeanDao.update(entity);
                        String contentType = pushContentBean.getType();
                        if (!contentType.equals("VISITED") && !contentType.equals("LIKED")) {
                            mList.add(entity);
                        }
                    }
                }
                for (int c = 0; c < mList.size(); c++) {
                    NotificationBean entity = mList.get(c);
                    String content = entity.getContent();
                    PushContentBean pushContentBean = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                    // This read flag lives inside the serialized content, separate from the row's
                    // isMarkRead field. The content is parsed again and re-serialized because only
                    // the JSON string is stored.
                    pushContentBean.setRead(true);
                    String nContent = GsonHelper.getInstance().toJson(pushContentBean);
                    entity.setContent(nContent);
                    notificationBeanDao.update(entity);
                }
                // All collected rows are handed over in a single call. Nothing is passed when the
                // window covers every row.
                if (!waitDeleteBeans.isEmpty() && waitDeleteBeans.size() > 0) {
                    notificationBeanDao.deleteInTx(waitDeleteBeans);
                }
            }
            return mList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver);
    }

    public static void loadNotificationsMarkRead(DefaultObserver<List<NotificationBean>> resultObserver, int position) {
        final NotificationDaoSession daoSession = MyApplication.getInstance().getDatabase();
        if (daoSession == null) {
            return;
        }
        Observable.just(daoSession.getNotificationBeanDao()).map(notificationBeanDao -> {
            List<NotificationBean> mNotificationBeans = notificationBeanDao.queryBuilder().orderDesc(NotificationBeanDao.Properties.Time).list();
            List<NotificationBean> mList = new ArrayList<>();
            if (mNotificationBeans != null && !mNotificationBeans.isEmpty()) {
                int totalFullSize = mNotificationBeans.size();
                int currentFullIndex;
                if (totalFullSize > MAX_BATCH_SIZE) {
                    currentFullIndex = MAX_BATCH_SIZE - 1;
                } else {
                    currentFullIndex = totalFullSize;
                }
                List<NotificationBean> waitDeleteBeans = new ArrayList<>();
                for (int i = 0; i < totalFullSize; i++) {
                    NotificationBean entity = mNotificationBeans.get(i);
                    if (i > currentFullIndex) {
                        waitDeleteBeans.add(entity);
                        continue;
                    }
                    String content = entity.getContent();
                    PushContentBean pushContentBean = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                    entity.setPushContentBean(pushContentBean);
                    if (TextUtils.equals(entity.getUserAccount(), MyApplication.getAccountId())) {
                        // Every current-user row in the window is written back here whether or not
                        // it is returned.
                        notificationBeanDao.update(entity);
                        String contentType = pushContentBean.getType();
                        if (!contentType.equals("VISITED") && !contentType.equals("LIKED")) {
                            mList.add(entity);
                        }
                    }
                }
                for (int c = 0; c < mList.size(); c++) {
                    // position indexes the filtered list mList, not the raw rows. An out-of-range
                    // position updates nothing, and the list is still returned.
                    if (c == position) {
                        NotificationBean entity = mList.get(c);
                        String content = entity.getContent();
                        PushContentBean pushContentBean = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                        pushContentBean.setRead(true);
                        String nContent = GsonHelper.getInstance().toJson(pushContentBean);
                        entity.setContent(nContent);
                        notificationBeanDao.update(entity);
                    }
                }

                if (!waitDeleteBeans.isEmpty() && waitDeleteBeans.size() > 0) {
                    notificationBeanDao.deleteInTx(waitDeleteBeans);
                }
            }
            return mList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver);
    }

    // A tapped vendor push opens the app at the splash screen with the push parameters as extras
    // (gotoUrl among them), which routes on from there.
    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        return false;
    }

    public static void querySeeMeUnreadCount(DefaultObserver<Integer> resultObserver) {
        countUnreadOther(resultObserver);
    }

    public static void querySystemUnreadCount(DefaultObserver<Integer> resultObserver) {
        countUnreadSystem(resultObserver);
    }

    public static void countUnreadOther(DefaultObserver<Integer> resultObserver) {
        NotificationDaoSession daoSession = MyApplication.getInstance().getDatabase();
        if (daoSession == null) return;
        // The cast to List<NotificationBean> below relies on this single list emission.
        Observable.just(daoSession.getNotificationBeanDao()).flatMap(dao -> {
            List<NotificationBean> beanQueryResult = dao.queryBuilder().list();
            final List<List<NotificationBean>> lists = new ArrayList<>();
            lists.add(beanQueryResult);
            // The whole query result is wrapped in a one-element array, so the map below receives
            // it as a single List.
            return Observable.fromArray(lists.toArray(new List[0]));
        }).map(beans -> {
            int count = 0;
            if (beans != null && !beans.isEmpty()) {
                String[] typeEnumArray = MyApplication.getInstance().getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                for (NotificationBean bean : (List<NotificationBean>) beans) {
                    boolean inCurrentUser = TextUtils.equals(bean.getUserAccount(), MyApplication.getAccountId());
                    PushContentBean pushContentBean;
                    String content = bean.getContent();
                    pushContentBean = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                    // This is the complement of countUnreadSystem over the same three type indices
                    // 1, 2 and 30, so the two counts split the unread rows between them. These
                    // indices must stay in step with markNotificationsRead.
                    if (TextUtils.equals(typeEnumArray[1], pushContentBean.getType()) || TextUtils.equals(typeEnumArray[2], pushContentBean.getType()) || TextUtils.equals(typeEnumArray[30], pushContentBean.getType())) {
                        continue;
                    }
                    if (bean.isMarkRead()) continue;
                    if (!inCurrentUser) continue;
                    count++;
                }
                return count;
            }
            return count;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver);
    }

    /**
     * filter by content type
     *
     * @param resultObserver observer
     */
    public static void loadNotificationsByType(DefaultObserver<List<NotificationBean>> resultObserver, boolean allNotification, String typeStr) {
        final NotificationDaoSession daoSession = MyApplication.getInstance().getDatabase();
        if (daoSession == null) {
            return;
        }
        Observable.just(daoSession.getNotificationBeanDao()).map(notificationBeanDao -> {
            List<NotificationBean> mNotificationBeans = notificationBeanDao.queryBuilder().orderDesc(NotificationBeanDao.Properties.Time).list();
            List<NotificationBean> mList = new ArrayList<>();
            if (mNotificationBeans != null && !mNotificationBeans.isEmpty()) {
                int totalFullSize = mNotificationBeans.size();
                int currentFullIndex;
                // The 500-row cap applies only when allNotification is true. Filtered loads never
                // collect rows for deletion.
                if (totalFullSize > MAX_BATCH_SIZE && allNotification) {
                    currentFullIndex = MAX_BATCH_SIZE - 1;
                } else {
                    currentFullIndex = totalFullSize;
                }
                List<NotificationBean> waitDeleteBeans = new ArrayList<>();
                for (int i = 0; i < totalFullSize; i++) {
                    NotificationBean entity = mNotificationBeans.get(i);
                    if (i > currentFullIndex) {
                        waitDeleteBeans.add(entity);
                        continue;
                    }
                    String content = entity.getContent();
                    PushContentBean pushContentBean = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                    entity.setPushContentBean(pushContentBean);
                    if (TextUtils.equals(entity.getUserAccount(), MyApplication.getAccountId())) {
                        // Every current-user row in the window is flagged isMarkRead before type
                        // filtering. Rows that the filter below leaves out are marked read too.
                        if (!entity.isMarkRead()) {
                            entity.setIsMarkRead(true);
                            notificationBeanDao.update(entity);
                        }
                        int type;
                        // typeStr must be non-null, since a switch on a null String throws.
                        // Unknown values map to -1, which returns every current-user row
                        // unfiltered.
                        switch (typeStr) {
                            case "PRODUCT":
                                type = 1;
                                break;
                            case "ACTIVITY":
                                type = 2;
                                break;
                            case "INTERACTION":
                                type = 3;
                                break;
                            case "VISITED":
                                type = 4;
                                break;
                            case "LIKED":
                                type = 5;
                                break;
                            case "ALL":
                                type = 0;
                                break;
                            default:
                                type = -1;
                        }

                        switch (type) {
                            case 0:
                                String contentType = pushContentBean.getType();
                                // ALL also drops TOPIC_LIKED, which loadNotifications and
                                // loadNotificationsMarkRead do not exclude.
                                if (!contentType.equals("VISITED") && !contentType.equals("LIKED") && !contentType.equals("TOPIC_LIKED")) {
                                    mList.add(entity);
                                }
                                break;
                            case 1:
                                if (pushContentBean.getType().equals("PRODUCT")) {
                                    mList.add(entity);
                                }
                                break;
                            case 2:
                                if (pushContentBean.getType().equals("ACTIVITY")) {
                                    mList.add(entity);
                                }
                                break;
                            case 3:
                                if (pushContentBean.getType().equals("INTERACTION")) {
                                    mList.add(entity);
                                }
                                break;
                            case 4:
                            // VISITED and LIKED share one branch, so either tag returns both kinds
                            // of entry.
                            case 5:
                                if (pushContentBean.getType().equals("VISITED") || pushContentBean.getType().equals("LIKED")) {
                                    mList.add(entity);
                                }
                                break;
                            default:
                                mList.add(entity);
                        }
                    }
                }
                if (!waitDeleteBeans.isEmpty() && waitDeleteBeans.size() > 0) {
                    notificationBeanDao.deleteInTx(waitDeleteBeans);
                }
            }
            return mList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver);
    }

    /**
     * Count UnRead System Notification
     */
    public static void countUnreadSystem(DefaultObserver<Integer> resultObserver) {
        NotificationDaoSession daoSession = MyApplication.getInstance().getDatabase();
        if (daoSession == null) return;
        Observable.just(daoSession.getNotificationBeanDao()).flatMap(dao -> {
            List<NotificationBean> beanQueryResult = dao.queryBuilder().list();
            final List<List<NotificationBean>> lists = new ArrayList<>();
            lists.add(beanQueryResult);
            return Observable.fromArray(lists.toArray(new List[0]));
        }).map(beans -> {
            int count = 0;
            if (beans != null && !beans.isEmpty()) {
                String[] typeEnumArray = MyApplication.getInstance().getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                for (NotificationBean bean : (List<NotificationBean>) beans) {
                    boolean inCurrentUser = TextUtils.equals(bean.getUserAccount(), MyApplication.getAccountId());
                    PushContentBean pushContentBean;
                    String content = bean.getContent();
                    pushContentBean = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                    // Because && binds tighter than ||, a row is skipped when it is not one of
                    // types 1, 2 or 30, or is already read, or belongs to another account. Only
                    // unread system rows of the current user are counted.
                    if (!TextUtils.equals(typeEnumArray[1], pushContentBean.getType()) && !TextUtils.equals(typeEnumArray[2], pushContentBean.getType()) && !TextUtils.equals(typeEnumArray[30], pushContentBean.getType()) || bean.isMarkRead() || !inCurrentUser) {
                        continue;
                    }
                    count++;
                }
                return count;
            }
            return count;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultObserver);
    }

    public static void showClubPopup() {
        // Unlike openFlashChatDelayed, this walks the stack from index 0 upward, so the first
        // resumed activity from the bottom is used.
        for (Activity activity : MyApplication.activityStack) {
            if (activity != null && activity instanceof BaseCustomActivity) {
                if (((BaseCustomActivity)activity).isResumed()) {
                    if (!ClubPopupWindowNew.hasClubPopup()) {
                        new ClubPopupWindowNew(activity).showPopupWindow();
                    }
                    // The loop breaks at the first resumed activity even when a club popup already
                    // exists, so at most one is ever created per call.
                    break;
                }
            }
        }
    }

    /**
     * A null bean or no current activity means nothing is shown. There is no image wait and no
     * isShowing check.
     */
    public static void showFreeCoinPopup(NotifyFreeCoinBean bean) {
        if (bean == null) return;
        final Activity currentActivity = MyApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        FreeCoinGetPopup popup = new FreeCoinGetPopup(currentActivity, bean);
        popup.showPopupWindow();
    }

    public static void showGreetPopup(GuideChatObjBean guideChatObjBean) {
        if (guideChatObjBean == null) return;
        final Activity currentActivity = MyApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        int guideType = guideChatObjBean.getGuideTypeInt();
        // Guide types 1 and 2 wait for the avatar to load. If those types have no avatar, no popup
        // is shown at all.
        if (guideType == 1 || guideType == 2) {
            final GuideMsgBean subBean = guideChatObjBean.getGuideMsg();
            if (subBean != null && !TextUtils.isEmpty(subBean.getAvatarGif())) {
                ImageLoader.with(currentActivity).load(subBean.getAvatarGif()).apply(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The current activity is read again here because it may have changed
                        // while the image loaded.
                        if (null != MyApplication.getInstance().getCurrentActivity()) {
                            GreetPopup popup = new GreetPopup(MyApplication.getInstance().getCurrentActivity(), guideChatObjBean);
                            popup.showPopupWindow();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        } else {
            // All other guide types show immediately on the activity captured above.
            GreetPopup popup = new GreetPopup(currentActivity, guideChatObjBean);
            popup.showPopupWindow();
        }
    }

    public static void showChatGuideDPopup(CustomNotification customNotification) {
        final GuideChatObjBean guideChatObjBean = GsonHelper.getInstance().fromJson(customNotification.getContent(), GuideChatObjBean.class);
        if (guideChatObjBean == null) return;
        Activity currentActivity = MyApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        final GuideMsgBean subBean = guideChatObjBean.getGuideMsg();
        if (null != MyApplication.getInstance().getCurrentActivity()) {
            final ChatGuideDPopup popup = new ChatGuideDPopup(MyApplication.getInstance().getCurrentActivity(), subBean);
            // The guide message must be non-null and contain at least one user, since get(0) is
            // taken without a check.
            ImageLoader.with(currentActivity).load(subBean.getUsers().get(0).getAvatarGif()).apply(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!popup.isShowing()) {
                        popup.showPopupWindow();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        }
    }

    public static void showChatGuideEPopup(CustomNotification customNotification) {
        final GuideChatObjBean guideChatObjBean = GsonHelper.getInstance().fromJson(customNotification.getContent(), GuideChatObjBean.class);
        if (guideChatObjBean == null) return;
        Activity currentActivity = MyApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        final GuideMsgBean subBean = guideChatObjBean.getGuideMsg();
        if (null != MyApplication.getInstance().getCurrentActivity()) {
            final ChatGuideEPopup popup = new ChatGuideEPopup(MyApplication.getInstance().getCurrentActivity(), subBean);
            // Shows only after the guide's avatar loads, and shows once.
            ImageLoader.with(currentActivity).load(subBean.getAvatarGif()).apply(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!popup.isShowing()) {
                        popup.showPopupWindow();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        }
    }

    /**
     * This shows at once with no image wait. Because the popup is newly created, the isShowing
     * check always passes on the first show.
     */
    public static void showReceivePraisePopup(CustomNotification customNotification) {
        final GuideChatObjBean guideChatObjBean = GsonHelper.getInstance().fromJson(customNotification.getContent(), GuideChatObjBean.class);
        if (guideChatObjBean == null) return;
        Activity currentActivity = MyApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        final GuideMsgBean subBean = guideChatObjBean.getGuideMsg();
        if (null != MyApplication.getInstance().getCurrentActivity()) {
            final ReceivePraisePopup popup = new ReceivePraisePopup(MyApplication.getInstance().getCurrentActivity(), subBean);
            if (!popup.isShowing()) {
                popup.showPopupWindow();
            }
        }
    }

    public static void showChatGuideHPopup(CustomNotification customNotification) {
        final GuideChatObjBean guideChatObjBean = GsonHelper.getInstance().fromJson(customNotification.getContent(), GuideChatObjBean.class);
        if (guideChatObjBean == null) return;
        Activity currentActivity = MyApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        final GuideMsgBean subBean = guideChatObjBean.getGuideMsg();
        if (null != MyApplication.getInstance().getCurrentActivity()) {
            final ChatGuideHPopup popup = new ChatGuideHPopup(MyApplication.getInstance().getCurrentActivity(), subBean);
            // This variant waits for the user's own avatar (getMyAvatarGif), not the guide avatar
            // used by E, J, K and L.
            ImageLoader.with(currentActivity).load(subBean.getMyAvatarGif()).apply(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!popup.isShowing()) {
                        popup.showPopupWindow();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    public static void showChatGuideJPopup(CustomNotification customNotification) {
        final GuideChatObjBean guideChatObjBean = GsonHelper.getInstance().fromJson(customNotification.getContent(), GuideChatObjBean.class);
        if (guideChatObjBean == null) return;
        Activity currentActivity = MyApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        final GuideMsgBean subBean = guideChatObjBean.getGuideMsg();
        if (null != MyApplication.getInstance().getCurrentActivity()) {
            final ChatGuideJPopup popup = new ChatGuideJPopup(MyApplication.getInstance().getCurrentActivity(), subBean);
            // Shows after the guide avatar loads, and guards against a double show.
            ImageLoader.with(currentActivity).load(subBean.getAvatarGif()).apply(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!popup.isShowing()) {
                        popup.showPopupWindow();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        }
    }

    public static void showChatGuideKPopup(CustomNotification customNotification) {
        final GuideChatObjBean guideChatObjBean = GsonHelper.getInstance().fromJson(customNotification.getContent(), GuideChatObjBean.class);
        if (guideChatObjBean == null) return;
        Activity currentActivity = MyApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        final GuideMsgBean subBean = guideChatObjBean.getGuideMsg();
        if (null != MyApplication.getInstance().getCurrentActivity()) {
            final ChatGuideKPopup chatGuideK = new ChatGuideKPopup(MyApplication.getInstance().getCurrentActivity(), subBean);
            // Shows after the guide avatar loads, and guards against a double show.
            ImageLoader.with(currentActivity).load(subBean.getAvatarGif()).apply(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!chatGuideK.isShowing()) {
                        chatGuideK.showPopupWindow();
                    }

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        }
    }

    public static void showChatGuideLPopup(CustomNotification customNotification) {
        final GuideChatObjBean guideChatObjBean = GsonHelper.getInstance().fromJson(customNotification.getContent(), GuideChatObjBean.class);
        if (guideChatObjBean == null) return;
        Activity currentActivity = MyApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        final GuideMsgBean subBean = guideChatObjBean.getGuideMsg();
        if (null != MyApplication.getInstance().getCurrentActivity()) {
            final ChatGuideLPopup chatGuideLPopup = new ChatGuideLPopup(MyApplication.getInstance().getCurrentActivity(), subBean);
            // Shows after the guide avatar loads, and guards against a double show.
            ImageLoader.with(currentActivity).load(subBean.getAvatarGif()).apply(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!chatGuideLPopup.isShowing()) {
                        chatGuideLPopup.showPopupWindow();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });


        }
    }

    public static void showVisitedPopup(CustomNotification customNotification, String tag) {
        final VisitedObjBean visitedObjBean = GsonHelper.getInstance().fromJson(customNotification.getContent(), VisitedObjBean.class);
        if (visitedObjBean == null) {
            return;
        }

        Activity currentActivity = MyApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) return;
        final VisitedMsgBean bean = visitedObjBean.getVisitedMsgBean();

        if (null != MyApplication.getInstance().getCurrentActivity()) {
            // tag is passed to the popup unchanged. Display still waits for the visitor's avatar
            // to load.
            final VisitedPopup visitedPopup = new VisitedPopup(MyApplication.getInstance().getCurrentActivity(), bean, tag);
            ImageLoader.with(currentActivity).load(bean.getAvatarGif()).apply(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!visitedPopup.isShowing()) {
                        visitedPopup.showPopupWindow();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });

        }
    }

}
