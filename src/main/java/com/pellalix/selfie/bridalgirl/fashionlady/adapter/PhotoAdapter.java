package com.pellalix.selfie.bridalgirl.fashionlady.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.c.a_2;
import com.c.a.c.b.p;
import com.c.a.c_2;
import com.c.a.g.a.h;
import com.c.a.g.d;
import com.pellalix.selfie.bridalgirl.fashionlady.R;
import com.pellalix.selfie.bridalgirl.fashionlady.listener.ImageChangeListener;

/**
 * Shows one row per entry of imageIds. The same array and listener go to every holder, so a click
 * reports the entry at that holder's position.
 */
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
        // With a null parent, the layout_* attributes on the root of list_items are not applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_items , null);
        return new PhotoViewHolder(v,context,imageIds,listener);
    }
    
    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int i) {
        // Hide the progress bar once the image has loaded or failed
        c_2.b(context).a(imageIds[i]).a(new d<Drawable>() {
            @Override
            public boolean a(Drawable resource, Object model, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                // Both outcomes hide the bar, so a failed load does not leave it spinning.
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
            @Override
            public boolean a(p e, Object model, h<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).a(holder.photo);
    }
    
    @Override
    public int getItemCount() {
        // A null imageIds throws here. An empty array gives an empty list.
        return imageIds.length;
    }
}
