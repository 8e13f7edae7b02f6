/*
 * Declares the presenter and view pair for listing medals, uploading multipart files and saving a
 * form, with a view callback for each successful outcome.
 */
package app.feed.contract;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

import com.elraro.gola.model.MedalBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public interface MedalContract {
    interface MedalPresenter extends ResultCallback {
        void loadMedals();

        void uploadImages(List<MultipartBody.Part> part);

        void saveInfo(HashMap<String, String> map);

        /**
         * publishDynamic and uploadFiles pass their argument unchanged to saveInfo and
         * uploadImages, so an implementation only needs the abstract pair.
         */
        default void publishDynamic(HashMap<String, String> map) {
            saveInfo(map);
        }

        default void uploadFiles(List<MultipartBody.Part> part) {
            uploadImages(part);
        }
    }

    interface MedalView extends MarkerInterface {
        void showMedals(List<MedalBean> data);

        void onUploadSuccess(String fileNames);

        void onSaveSuccess();
    }
}
