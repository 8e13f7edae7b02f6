package com.elraro.gola.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.elraro.gola.bingoogolapple.photopicker.adapter.BGAPhotoPageAdapter;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

import java.util.ArrayList;

/**
 * Pages through photos from a given position. In delete mode the toolbar offers deleting the
 * shown photo; the screen then closes with the deleted index ("delete") and no "url" list, which
 * the callers read as "remove that photo". A tap on a photo shows or hides the toolbar.
 */
public class BGAPhotoPickerPreviewActivity extends BGAPPToolbarActivity implements OnPhotoTapListener {
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_DELETE_MODE = "EXTRA_DELETE_MODE";
    private ArrayList<String> photos;
    private ViewPager2 pager;
    private BGAPhotoPageAdapter adapter;
    private boolean deleteMode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        pager = new ViewPager2(this);
        setContentLayout(pager);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        deleteMode = getIntent().getBooleanExtra(EXTRA_DELETE_MODE, false);
        adapter = new BGAPhotoPageAdapter(this, photos, toolbar, this);
        pager.setAdapter(adapter);
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (deleteMode) {
            menu.add("删除").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        deleteCurrent();
        return true;
    }

    private void deleteCurrent() {
        int index = pager.getCurrentItem();
        if (index < 0 || index >= photos.size()) {
            return;
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("delete", index));
        finish();
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static class PreviewBuilder {
        protected final Intent intent;

        public PreviewBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public PreviewBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public PreviewBuilder currentPosition(int position) {
            intent.putExtra(EXTRA_CURRENT_POSITION, position);
            return this;
        }

        public PreviewBuilder deleteMode(boolean deleteMode) {
            intent.putExtra(EXTRA_DELETE_MODE, deleteMode);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
