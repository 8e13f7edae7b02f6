package app.mvp.contract;

import com.elraro.gola.model.CheckLockResBean;
import com.elraro.gola.model.HomeDataBean;
import com.elraro.gola.model.NoticeBean;
import com.elraro.gola.model.SemBean;
import com.elraro.gola.model.VideoMatchInfoVo;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import java.util.HashMap;
import java.util.List;

/**
 * The type Home contract.
 */
public interface HomeContract {


    /**
     * The interface View fragmentView.
     */
    interface HomeContractView extends MarkerInterface {

        /**
         *  获取通知数据
         * @param noticeBeans the notice beans
         */
        void showNotices(List<NoticeBean> noticeBeans);

        /**
         * 请求首页数据
         *
         * @param code the code
         * @param msg  the msg
         * @param data the data
         */
        void showHomeData(int code, String msg, HomeDataBean data);


        /**
         * Show home error.
         *
         * @param throwable the throwable
         */
        void showHomeError(Throwable throwable);

        /**
         * Show status object.
         *
         * @param code the code
         * @param data the data
         */
        void showStatus(int code, String data);

        /**
         * Receives the code and data of the record request as they arrive, so a non-success code
         * also lands here and the view must check it. A failed record request is reported through
         * showSaveError instead. Called on the main thread.
         */
        void showRecord(int code, String data);

        /**
         * Show save error.
         *
         * @param throwable the throwable
         */
        void showSaveError(Throwable throwable);

        /**
         * Show lock check.
         *  @param resBean   the res bean
         * @param passwordId the password id
         */
        void showLockCheck(CheckLockResBean resBean, String passwordId);

        /**
         * Show sem.
         *
         * @param semBean the sem info
         */
        void showSem(SemBean semBean);

        /**
         * Show video match.
         */
        void showVideoMatch(VideoMatchInfoVo videoMatchInfoVo);

    }

    /**
     * The interface Presenter fragmentPresenter.
     */
    interface HomeContractPresenter extends ResultCallback {


        /**
         * 请求通知数据
         */
        void loadNotices();
        /**
         * Call request result.
         *
         * @param params the params
         */
        void loadHomeData(HashMap<String, String> params);


        /**
         * Call status result.
         */
        void loadStatus();
        /**
         * Call video match.
         */
        void loadVideoMatch();



        /**
         * Load save data and store it in the preferences.
         */
        void loadSaveData();

        /**
         * Call record.
         */
        @Deprecated
        void loadRecord();

        /**
         * Check lock.
         *
         * @param passwordId the password id
         */
        void checkLock(String passwordId);

        /**
         * Load sem info.
         *
         * @param params the params
         */
        void loadSem(HashMap<String, String> params);
    }
}
