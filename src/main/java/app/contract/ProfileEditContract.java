/*
 * Declares the profile-edit presenter base, built on BasePresenter, and a view whose every
 * callback is a default method. Each result enters at a show* name and is handed down a chain of
 * defaults ending in an empty method, so a view overrides whichever link it wants and the links
 * below are skipped unless it calls on. updateProfile is a second name for loadExtraInfo.
 */
package app.contract;

import app.base.BaseContract;
import app.base.BasePresenter;

import com.elraro.gola.model.EditDetailBean;
import com.elraro.gola.model.UserInfoBean;

import java.util.HashMap;
import java.util.List;

public class ProfileEditContract extends BaseContract {

    public abstract static class Presenter extends BasePresenter {

        public Presenter(BaseContract.BaseView view) {
            super(view);
        }

        public abstract void loadUserInfo();

        public abstract void loadEditDetail();

        public abstract void loadExtraInfo(HashMap<String, String> params);

        public abstract List<String> getKeywords();

        public abstract void setKeywords(List<String> keywords);

        public void updateProfile(HashMap<String, String> params) {
            loadExtraInfo(params);
        }
    }


    /**
     * The edit screens name these callbacks differently; a view overrides one name in each chain.
     */
    public interface View2 extends BaseContract.BaseView {
        default void showUserInfo(UserInfoBean userInfo) {
            onUserInfoLoaded(userInfo);
        }

        /**
         * Example: a view overriding only onUserInfoLoaded gets showUserInfo's data, and
         * onUserInfoResult then runs only if it calls View2.super.onUserInfoLoaded.
         */
        default void onUserInfoLoaded(UserInfoBean userInfo) {
            onUserInfoResult(userInfo);
        }

        default void onUserInfoResult(UserInfoBean userInfo) {
        }

        default void showEditDetail(EditDetailBean editDetail) {
            onDetailLoaded(editDetail);
        }

        default void onDetailLoaded(EditDetailBean editDetail) {
            onEditDetailResult(editDetail);
        }

        default void onEditDetailResult(EditDetailBean editDetail) {
        }

        // The code and message of a profile save
        default void showExtraInfo(int code, String msg) {
            showResult(code, msg);
        }

        default void showResult(int code, String msg) {
            onCodeResult(code, msg);
        }

        /**
         * A save result passes through showExtraInfo, showResult and onCodeResult to onErrorRetry,
         * and no link checks the code, so onErrorRetry receives successes as well.
         */
        default void onCodeResult(int code, String msg) {
            onErrorRetry(code, msg);
        }

        default void onErrorRetry(int code, String msg) {
        }

        default void showMessage(String message) {
            onLoadError(message);
        }

        /**
         * Overloaded with onLoadError(Throwable) below: a String from showMessage lands here, a
         * Throwable from onRequestFailed lands in the other.
         */
        default void onLoadError(String message) {
            onStringResult(message);
        }

        default void onStringResult(String message) {
        }

        /**
         * Overrides BaseView's onRequestFailed so a failure runs down onRequestError and
         * onLoadError(Throwable) to onFailure, whose empty body drops it.
         */
        @Override
        default void onRequestFailed(Throwable throwable) {
            onRequestError(throwable);
        }

        default void onRequestError(Throwable throwable) {
            onLoadError(throwable);
        }

        default void onLoadError(Throwable throwable) {
            onFailure(throwable);
        }

        default void onFailure(Throwable throwable) {
        }
    }
}
