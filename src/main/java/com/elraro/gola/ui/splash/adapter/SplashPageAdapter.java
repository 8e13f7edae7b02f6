/*
 * Supplies splash page rows that look endless, because getItemCount reports Integer.MAX_VALUE.
 * Each row inflates the same layout, and its ViewHolder looks up the page image view. Binding sets
 * nothing, so every row shows only what the layout defines.
 */
package com.elraro.gola.ui.splash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elraro.gola.R;

public class SplashPageAdapter extends RecyclerView.Adapter<SplashPageAdapter.ViewHolder> {
    public int position;

    public SplashPageAdapter(Context context) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_splash_page_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // With Integer.MAX_VALUE rows the list can keep scrolling without reaching an end, and no
        // per-row data is needed because binding is empty.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView pageImage;

        public ViewHolder(View itemView) {
            super(itemView);
            pageImage = itemView.findViewById(R.id.iv_item_splash_page_image);

        }
    }

}
