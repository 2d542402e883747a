/*
 * Shows saved pictures in a RecyclerView grid. onCreateViewHolder inflates album_item,
 * onBindViewHolder loads each item's path into its cell, and each holder is its own click
 * listener. The adapter and all its holders share the list and the activity given to the
 * constructor. A click reads the holder's current adapter position, so the path and position sent
 * to the detail match the list as it stands at tap time.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.album;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellalix.selfie.bridalgirl.fashionlady.R;
import com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities.SelfieAlbumActivity;
import com.pellalix.selfie.bridalgirl.fashionlady.custom.ScaleImageView;
import com.pellalix.selfie.bridalgirl.fashionlady.fragments.ImageDetailFragment;
import com.pellalix.selfie.bridalgirl.fashionlady.util.AppHelper;

import java.util.List;

/**
 * The album grid: one cell per saved picture. A tap opens the picture in ImageDetailFragment with
 * its path and its position, which the detail's delete removes from this same list.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    /**
     * Held as given, so changes the activity makes to this list are what getItemCount and binding
     * see.
     */
    private final List<AlbumItem> albumItems;
    private final SelfieAlbumActivity activity;

    /**
     * The activity passes two flags that nothing reads.
     */
    public AlbumAdapter(List<AlbumItem> albumItems, SelfieAlbumActivity activity, boolean firstFlag, boolean secondFlag) {
        this.albumItems = albumItems;
        this.activity = activity;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself. The layout's root
        // must be a ScaleImageView, since the holder casts the whole view to one.
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        holder.image.setImageURI(Uri.parse(albumItems.get(position).getPath()));
    }

    @Override
    public int getItemCount() {
        return albumItems.size();
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ScaleImageView image;

        AlbumViewHolder(View v) {
            super(v);
            image = (ScaleImageView) v;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Bundle arguments = new Bundle();
            // getAdapterPosition is read at tap time rather than stored at bind. After the first
            // of two pictures is removed, the remaining one therefore sends position 0, the list
            // index the detail's delete will use.
            arguments.putString(AppHelper.imagePathKey, albumItems.get(getAdapterPosition()).getPath());
            arguments.putInt(AppHelper.imagePositionKey, getAdapterPosition());
            ImageDetailFragment fragment = new ImageDetailFragment();
            fragment.setArguments(arguments);
            activity.showFragment(fragment);
        }
    }
}
