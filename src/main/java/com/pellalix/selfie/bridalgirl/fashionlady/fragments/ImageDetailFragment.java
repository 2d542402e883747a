/*
 * Shows one saved image and lets the user delete it, share it or go back. The image path and its
 * list position come from the fragment arguments under AppHelper's keys. Delete removes the file's
 * MediaStore entry, rescans the path, tells SelfieAlbumActivity to drop the item at that position
 * and then pops back. The back and delete buttons cast getActivity() to SelfieAlbumActivity, so
 * the fragment has to be hosted there.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.pellalix.selfie.bridalgirl.fashionlady.R;
import com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities.SelfieAlbumActivity;
import com.pellalix.selfie.bridalgirl.fashionlady.util.AppHelper;

import java.io.File;

public class ImageDetailFragment extends Fragment {
    String imagePath;
    int position;
    ImageView imageView;
    Button backButton, shareButton, deleteButton;
    Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When the key is missing, the placeholder path is used; decodeFile then returns null, so
        // there is no bitmap to share.
        imagePath = getArguments().getString(AppHelper.imagePathKey, "nothing/valuese/are/more");
        position = getArguments().getInt(AppHelper.imagePositionKey, 0);
        Log.i("image_info", imagePath + " " + position);
        View viewRoot = inflater.inflate(R.layout.share_delete_layout, container, false);

        /*downsampled copy used for sharing*/
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the share button uses this reduced bitmap; the displayed image is loaded from the
        // file itself.
        options.inSampleSize = 3;
        bitmap = BitmapFactory.decodeFile(imagePath, options);

        deleteButton = viewRoot.findViewById(R.id.delete_press);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the media entry and scan go first, removeItem uses the position
                // from the arguments, and onBackPressed runs only after the list has dropped the
                // entry.
                AppHelper.deleteFromMediaStore(getActivity(), new File(imagePath));
                MediaScannerConnection.scanFile(getActivity(), new String[]{imagePath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                ((SelfieAlbumActivity) getActivity()).removeItem(position);
                ((SelfieAlbumActivity)getActivity()).onBackPressed();
            }
        });

        shareButton = viewRoot.findViewById(R.id.share_press);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The reduced bitmap is inserted as a new MediaStore image named MyImage, not
                    // the saved file, so each share adds another entry.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                            bitmap, "MyImage", null));

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share image using"));
                } catch (NullPointerException e) {
                    Toast.makeText(getActivity(), "Failed to share image please try again", Toast.LENGTH_LONG).show();
                }
            }
        });
        backButton = viewRoot.findViewById(R.id.back_press);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SelfieAlbumActivity) getActivity()).onBackPressed();
            }
        });
        imageView = viewRoot.findViewById(R.id.image_events);

        // The ImageView loads the file from the path on its own, separately from the sampled
        // bitmap.
        imageView.setImageURI(Uri.parse(imagePath));
        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
