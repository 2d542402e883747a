/*
 * Binds an array of drawable resource ids to a RecyclerView. Each row is inflated from list_items
 * and wrapped in a PhotoViewHolder that receives the same array and listener, and Glide fills the
 * row on bind. The holder, not the adapter, turns a tap into a listener call, so the array passed
 * here is the one the holder indexes.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.pellalix.selfie.bridalgirl.fashionlady.R;
import com.pellalix.selfie.bridalgirl.fashionlady.listener.ImageChangeListener;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
    public Context context;
    public int[] imageIds;
    ImageChangeListener listener;
    
    public PhotoAdapter(Context context, int[] imageIds,ImageChangeListener listener) {
        this.imageIds = imageIds;
        this.context = context;
        this.listener = listener;
    }
    
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the row's XML layout params are not resolved against
        // the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_items , null);
        return new PhotoViewHolder(v,context,imageIds,listener);
    }
    
    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int i) {
        // Hide the progress bar once the image has loaded or failed
        Glide.with(context).load(imageIds[i]).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                // Returning false from either callback leaves Glide to put the resource or error
                // drawable into holder.photo itself.
                return false;
            }
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.photo);
    }
    
    @Override
    public int getItemCount() {
        // The row count follows the array length, so an empty array shows no rows.
        return imageIds.length;
    }
}
