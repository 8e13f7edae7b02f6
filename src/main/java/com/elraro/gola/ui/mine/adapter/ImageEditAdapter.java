/*
 * Drives a photo-edit grid of ImageAudioType tiles. Real photos load through Glide under an
 * audit-status overlay, and tiles whose URL equals ONLY_ADD_URL draw as add placeholders. Each
 * bind attaches a delete handler. The handler removes the tile from mData, mirrors the removal in
 * avatarList when that list is set, and appends a replacement tile so the grid keeps its length.
 * deleteBlocked is shared between bind and click, and extras is a free key/value map the owner
 * reads and writes.
 */
package com.elraro.gola.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.EditDetailBean;
import com.elraro.gola.model.ImageAudioType;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.ZodiacUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageEditAdapter extends MyBaseQuickAdapter<ImageAudioType, BaseViewHolder> {

    public Context context;
    /**
     * Holds the owner's full avatar list. When set, a delete also removes the same index here and
     * may refill the grid from it; when null, only mData changes.
     */
    public List<EditDetailBean.AvatarDto> avatarList;
    public ImageDeleteListener deleteListener;

    /**
     * Builds a plain placeholder tile; its delete flag is whatever ImageAudioType's constructor
     * sets.
     */
    public static ImageAudioType newAddTile() {
        return new ImageAudioType(ONLY_ADD_URL);
    }

    /**
     * Builds the same placeholder with delete switched off, so its delete icon stays hidden.
     */
    public static ImageAudioType newUndeletableAddTile() {
        ImageAudioType tile = new ImageAudioType(ONLY_ADD_URL);
        tile.setDelete(false);
        return tile;
    }

    public ImageEditAdapter(Context context, @Nullable List<ImageAudioType> data) {
        super(R.layout.item_image_edit_layout,data);
        this.context = context;
        this.extras = new HashMap<>();
    }

    /**
     * setAvatarList must have been called first, because avatarList starts out null.
     */
    public void addAvatar(EditDetailBean.AvatarDto avatarDto) {
        avatarList.add(avatarDto);
    }

    /**
     * Set true at the start of each bind and false at its end. The click handler sets it true
     * again when deletion must be refused, and it stays that way until the next bind.
     */
    public boolean deleteBlocked = true;
    public Map<String, String> extras;

    @Override
    public void convert(BaseViewHolder helper, ImageAudioType item) {
        CardView cv = helper.getView(R.id.cardview_item_image_edit);
        ImageView im = helper.getView(R.id.iv_item_image_edit_photo);
        View zhengmian = helper.getView(R.id.iv_item_image_edit_photo_sign);
        ImageView imageEdit = helper.getView(R.id.iv_item_image_edit_add_back);
        ImageView imageAdd = helper.getView(R.id.iv_item_image_edit_add_icon);
        ImageView imageDelete = helper.getView(R.id.iv_item_image_edit_delete);
        View failLayer = helper.getView(R.id.ctl_item_image_edit_failed_layer);
        ImageView failImage = helper.getView(R.id.iv_failed_layer_image);
        TextView failTxt = helper.getView(R.id.tv_failed_layer_txt);
        TextView tvOtherNum = helper.getView(R.id.tv_item_image_edit_add);
        deleteBlocked = true;
        ZodiacUtil.expandTouchArea(imageDelete, 50);

        if (!item.isDelete()) {
            imageDelete.setVisibility(View.GONE);
        } else {
            imageDelete.setVisibility(View.VISIBLE);
        }
        // Any add size other than -1 marks an overflow tile, which shows "+N" and hides delete
        // whatever isDelete says. For example, add size 3 shows "+3".
        if (item.getAddSize() != -1){
            tvOtherNum.setVisibility(View.VISIBLE);
            tvOtherNum.setText("+"+item.getAddSize());
            imageDelete.setVisibility(View.GONE);
        }else {
            tvOtherNum.setVisibility(View.GONE);
        }


        int positon = helper.getAdapterPosition();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) failImage.getLayoutParams();

        // Placeholder tiles hide the card, sign view and failure layer and show the add icons.
        // Delete becomes INVISIBLE even when isDelete is true.
        if (TextUtils.equals(item.getUrl(), ONLY_ADD_URL)) {
            cv.setVisibility(View.INVISIBLE);
            zhengmian.setVisibility(View.INVISIBLE);
            failLayer.setVisibility(View.INVISIBLE);
            imageEdit.setVisibility(View.VISIBLE);
            imageAdd.setVisibility(View.VISIBLE);
            imageDelete.setVisibility(View.INVISIBLE);

        } else {
            // The sign view appears only on the first real tile.
            if (positon == 0) {
                zhengmian.setVisibility(View.VISIBLE);
            }else {
                zhengmian.setVisibility(View.INVISIBLE);
            }
            // Statuses 0 and 3 show no overlay. Status 1 shows white under-review text, with
            // profile wording at position 0 and image wording elsewhere, and no fail image. Any
            // other status shows the fail image with red text.
            switch (item.getAuditStatus()) {
                case 0:
                case 3:
                    failLayer.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    failLayer.setVisibility(View.VISIBLE);
                    failImage.setVisibility(View.GONE);
                    failTxt.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                    failTxt.setText(positon == 0 ? R.string.profile_under_review : R.string.image_under_review);
                    break;
                default:
                    failLayer.setVisibility(View.VISIBLE);
                    failImage.setVisibility(View.VISIBLE);
                    failTxt.setText(R.string.unconventional_image);
                    failTxt.setTextColor(ContextCompat.getColor(context, R.color.main_red));
                    break;
            }
             cv.setVisibility(View.VISIBLE);
            imageEdit.setVisibility(View.INVISIBLE);
            imageAdd.setVisibility(View.INVISIBLE);
            Glide.with(context).load(item.getUrl()).into(im);
            // The bound item is stored under a view tag id, so code holding the ImageView can
            // recover its tile.
            im.setTag(R.id.glide_phone_image_tag_id, item);
        }

        deleteBlocked = false;
        imageDelete.setOnClickListener(v -> {
              // Deletion runs only when there are at least two tiles. If the second tile is
              // already a placeholder, only one real photo is left, so deletion is blocked and a
              // centered toast is shown.
              if (mData != null && mData.size()>1){
                  if (mData.get(1).getUrl().equals(ONLY_ADD_URL)){
                      deleteBlocked=true;
                      ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                      ToastUtils.showShort("至少需要一张真实照片喔～");
                  }
                  if (!deleteBlocked) {
                      // The index is looked up at click time rather than taken from the bind
                      // position, so earlier removals are accounted for.
                      int position = mData.indexOf(item);
                      if (position != -1) {
                          // Every overflow count is cleared before the list is reshaped; tile 5
                          // gets its count back below if more avatars remain.
                          for (ImageAudioType audioType : mData) {
                              audioType.setAddSize(-1);
                          }
                          mData.remove(position);
                          notifyItemRemoved(position);
                          if (avatarList != null) {
                              if (avatarList.size() <= 6) {
                                  mData.add(newAddTile());
                                  avatarList.remove(position);
                              } else {
                                  // With more than six avatars, the next avatar not yet shown is
                                  // appended. For example, with 8 avatars and 6 tiles, deleting
                                  // tile 2 leaves 5 tiles and 7 avatars. get(5) then supplies the
                                  // 7th avatar, and tile 5 shows "+1".
                                  avatarList.remove(position);
                                  mData.add(new ImageAudioType(avatarList.get(mData.size()).getImageUrl()));
                                  if (avatarList.size() > 6){
                                      mData.get(5).setAddSize(avatarList.size()-6);
                                  }
                              }
                          } else {
                              mData.add(newAddTile());
                          }
                          notifyItemInserted(mData.size() - 1);
                          // Removing the first tile rebinds the new first tile so it gains the
                          // sign view.
                          if (position == 0) {
                              notifyItemChanged(0);
                          }
                          // Row 4 is rebound so the former sixth tile drops its old overflow count.
                          if (position < 5 && mData.size() > 4) {
                              notifyItemChanged(4);
                          }
                      }
                      // The listener receives the index found by indexOf, which is -1 if the item
                      // was no longer in mData.
                      if (deleteListener != null) {
                          deleteListener.onDelete(position);
                      }
                  }
              }


        });
    }

    public void setDeleteListener(ImageDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Returns null for a key that was never put.
     */
    public String getExtra(String key) {
        return extras.get(key);
    }

    public List<EditDetailBean.AvatarDto> getAvatarList() {
        return avatarList;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public void setAvatarList(List<EditDetailBean.AvatarDto> avatarList) {
        this.avatarList = avatarList;
    }

    /**
     * Sentinel URL value. convert and the delete guard compare against it to tell placeholders
     * from photos.
     */
    public static final String ONLY_ADD_URL = "ImageEditAdapter_onlyAdd";

    public interface ImageDeleteListener {
        void onDelete(int position);
    }

}
