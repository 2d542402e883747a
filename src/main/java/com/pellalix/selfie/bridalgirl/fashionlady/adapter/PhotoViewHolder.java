/*
 * Holds one row's photo and progress bar, and forwards a tap on the row to the listener with the
 * resource id at the holder's current adapter position.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pellalix.selfie.bridalgirl.fashionlady.R;
import com.pellalix.selfie.bridalgirl.fashionlady.listener.ImageChangeListener;

public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public ImageView photo ;
    public ProgressBar progressBar;
    public Context context;
    public int[] imageIds;
    ImageChangeListener listener;
    public PhotoViewHolder(View v, Context context, int[] imageIds,ImageChangeListener listener) {
        super(v);
        this.context = context;
        this.imageIds = imageIds;
        // The click listener sits on the root view, so a tap anywhere on the row counts, not only
        // a tap on the image.
        v.setOnClickListener(this);
        photo = v.findViewById(R.id.country_photo);
        progressBar = v.findViewById(R.id.pb);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Indexes the shared imageIds array with getAdapterPosition(). A null listener makes every click throw.
        listener.onImageChanged(imageIds[getAdapterPosition()]);
    }
}
