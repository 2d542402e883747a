/*
 * Drives the album screen over real files in the app's folder on external storage. Helpers write
 * JPEGs of a chosen size, open the activity, run the main looper and tap a grid cell to get the
 * ImageDetailFragment in the frame container. The tests cover the empty text, the grid's columns
 * and cell heights, the detail's back and share, and a delete that must update the folder, the
 * media-store rows and the grid together.
 */
package com.pellalix.selfie.bridalgirl.fashionlady;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities.SelfieAlbumActivity;
import com.pellalix.selfie.bridalgirl.fashionlady.custom.ScaleImageView;
import com.pellalix.selfie.bridalgirl.fashionlady.fragments.ImageDetailFragment;
import com.pellalix.selfie.bridalgirl.fashionlady.util.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import host.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfieAlbumActivityTest {
    /**
     * The same folder AlbumLoader lists, built from AppHelper.appTitle.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), AppHelper.appTitle);
    private File wide, tall;
    private SelfieAlbumActivity activity;

    @Before
    public void registerMediaStore() {
        // Needed before the activity starts, since share and delete go through the content
        // resolver.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Writes a blank bitmap of the given size as a JPEG, making the parent folders first.
     */
    private static File picture(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private RecyclerView openAlbumWithTwoPictures() throws IOException {
        // Name order sets the list order: 1000.jpg, the wide picture, is position 0, and 2000.jpg,
        // the tall one, is position 1.
        wide = picture(new File(folder, "1000.jpg"), 200, 100);
        tall = picture(new File(folder, "2000.jpg"), 100, 200);
        // A .png in the same folder must not appear, so the grid holds two cells, not three.
        picture(new File(folder, "notes.png"), 10, 10);
        activity = Robolectric.buildActivity(SelfieAlbumActivity.class).setup().get();
        // Lets the grid lay out and bind its cells before the test reads them.
        idle();
        return activity.findViewById(R.id.flag_album_list);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ImageDetailFragment openDetail(RecyclerView grid, int position) {
        // Taps the cell's view, the path the holder's click listener takes, then runs the looper
        // so the fragment transaction is committed.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return (ImageDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private Fragment shownFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void emptyAlbumShowsTheEmptyText() {
        activity = Robolectric.buildActivity(SelfieAlbumActivity.class).setup().get();
        // With no folder at all, the loader returns an empty list, so the activity shows the empty
        // text and hides the grid.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.directory_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.flag_album_list).getVisibility());
    }

    @Test
    public void gridShowsSavedPicturesInTwoColumnsAtTheirAspectRatio() throws IOException {
        RecyclerView grid = openAlbumWithTwoPictures();
        assertEquals(View.GONE, activity.findViewById(R.id.directory_empty).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The tall picture's cell derives its height; the grid gives its row that height.
        ScaleImageView tallCell = (ScaleImageView) grid.getChildAt(1);
        assertTrue(tallCell.getWidth() > 0);
        // A 100 by 200 picture has a height-to-width ratio of 2, so a cell W wide must be 2W tall.
        assertEquals(tallCell.getWidth() * 2, tallCell.getHeight());
    }

    @Test
    public void tapOpensTheDetailAndBothBacksReturnToTheGrid() throws IOException {
        RecyclerView grid = openAlbumWithTwoPictures();
        ImageDetailFragment detail = openDetail(grid, 1);
        assertEquals(tall.getPath(), detail.getArguments().getString(AppHelper.imagePathKey));
        assertNotNull(((ImageView) detail.getView().findViewById(R.id.image_events)).getDrawable());
        // The fragment's own back button and, below, the activity's back both remove the detail;
        // the activity's back leaves the activity open.
        detail.getView().findViewById(R.id.back_press).performClick();
        idle();
        assertNull(shownFragment());

        openDetail(grid, 0);
        activity.onBackPressed();
        idle();
        assertNull(shownFragment());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareOffersADownsampledCopy() throws IOException {
        ImageDetailFragment detail = openDetail(openAlbumWithTwoPictures(), 0);
        detail.getView().findViewById(R.id.share_press).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        try (Cursor row = activity.getContentResolver().query((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The original is 200 pixels wide, so the file behind the shared row's data path must
            // be narrower.
            assertTrue(200 > BitmapFactory.decodeFile(row.getString(row.getColumnIndex(MediaStore.MediaColumns.DATA))).getWidth());
        }
    }

    @Test
    public void deleteRemovesThePictureAndItsMediaStoreRow() throws IOException {
        RecyclerView grid = openAlbumWithTwoPictures();
        // Plays the media scanner's part: the saved picture has its row.
        ContentValues scanned = new ContentValues();
        scanned.put(MediaStore.MediaColumns.DATA, tall.getAbsolutePath());
        // Without this row the count below would be 0 anyway; with it, delete must remove the row
        // for that path.
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, scanned);

        openDetail(grid, 1).getView().findViewById(R.id.delete_press).performClick();
        idle();
        assertFalse(tall.exists());
        assertTrue(wide.exists());
        try (Cursor rows = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DATA + "=?", new String[]{tall.getAbsolutePath()}, null)) {
            assertEquals(0, rows.getCount());
        }
        assertNull(shownFragment());
        // The adapter has lost the deleted item, and position 0 still opens the wide picture, so
        // positions stayed in step with the list.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(wide.getPath(), openDetail(grid, 0).getArguments().getString(AppHelper.imagePathKey));
    }
}
