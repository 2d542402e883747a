/*
 * Lets the user place a photo, taken with the camera or picked from the gallery and then cropped
 * with UCrop, over a drawable chosen from a horizontal list, and then save or share the combined
 * view. Picking and capture both end in onActivityResult: request code 1 (picker) and request code
 * 2 (camera) lead into startCrop, and the UCrop.REQUEST_CROP result is decoded into canvasView by
 * handleCropResult. List taps come back through onImageChanged, which swaps the drawable in
 * previewView, and the dresses menu swaps the list's image set. Save and share each copy
 * saveLayout's drawing cache into a Bitmap. Storage and camera access go through askPermission,
 * and a forever-denied result opens a dialog that leads to the app settings.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pellalix.selfie.bridalgirl.fashionlady.R;
import com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities.SelfieAlbumActivity;
import com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities.TabHoldeActivity;
import com.pellalix.selfie.bridalgirl.fashionlady.adapter.PhotoAdapter;
import com.pellalix.selfie.bridalgirl.fashionlady.util.AppHelper;
import com.pellalix.selfie.bridalgirl.fashionlady.util.ImageResourceIds;
import com.pellalix.selfie.bridalgirl.fashionlady.listener.ImageChangeListener;
import com.yalantis.ucrop.UCrop;

import com.multitouch.MultiTouchListener;
import com.permissions.helper.base.PermissionFragment;
import com.permissions.helper.base.PermissionResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the user's cropped photo in canvasView over a frame in previewView, and saves or shares
 * the composite drawn by saveLayout. The three views belong to each instance, so both tabs keep
 * their own.
 */
public class FaceHolderFragment extends PermissionFragment implements ImageChangeListener {
    private final int pageType = 2;
    /**
     * Holds the cropped photo and takes touches through MultiTouchListener; onImageChanged brings
     * it to the top of its parent's child order.
     */
    public ImageView canvasView;
    /**
     * Shows the drawable last chosen from the list, starting with selfie_face_15 in onCreateView.
     */
    public ImageView previewView;
    /**
     * Both the save and share paths copy this container's drawing cache, so whatever it draws is
     * exactly what gets exported.
     */
    public FrameLayout saveLayout;
    /**
     * Replaced with a new PhotoAdapter each time a category is chosen from the dresses menu.
     */
    public PhotoAdapter adapter;
    /**
     * Set by createCaptureUri just before the camera starts; onSaveInstanceState writes it under
     * the key captureUri, the same key onCreateView reads back.
     */
    private Uri captureUri;
    private ProgressBar progressBar;
    /**
     * Hidden by onImageChanged once a drawable is picked, and shown again when a menu category is
     * chosen.
     */
    protected RecyclerView recyclerView;
    private Button saveButton;
    private Button cameraButton;
    private Button galleryButton;
    private Button shareButton;
    private Button dressesButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the layout's root view gets no layout params from container; the
        // returned view is attached by the fragment manager.
        View viewroot = inflater.inflate(R.layout.fragment_sefieface_holder, null);
        // A camera capture still under way when the process was dropped finds its Uri here.
        if (savedInstanceState != null)
            captureUri = savedInstanceState.getParcelable("captureUri");

        recyclerView = viewroot.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);

        // Starts on ImageResourceIds.sixthImageIds, the same set the girls_others menu item
        // restores; passing this fragment as the listener routes taps to onImageChanged.
        adapter = new PhotoAdapter(getActivity(), ImageResourceIds.sixthImageIds,this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        progressBar = viewroot.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
        canvasView = viewroot.findViewById(R.id.canvasImage);
        canvasView.setOnTouchListener(new MultiTouchListener());
        previewView = viewroot.findViewById(R.id.m_imagview);
        canvasView.setVisibility(View.VISIBLE);
        // Initial drawable shown before the user picks one from the list.
        previewView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.selfie_face_15));

        saveButton = viewroot.findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveImage writes under the external storage directory, so the save needs
                // WRITE_EXTERNAL_STORAGE; one of the three callbacks runs once the request
                // resolves.
                askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionResult() {
                    @Override
                    public void permissionGranted() {
                        // OutOfMemoryError is an Error, not an Exception, so it needs its own
                        // catch; the NullPointerException catch shows the toast without logging,
                        // while the OutOfMemoryError, RuntimeException and Exception catches also
                        // log the error.
                        try {
                            // saveImage shows its own toast for file errors and returns; the
                            // catches here see only what escapes it, such as a failure while
                            // copying the drawing cache.
                            saveImage();
                            // The activity's loadInterstitialAd runs only when interstitialAd.isLoaded()
                            // returns false.
                            if (!((TabHoldeActivity) FaceHolderFragment.this.getActivity()).interstitialAd.isLoaded())
                                ((TabHoldeActivity) FaceHolderFragment.this.getActivity()).loadInterstitialAd();
                        }
                        catch (OutOfMemoryError e) {
                            Log.e("Getting File", "Error while creating temp file", e);
                            Toast.makeText(FaceHolderFragment.this.getActivity(),
                                    R.string.toast_unexpected_error,
                                    Toast.LENGTH_SHORT).show();
                        }
                        catch (NullPointerException e) {
                            Toast.makeText(FaceHolderFragment.this.getActivity(),
                                    R.string.toast_unexpected_error,
                                    Toast.LENGTH_SHORT).show();
                        }
                        catch (RuntimeException e) {
                            Log.e("Getting File", "Error while creating temp file", e);
                            Toast.makeText(FaceHolderFragment.this.getActivity(),
                                    R.string.toast_unexpected_error,
                                    Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception e) {
                            Toast.makeText(FaceHolderFragment.this.getActivity(),
                                    R.string.toast_unexpected_error,
                                    Toast.LENGTH_SHORT).show();
                            Log.e("Getting File", "Error while creating temp file", e);
                        }
                    }

                    @Override
                    public void permissionDenied() {
                        // A plain denial only logs; the settings dialog is shown just for the
                        // forever-denied case.
                        Log.d("perm denied", "permissionDenied");
                    }

                    @Override
                    public void permissionForeverDenied() {
                        Log.d("for ever denied", "permissionForeverDenied");
                        // The dialog's positive button calls openAppSettings, which is how the
                        // user can grant the permission after a forever denial.
                        showPermissionDialog();
                    }
                });

            }
        });
        cameraButton = viewroot.findViewById(R.id.camera_btn);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openCamera asks for CAMERA and WRITE_EXTERNAL_STORAGE together before starting
                // the capture.
                openCamera();
            }
        });
        galleryButton = viewroot.findViewById(R.id.Gallry_btn);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });

        // Found after the save listener is set, which is fine because that listener reads
        // saveLayout only when clicked.
        saveLayout = viewroot.findViewById(R.id.saveView);
        shareButton = viewroot.findViewById(R.id.share_btn);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    saveLayout.setDrawingCacheEnabled(true);
                    // The copy must be taken while the cache is enabled; turning the cache off
                    // lets the view discard the cache bitmap that createBitmap copied from.
                    Bitmap mBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
                    saveLayout.setDrawingCacheEnabled(false);
                    // insertImage stores the snapshot as a new MediaStore image and returns its
                    // content Uri string, so the receiving app gets a Uri it can read.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                            mBitmap, "MyImage", null));


                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, "Share image using"));
                } catch (NullPointerException e) {
                    Toast.makeText(getActivity(), "failed to share image try again", Toast.LENGTH_LONG).show();
                }
            }
        });
        dressesButton = viewroot.findViewById(R.id.dresses_btn);
        dressesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is passed on so the popup menu is anchored to the button.
                showFilterMenu(v);
            }
        });

        viewroot.findViewById(R.id.galleryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImageDetailFragment runs inside this album activity and casts its host to it.
                Intent intent = new Intent(getActivity(), SelfieAlbumActivity.class);
                startActivity(intent);
            }
        });

        // Only logs a resource Uri built from the package name; the value is not used anywhere
        // else.
        Log.d("DressEditorActivity", "onCreate: Result" + Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getActivity().getPackageName() + "/" + "drawable" + "/" + "demo"));

        return viewroot;
    }

    /*save image*/
    public void saveImage() {
        saveLayout.setDrawingCacheEnabled(true);
        // Same snapshot as the share path: copy first, then disable the cache.
        Bitmap mBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
        saveLayout.setDrawingCacheEnabled(false);

        // mkdirs returns false when the folder already exists; the result is ignored because
        // opening the file below reports any real failure.
        File myDir = new File(Environment.getExternalStorageDirectory() + "/" + AppHelper.appTitle + "/");
        myDir.mkdirs();

        // The name comes from System.currentTimeMillis(), so saves made at different milliseconds
        // land in separate files.
        File file = new File(myDir, Long.toString(System.currentTimeMillis()) + ".jpg");
        try {
            // The inner try/finally closes the stream even if compress or flush throws; an
            // IOException from close is still caught by the outer handlers.
            FileOutputStream out = new FileOutputStream(file);
            try {
                // JPEG quality 80 on the 0–100 scale trades some detail for a smaller file.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            Log.d("In Saving File", "" + e);
            Toast.makeText(getActivity(), R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            // Returning here skips the success toast and the media scan, so a failed save is not
            // indexed.
            return;
        } catch (IOException e) {
            Log.d("In Saving File", "" + e);
            Toast.makeText(getActivity(), R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(getActivity(), "Image Saved in " + AppHelper.appTitle + " folder", Toast.LENGTH_LONG).show();

        // Scanning adds the new file to the media index so gallery apps can list it; the callback
        // only logs the path and Uri.
        MediaScannerConnection.scanFile(getActivity(), new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    public void openGallery() {
        askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionResult() {
            @Override
            public void permissionGranted() {
                // When interstitialAd.isLoaded() is true, the picker opens only from the listener's
                // onAdClosed() callback. Otherwise it opens at once.
                if (((TabHoldeActivity) FaceHolderFragment.this.getActivity()).interstitialAd.isLoaded()) {
                    ((TabHoldeActivity) FaceHolderFragment.this.getActivity()).interstitialAd.show();
                    ((TabHoldeActivity) FaceHolderFragment.this.getActivity()).interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Runs only after the ad is dismissed, so the picker never opens on
                            // top of the ad.
                            launchPicker();

                        }
                    });
                } else
                    launchPicker();

            }

            @Override
            public void permissionDenied() {
                Log.d("perm denied", "permissionDenied");
            }

            @Override
            public void permissionForeverDenied() {
                Log.d("for ever denied", "permissionForeverDenied");
                showPermissionDialog();
            }
        });
    }

    public void launchPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 1 is the one onActivityResult treats as a gallery pick.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Fragment1out", "" + data);
        try {
            // A cancelled picker, camera or crop returns a result code other than RESULT_OK and
            // skips this block.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1) {
                    // If data itself is null this throws a NullPointerException, which the catch
                    // below turns into the cannot-retrieve toast.
                    if (data.getData() != null) {
                        startCrop(data.getData());
                    } else {
                        Toast.makeText(getActivity(),
                                R.string.toast_cannot_retrieve_selected_image,
                                Toast.LENGTH_SHORT).show();
                    }

                } else if (requestCode == 2) {
                    // The camera was given EXTRA_OUTPUT, so its result carries no image. The Uri
                    // stored by createCaptureUri is used instead, kept in the saved state, and it
                    // is null if that method never ran.
                    Uri uri = getCaptureUri();
                    if (uri != null) {
                        startCrop(uri);
                    } else {
                        Toast.makeText(getActivity(),
                                R.string.toast_cannot_retrieve_selected_image,
                                Toast.LENGTH_SHORT).show();
                    }

                } else if (requestCode == UCrop.REQUEST_CROP) {
                    // The crop result arrives here because startCrop passes this fragment to
                    // UCrop's start call.
                    Log.d("Fragment1Crop", "" + data);
                    handleCropResult(data);
                }
            }
        } catch (OutOfMemoryError e) {
            Log.e("Getting File", "Error while creating temp file", e);
            Toast.makeText(getActivity(),
                    R.string.toast_cannot_retrieve_selected_image,
                    Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            Toast.makeText(getActivity(),
                    R.string.toast_cannot_retrieve_selected_image,
                    Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            Log.e("Getting File", "Error while creating temp file", e);
            Toast.makeText(getActivity(),
                    R.string.toast_cannot_retrieve_selected_image,
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getActivity(),
                    R.string.toast_cannot_retrieve_selected_image,
                    Toast.LENGTH_SHORT).show();
            Log.e("Getting File", "Error while creating temp file", e);
        }
        // Checked after the try and for any requestCode, so a crop error is reported even though
        // the block above handles only RESULT_OK.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    public void openCamera() {
        askPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
            @Override
            public void permissionGranted() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // createCaptureUri stores the Uri in captureUri before the camera starts, which is
                // what lets the request-2 branch find the photo.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, createCaptureUri());
                // Request code 2 is the one onActivityResult treats as a camera capture.
                FaceHolderFragment.this.startActivityForResult(intent, 2);
            }

            @Override
            public void permissionDenied() {
                Log.d("perm denied", "permissionDenied");
            }

            @Override
            public void permissionForeverDenied() {
                Log.d("for ever denied", "permissionForeverDenied");
                showPermissionDialog();
            }
        });
    }

    public void startCrop(Uri uri) {
        // Every crop writes sample_crop.png in the cache directory, so each new crop replaces the
        // previous output file.
        String destinationFileName = "sample_crop";
        destinationFileName += ".png";
        // Passing this fragment makes the crop result come back to this fragment's
        // onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(uri, Uri.fromFile(new File(getActivity().getCacheDir(), destinationFileName)))
                .start(getActivity(), this, UCrop.REQUEST_CROP);
    }

    public void handleCropResult(Intent result) {
        try {
            final Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                // The crop is decoded at full size; an OutOfMemoryError here is caught below and
                // shown as the cannot-retrieve toast.
                Bitmap image = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                // Only the photo layer changes; the drawable in previewView stays as chosen.
                canvasView.setImageBitmap(image);
            } else {
                Toast.makeText(getActivity(),
                        R.string.toast_cannot_retrieve_cropped_image,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            Log.e("Getting File", "Error while creating temp file", e);
            Toast.makeText(getActivity(),
                    R.string.toast_cannot_retrieve_selected_image,
                    Toast.LENGTH_SHORT).show();
        }
        catch (OutOfMemoryError e) {
            Log.e("Getting File", "Error while creating temp file", e);
            Toast.makeText(getActivity(),
                    R.string.toast_cannot_retrieve_selected_image,
                    Toast.LENGTH_SHORT).show();
        }
        catch (NullPointerException e) {
            Toast.makeText(getActivity(),
                    R.string.toast_cannot_retrieve_selected_image,
                    Toast.LENGTH_SHORT).show();
        }
        catch (RuntimeException e) {
            Log.e("Getting File", "Error while creating temp file", e);
            Toast.makeText(getActivity(),
                    R.string.toast_cannot_retrieve_selected_image,
                    Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            Toast.makeText(getActivity(),
                    R.string.toast_cannot_retrieve_selected_image,
                    Toast.LENGTH_SHORT).show();
            Log.e("Getting File", "Error while creating temp file", e);
        }
    }

    public void handleCropError(Intent result) {
        // UCrop.getError returns null when the result carries no error, which leads to the generic
        // toast.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("cropError", "handleCropError: ", cropError);
            Toast.makeText(getActivity(), cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void showPermissionDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.message_permissions);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // getActivity() is passed so the settings screen is started from the hosting
                // activity.
                openAppSettings(getActivity());
            }
        });
        // A null listener still lets the negative button dismiss the dialog, with no further
        // action.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public Uri createCaptureUri() {
        // Always the same temp_image.png at the external storage root, so each capture overwrites
        // the previous one.
        captureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp_image.png"));
        return captureUri;
    }

    public Uri getCaptureUri() {
        return captureUri;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must use the same key that onCreateView reads back; renaming one without the other drops
        // the Uri after recreation.
        outState.putParcelable("captureUri", captureUri);
    }

    @Override
    public void onImageChanged(int id) {
        canvasView.setVisibility(View.VISIBLE);
        // id is passed to decodeResource, so the adapter must hand over a drawable resource id.
        previewView.setImageBitmap(BitmapFactory.decodeResource(getResources(), id));
        canvasView.bringToFront();

        // The list is hidden once a drawable is chosen; choosing a category from the dresses menu
        // shows it again.
        recyclerView.setVisibility(View.GONE);
    }

    public void showFilterMenu(View v) {
        // The popup is built and shown by the activity's static instance; only the selection
        // callback lives here.
        TabHoldeActivity.getInstance().showPopupMenu(R.menu.menu_faceholder, v, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // Each case builds a fresh adapter for one ImageResourceIds set and makes the list
                // visible; girls_others goes back to the starting set.
                switch (item.getItemId()) {
                    case R.id.girls_advent:
                        adapter = new PhotoAdapter(getActivity(), ImageResourceIds.seventhImageIds,FaceHolderFragment.this);
                        recyclerView.setAdapter(adapter);
                        recyclerView.invalidate();

                        recyclerView.setVisibility(View.VISIBLE);

                        break;
                    case R.id.girls_asian:
                        adapter = new PhotoAdapter(getActivity(), ImageResourceIds.eighthImageIds,FaceHolderFragment.this);
                        recyclerView.setAdapter(adapter);
                        recyclerView.invalidate();

                        recyclerView.setVisibility(View.VISIBLE);

                        break;
                    case R.id.girls_bridal:
                        adapter = new PhotoAdapter(getActivity(), ImageResourceIds.ninthImageIds,FaceHolderFragment.this);
                        recyclerView.setAdapter(adapter);
                        recyclerView.invalidate();

                        recyclerView.setVisibility(View.VISIBLE);

                        break;
                    case R.id.girls_modern:
                        adapter = new PhotoAdapter(getActivity(), ImageResourceIds.tenthImageIds,FaceHolderFragment.this);
                        recyclerView.setAdapter(adapter);
                        recyclerView.invalidate();

                        recyclerView.setVisibility(View.VISIBLE);

                        break;

                    case R.id.girls_others:
                        adapter = new PhotoAdapter(getActivity(), ImageResourceIds.sixthImageIds,FaceHolderFragment.this);
                        recyclerView.setAdapter(adapter);
                        recyclerView.invalidate();
                        recyclerView.setVisibility(View.VISIBLE);
                        break;
                }
                // Returns true for every item, including ids no case matches, so the menu treats
                // each selection as handled.
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
    }
}
