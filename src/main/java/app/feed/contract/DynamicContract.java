/*
 * Declares the presenter and view pair for a feed of dynamics. The presenter asks for the first
 * page or for the page after a given id. The view receives a refreshed list, an appended page, or
 * a signal that no page came back.
 */
package app.feed.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.DynamicBean;

import java.util.List;

public interface DynamicContract {
    interface DynamicPresenter extends ResultCallback {
        /**
         * 加载更多动态
         * @param viewAccountId 被查看人的 accountId
         */
        void loadMoreDynamics(String medalId, String viewAccountId, String lastId);

        /**
         * 刷新动态
         * @param viewAccountId 被查看人的 accountId
         */
        void refreshDynamics(String medalId, String viewAccountId);
    }

    interface DynamicView extends MarkerInterface {
        void showMoreDynamics(List<DynamicBean> data);

        void showRefreshedDynamics(List<DynamicBean> data);

        /**
         * 更多动态为空
         */
        void showEmptyDynamics();
    }
}
