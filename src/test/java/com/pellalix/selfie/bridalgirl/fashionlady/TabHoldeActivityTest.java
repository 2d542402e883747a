/*
 * Drives the editor activity and its two tab fragments: the dress tab, a plain FaceHolderFragment,
 * and the set tab, a FaceSetFragment. Helpers reopen the activity from a controller, find the
 * fragments, tap views and menu items, write small bitmaps and check the requests sent to uCrop.
 * The tests follow a picture from the gallery or camera through the crop onto the canvas and move
 * it by touch. They also save and share the composite, switch tabs and frame sets, and check the
 * pager, the wake lock and back.
 */
package com.pellalix.selfie.bridalgirl.fashionlady;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities.SelfieAlbumActivity;
import com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities.TabHoldeActivity;
import com.pellalix.selfie.bridalgirl.fashionlady.adapter.PhotoAdapter;
import com.pellalix.selfie.bridalgirl.fashionlady.adapter.PhotoViewHolder;
import com.pellalix.selfie.bridalgirl.fashionlady.custom.CustomViewPage;
import com.pellalix.selfie.bridalgirl.fashionlady.fragments.FaceHolderFragment;
import com.pellalix.selfie.bridalgirl.fashionlady.fragments.FaceSetFragment;
import com.pellalix.selfie.bridalgirl.fashionlady.util.ImageResourceIds;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import host.MediaStoreProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabHoldeActivityTest {
    /**
     * Kept so tests can pause, stop, save state and destroy the activity after it is open.
     */
    private ActivityController<TabHoldeActivity> controller;
    private TabHoldeActivity activity;
    private ShadowActivity shadow;
    /**
     * open finds both tabs again after every start, so a rebuilt activity's fragments replace
     * these.
     */
    private FaceHolderFragment dressTab;
    private FaceSetFragment setTab;

    @Before
    public void openEditor() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The media provider is registered before the activity starts, because share inserts into
        // it.
        open(Robolectric.buildActivity(TabHoldeActivity.class).setup());
    }

    private void open(ActivityController<TabHoldeActivity> started) {
        controller = started;
        activity = started.get();
        shadow = shadowOf(activity);
        idle();
        // FaceSetFragment is tested first because it is also a FaceHolderFragment; in the other
        // order, the set tab would be stored as the dress tab.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof FaceSetFragment)
                setTab = (FaceSetFragment) fragment;
            else if (fragment instanceof FaceHolderFragment)
                dressTab = (FaceHolderFragment) fragment;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(FaceHolderFragment tab) {
        return tab.getView().findViewById(R.id.recycler_view);
    }

    private static int[] shownIds(FaceHolderFragment tab) {
        // Reads the adapter's imageIds field directly, so the shown set is compared as an array of
        // drawable ids.
        return ((PhotoAdapter) list(tab).getAdapter()).imageIds;
    }

    /**
     * The colour of the top-left pixel tells one frame from another. The decoded resource and the
     * preview's bitmap are compared at that pixel.
     */
    private int colorOf(int drawableId) {
        return BitmapFactory.decodeResource(activity.getResources(), drawableId).getPixel(0, 0);
    }

    private static int colorOf(ImageView view) {
        // Expects the view to hold a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * A 40 by 30 PNG, so the crop and the canvas each get a file that decodes.
     */
    private static File image(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void click(FaceHolderFragment tab, int id) {
        tab.getView().findViewById(id).performClick();
        idle();
    }

    private void chooseMenuItem(FaceHolderFragment tab, int position) {
        click(tab, R.id.dresses_btn);
        // The dresses button opens a popup window whose content is a ListView, and clicking a row
        // by position picks that menu item.
        ListView menu = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getChildAt(position), position, position);
        idle();
    }

    private void tapFrame(FaceHolderFragment tab, int position) {
        list(tab).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The request to uCrop, checked for its input and its destination. */
    private ShadowActivity.IntentForResult cropRequest(Uri expectedInput) {
        ShadowActivity.IntentForResult cropRequest = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), cropRequest.intent.getComponent().getClassName());
        assertEquals(expectedInput, cropRequest.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = cropRequest.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop output always goes to sample_crop.png in the cache, whatever the input.
        assertEquals(new File(activity.getCacheDir(), "sample_crop.png").getPath(), output.getPath());
        return cropRequest;
    }

    @Test
    public void frameListShowsThumbnailsAndATapShowsThatFrame() throws InterruptedException {
        RecyclerView list = list(dressTab);
        assertArrayEquals(ImageResourceIds.sixthImageIds, shownIds(dressTab));
        PhotoViewHolder first = (PhotoViewHolder) list.findViewHolderForAdapterPosition(0);
        // Thumbnails load off the main thread. This waits up to 200 rounds of 25 ms, five seconds
        // in all, running the looper each round, until the first thumbnail is set.
        for (int i = 0; i < 200 && first.photo.getDrawable() == null; i++) {
            idle();
            Thread.sleep(25);
        }
        assertNotNull(first.photo.getDrawable());
        // The spinner is hidden once the thumbnail is set.
        assertEquals(View.GONE, first.progressBar.getVisibility());

        tapFrame(dressTab, 2);
        // Tapping position 2 puts that frame in the preview and hides the list.
        assertEquals(colorOf(ImageResourceIds.sixthImageIds[2]), colorOf(dressTab.previewView));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void dressesMenuPutsEachCategoryInTheList() {
        // Menu rows 0 to 4 in order: the seventh through tenth sets, then back to the sixth, the
        // one shown at start.
        int[][] categories = {ImageResourceIds.seventhImageIds, ImageResourceIds.eighthImageIds,
                ImageResourceIds.ninthImageIds, ImageResourceIds.tenthImageIds, ImageResourceIds.sixthImageIds};
        for (int position = 0; position < categories.length; position++) {
            // A frame tap hides the list first, so each pass checks that the menu makes it visible
            // again.
            tapFrame(dressTab, 0);
            chooseMenuItem(dressTab, position);
            assertArrayEquals(categories[position], shownIds(dressTab));
            assertEquals(View.VISIBLE, list(dressTab).getVisibility());
        }
    }

    @Test
    public void galleryPickIsCroppedOntoTheCanvas() throws IOException {
        click(dressTab, R.id.Gallry_btn);
        // The gallery button asks for a permission first, and the pick request is sent only after
        // the grant.
        Host.answerPermissions(activity, true, false);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The support library puts a fragment index in the upper 16 bits of the request code, so
        // only the low 16 bits carry the fragment's code, 1.
        assertEquals(1, pick.requestCode & 0xffff);

        Uri picked = Uri.fromFile(image(new File(activity.getCacheDir(), "picked.png")));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        // Plays uCrop's part: the crop written to its destination comes back as its output.
        ShadowActivity.IntentForResult crop = cropRequest(picked);
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        image(new File(output.getPath()));
        // The canvas stays empty until the crop result comes back.
        assertNull(dressTab.canvasView.getDrawable());
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        idle();
        assertNotNull(dressTab.canvasView.getDrawable());
    }

    @Test
    public void pickWithoutDataAndCropErrorEachToast() throws IOException {
        click(dressTab, R.id.Gallry_btn);
        Host.answerPermissions(activity, true, false);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // A result with no intent has no data, which ends in the cannot-retrieve toast with no
        // crop request.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(activity.getString(R.string.toast_cannot_retrieve_selected_image), ShadowToast.getTextOfLatestToast());

        // No second permission answer is needed, because the earlier grant still holds.
        click(dressTab, R.id.Gallry_btn);
        pick = shadow.getNextStartedActivityForResult();
        Uri picked = Uri.fromFile(image(new File(activity.getCacheDir(), "picked.png")));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        ShadowActivity.IntentForResult crop = cropRequest(picked);
        // The throwable's message becomes the toast text.
        shadow.receiveResult(crop.intent, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new Throwable("crop failed")));
        idle();
        assertEquals("crop failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraCaptureGoesToTheCrop() throws IOException {
        click(dressTab, R.id.camera_btn);
        // The camera button asks for two permissions in one request.
        assertEquals(2, shadow.getLastRequestedPermission().requestedPermissions.length);
        Host.answerPermissions(activity, true, false);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Request code 2 marks the capture, again in the low 16 bits.
        assertEquals(2, capture.requestCode & 0xffff);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture writes to temp_image.png at the root of external storage, and that same Uri
        // becomes the crop's input.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "temp_image.png").getPath(), output.getPath());

        image(new File(output.getPath()));
        // Camera results carry no data; the file at the output Uri is what gets cropped.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        cropRequest(output);
    }

    @Test
    public void cameraCaptureSurvivesTheEditorBeingRebuilt() {
        click(dressTab, R.id.camera_btn);
        Host.answerPermissions(activity, true, false);
        Uri output = shadow.getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The system drops the process while the camera is open and rebuilds the editor from its state.
        Bundle state = new Bundle();
        // Saves state the way Android does before the process goes, then builds a new activity
        // from that state.
        controller.pause().stop().saveInstanceState(state);
        open(Robolectric.buildActivity(TabHoldeActivity.class).setup(state));
        // The result goes straight to the new dress tab with request code 2. The crop request must
        // still name the output Uri from before the rebuild, so that Uri has to come back from the
        // saved state.
        dressTab.onActivityResult(2, Activity.RESULT_OK, null);
        idle();
        cropRequest(output);
    }

    @Test
    public void cameraDeniedForGoodOffersTheSettings() {
        click(dressTab, R.id.camera_btn);
        // Denied for good, so the settings dialog appears instead of the camera.
        Host.answerPermissions(activity, false, false);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.getNextStartedActivity().getAction());
    }

    private static MotionEvent touch(int action, float... xy) {
        // Arguments come as x, y pairs, one pair per pointer; pointer ids are 0, 1 and so on.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Meta state and button state are 0, precision is 1 in x and y, and the device id, edge
        // flags, source and flags are all 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void photoFollowsADragAndAPinch() {
        ImageView canvas = dressTab.canvasView;
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50));
        // A drag from (10, 10) to (30, 50) moves the view by 20 in x and 40 in y.
        assertEquals(20f, canvas.getTranslationX(), 0.01f);
        assertEquals(40f, canvas.getTranslationY(), 0.01f);

        // The second pointer goes down at index 1, encoded in the action's pointer-index bits.
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 150, 0));
        // The pointer distance grows from 100 to 150, so the scale is 150 / 100 = 1.5 on both
        // axes.
        assertEquals(1.5f, canvas.getScaleX(), 0.01f);
        assertEquals(1.5f, canvas.getScaleY(), 0.01f);
    }

    @Test
    public void saveWritesTheCompositeToTheAlbumFolder() {
        click(dressTab, R.id.save_btn);
        Host.answerPermissions(activity, true, false);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Selfie with girls").listFiles();
        // The folder starts empty in each test, so exactly one file means exactly one save.
        assertEquals(1, saved.length);
        // The file name is digits only, followed by .jpg.
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // Only the bounds are decoded. The JPEG is as wide as saveLayout, so the composite is
        // saved at the layout's full width.
        assertEquals(dressTab.saveLayout.getWidth(), options.outWidth);
        assertEquals("Image Saved in Selfie with girls folder", ShadowToast.getTextOfLatestToast());
        // The saved path was passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
    }

    @Test
    public void saveThatCannotWriteSaysSo() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "Selfie with girls");
        folder.getParentFile().mkdirs();
        // A plain file sits where the folder should be, so the folder cannot be made and the save
        // fails.
        assertTrue(folder.createNewFile());
        click(dressTab, R.id.save_btn);
        Host.answerPermissions(activity, true, false);
        assertEquals(activity.getString(R.string.toast_unexpected_error), ShadowToast.getTextOfLatestToast());
        // On failure nothing is handed to the scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void shareInsertsTheCompositeAndOffersIt() {
        click(dressTab, R.id.share_btn);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share needs no permission step here. The composite is inserted into the media store, and
        // the chooser gets that row's Uri.
        assertEquals("image/jpeg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (Cursor row = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The row's data path leads to a file as wide as saveLayout.
            assertEquals(dressTab.saveLayout.getWidth(),
                    BitmapFactory.decodeFile(row.getString(row.getColumnIndex(MediaStore.MediaColumns.DATA))).getWidth());
        }
    }

    @Test
    public void albumButtonOpensTheAlbum() {
        click(dressTab, R.id.galleryBtn);
        assertEquals(SelfieAlbumActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondTabEditsItsOwnFrames() {
        CustomViewPage pager = activity.findViewById(R.id.viewpager);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("face in dress", tabs.getTabAt(0).getText().toString());
        assertEquals("face set", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager.getCurrentItem());

        assertArrayEquals(ImageResourceIds.firstImageIds, shownIds(setTab));
        chooseMenuItem(setTab, 2);
        assertArrayEquals(ImageResourceIds.thirdImageIds, shownIds(setTab));
        tapFrame(setTab, 1);
        assertEquals(colorOf(ImageResourceIds.thirdImageIds[1]), colorOf(setTab.previewView));
        // The dress tab's preview still shows selfie_face_15 and its list stays visible, so each
        // tab keeps its own state.
        assertEquals(colorOf(R.drawable.selfie_face_15), colorOf(dressTab.previewView));
        assertEquals(View.VISIBLE, list(dressTab).getVisibility());
    }

    @Test
    public void swipesNeitherPageNorAreIntercepted() {
        CustomViewPage pager = activity.findViewById(R.id.viewpager);
        MotionEvent down = touch(MotionEvent.ACTION_DOWN, 300, 100);
        // The pager neither intercepts nor handles a horizontal drag, and it stays on page 0.
        assertEquals(false, pager.onInterceptTouchEvent(down));
        assertEquals(false, pager.onTouchEvent(down));
        assertEquals(false, pager.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 100)));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void wakeLockIsHeldOnlyWhileTheEditorIsInFront() {
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // The wake lock is held while the activity is resumed, released on pause, taken again on
        // resume and released on destroy.
        assertTrue(wakeLock.isHeld());
        controller.pause();
        assertFalse(wakeLock.isHeld());
        controller.resume();
        assertTrue(wakeLock.isHeld());
        controller.pause().stop().destroy();
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void backClosesTheEditor() {
        // Back finishes the editor at once, with no confirmation dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
