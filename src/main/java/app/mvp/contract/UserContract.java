package app.mvp.contract;

import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.model.OtherUserBean;
import com.elraro.gola.model.UserInfoBean;

import app.contract.GiftContract;

import app.platform.callback.ResultCallback;

import java.util.List;

/**
 * The type User contract.
 */
public interface UserContract {

    /**
     * The interface User View fragmentView.
     */
    interface UserContractView extends GiftContract.View2 {

        /**
         * Show user info.
         *
         * @param userInfoBean the user info bean
         */
        void showUserInfo(UserInfoBean userInfoBean);

        /**
         * Receives a thrown error rather than a code and message, unlike showDynamics and
         * showFollowState.
         */
        void showUserError(Throwable e);
        /**
         * Show other user.
         *
         * @param userInfoBean the user info bean
         */
        void showOtherUser(OtherUserBean userInfoBean);

        /**
         * Show dynamics.
         *
         * @param code         the code
         * @param msg          the msg
         * @param dynamicBeans the dynamic beans
         */
        void showDynamics(int code, String msg, List<DynamicBean> dynamicBeans);

        /**
         * Show dynamic message.
         *
         * @param message the message
         */
        void showDynamicMessage(String message);

        /**
         * Show action result.
         *
         * @param resultMsg the result msg
         * @param follow    the follow
         */
        void showActionResult(String resultMsg, int follow);

        /**
         * Show follow state.
         *
         * @param msg       the msg
         * @param follow_st the follow st
         */
        void showFollowState(String msg, int follow_st);
    }

    /**
     * The interface User Presenter fragmentPresenter.
     */
    interface UserContractPresenter extends ResultCallback {


        /**
         * Call User Info result.
         *
         * @param params the params
         */
        void loadUserProfile(String params);

        /**
         * Save user info.
         *
         * @param userInfoBean the user info bean
         */
        void saveUserInfo(UserInfoBean userInfoBean);

        /**
         * Follow user.
         *
         * @param accountId the account id
         */
        void followUser(String accountId);

        /**
         * Unfollow user.
         *
         * @param accountId the account id
         */
        void unfollowUser(String accountId);

        /**
         * Load mine dynamics.
         */
        void loadMyDynamics();

        /**
         * Load user dynamics.
         *
         * @param userId the user id
         * @param ids    the ids
         */
        void loadUserDynamics(String userId, String ids);

        /**
         * Load other user.
         *
         * @param params the params
         */
        void loadOtherUser(String params);
    }
}
