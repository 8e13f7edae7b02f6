// Stand-in for RxPermissions 0.10.x (not served): only the members the app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Asks Android for runtime permissions through a headless fragment and emits the answer when
 * the user has replied: at once if everything is already granted.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;
    private final FragmentManager mFragmentManager;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        mActivity = fragment.getActivity();
        mFragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once, if every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(p -> p.granted);
    }

    /** Emits one Permission for all of them, granted only if each one is. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!isGranted(p)) missing.add(p);
            }
            String names = TextUtils.join(", ", permissions);
            if (missing.isEmpty()) return Observable.just(new Permission(names, true));
            AsyncSubject<Boolean> answer = AsyncSubject.create();
            fragment().ask(missing.toArray(new String[0]), answer);
            return answer.map(granted -> new Permission(names, granted));
        });
    }

    private PermissionsFragment fragment() {
        PermissionsFragment fragment = (PermissionsFragment) mFragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            mFragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that receives the system's answer. */
    public static class PermissionsFragment extends Fragment {
        private final List<AsyncSubject<Boolean>> pending = new ArrayList<>();

        void ask(String[] permissions, AsyncSubject<Boolean> answer) {
            pending.add(answer);
            // The library's fragment sends every request with the single code 42; this stub gives
            // each request its own code, from 43 up, so onRequestPermissionsResult can find that
            // request's subject by index.
            requestPermissions(permissions, 42 + pending.size());
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            int index = requestCode - 43;
            if (index < 0 || index >= pending.size() || pending.get(index) == null) return;
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            AsyncSubject<Boolean> answer = pending.set(index, null);
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
