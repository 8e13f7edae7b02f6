/*
 * Binds AlbumActivity's three @BindView fields by resource ID, looking under the activity's decor
 * view or a supplied root view; unbind clears them.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

public class AlbumActivity_ViewBinding implements Unbinder {
    public AlbumActivity target;
    @UiThread
    public AlbumActivity_ViewBinding(AlbumActivity target){this(target, target.getWindow().getDecorView());}
    @UiThread
    public AlbumActivity_ViewBinding(AlbumActivity target,View view){
    this.target=target;
    // Butter Knife's findRequiredViewAsType throws when the ID is missing or the view has a
    // different type.
    target.rlvPhotoContainer=Utils.findRequiredViewAsType(view, R.id.rlv_act_album_photo,"field 'rlvPhotoContainer'",RecyclerView.class);
    target.tvTips=Utils.findRequiredViewAsType(view,R.id.tv_act_album_tips,"field 'tvTips'",TextView.class);
    target.tvRight=Utils.findRequiredViewAsType(view, R.id.tv_headerview_right_txt,"field 'tvRight'",TextView.class);}

    @Override
   @CallSuper
  public void unbind(){
        AlbumActivity target=this.target;
        // A second unbind call throws, since the target is already cleared.
        if (target==null)throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
        target.rlvPhotoContainer=null;
        target.tvTips=null;
        target. tvRight=null;}

}
