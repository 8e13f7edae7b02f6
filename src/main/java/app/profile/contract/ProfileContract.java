/*
 * Groups the profile screen's view, which shows an album and can hide its loading state, with a
 * presenter that updates nickname and signature separately.
 */
package app.profile.contract;

import com.elraro.gola.model.AlbumBean;

import app.platform.callback.MarkerInterface;
import app.platform.callback.ResultCallback;

public class ProfileContract  {


    public interface ProfileView extends MarkerInterface {
        void showAlbum(AlbumBean albumBean);

        void hideLoading();
    }

    public interface ProfilePresenter extends ResultCallback {
        void updateNickname(String nickname);

        void updateSignature(String signature);
    }


}
