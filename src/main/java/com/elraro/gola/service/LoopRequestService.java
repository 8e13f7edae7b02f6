/*
 * Polls the server for an app update on a background timer and, when an update is allowed and no
 * download is running, shows an update popup over resumed activities. onStartCommand starts or
 * restarts a java.util.Timer whose task first fires after 6 s and then every intervalMillis. On
 * each tick, once MyApplication.initialized is true, checkAppUpdate fetches the update info on the
 * io scheduler and handles it on the main thread. onDestroy cancels the timer, and bound clients
 * get a LocalBinder that hands back this service instance.
 */
package com.elraro.gola.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.elraro.gola.base.app.BaseCustomActivity;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.AppUpdateBean;
import com.elraro.gola.widget.library.http.ResultResponse;
import com.elraro.gola.widget.popup.AppUpdatePop;

import app.api.ApiClient;

import app.util.ApkDownloader;
import app.util.ApkInstaller;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.Timer;
import java.util.TimerTask;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 后台轮询定时获取
 */
public class LoopRequestService extends Service {
    /**
     * Created in onCreate, which the system runs before onBind, so onBind returns a non-null
     * binder.
     */
    public LocalBinder binder;

    public LoopRequestService() {
    }

    /**
     * Only one timer exists at a time: startTimer and stopTimer cancel and drop the previous one
     * before replacing or clearing it.
     */
    public Timer timer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
    }

    //周期检查检查更新，10s周期
    public final long intervalMillis = 10 * 1000;

    /**
     * The old timer is cancelled first because onStartCommand can be called repeatedly; without
     * that, each start would add another thread polling every 10 s. The task skips the network
     * call until MyApplication.initialized is true, so ticks that come before app setup do
     * nothing.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (MyApplication.initialized)
                    checkAppUpdate();
            }
        }, 6000, intervalMillis);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request resets the schedule, so the first check again waits 6000 ms.
        startTimer();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer ends its background thread; otherwise it would keep firing after the
        // service is gone.
        stopTimer();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * The request runs on Schedulers.io() and its result is delivered on the Android main thread,
     * which the popup code in onNext needs. Errors and completion are ignored, so a failed poll
     * simply waits for the next tick.
     */
    private void checkAppUpdate() {
        ApiClient.getInstance().fetchAppUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResultResponse<AppUpdateBean>>() {
                    @Override
                    public void onNext(ResultResponse<AppUpdateBean> bean) {
                        if (ApkInstaller.canUpdate(bean.data)) { //是否可以更新
                            //是否已经在下载了
                            if (ApkDownloader.getInstance().isDownloading()) {
                                return;
                            }
                            // Walks every activity in the app's stack and creates a popup for a
                            // BaseCustomActivity only when it is resumed and
                            // AppUpdatePop.shownPopups is empty at that moment.
                            for (Activity stack : MyApplication.activityStack) {
                                if (stack instanceof BaseCustomActivity) {
                                    if (((BaseCustomActivity) stack).isResumed() && AppUpdatePop.shownPopups.isEmpty()) {
                                        AppUpdatePop pop = new AppUpdatePop(stack);
                                        pop.showUpdate(bean.data);
                                        pop.showPopupWindow();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*回调Binder，可以直接得到Service对象*/
    public class LocalBinder extends Binder {
        /**
         * Returns the enclosing service so a client in the same process can call it directly.
         */
        public LoopRequestService getService() {
            return LoopRequestService.this;
        }
    }
}
