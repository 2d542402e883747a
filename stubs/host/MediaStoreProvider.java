// Stand-in for Android's media store, which Robolectric lacks: a content provider for the authority
// "media", registered by the start and by the tests as a device has it. Its rows live in memory and
// each inserted image in a file under Pictures/ on external storage. A delete removes the matching
// rows with their files; a DATA selection names a file on shared storage, which goes with them.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final String DATA = MediaStore.MediaColumns.DATA;
    private final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        row.put(BaseColumns._ID, id);
        // A scanned file keeps its own path; an inserted image gets a new file.
        if (!row.containsKey(DATA))
            row.put(DATA, new File(dir, id + ".jpg").getAbsolutePath());
        rows.add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        for (ContentValues row : rows)
            if (matches(row, uri, null, null)) {
                File file = new File(row.getAsString(DATA));
                file.getParentFile().mkdirs();
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        for (ContentValues row : rows)
            if (matches(row, uri, selection, selectionArgs)) {
                row.putAll(values);
                count++;
            }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Iterator<ContentValues> it = rows.iterator(); it.hasNext(); ) {
            ContentValues row = it.next();
            if (matches(row, uri, selection, selectionArgs)) {
                new File(row.getAsString(DATA)).delete();
                it.remove();
                count++;
            }
        }
        if ((DATA + "=?").equals(selection))
            new File(selectionArgs[0]).delete();
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only _ID and DATA come back, whatever the projection, and sortOrder is ignored, whereas
        // the platform media store honours both.
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, DATA});
        for (ContentValues row : rows)
            if (matches(row, uri, selection, selectionArgs))
                cursor.addRow(new Object[]{row.get(BaseColumns._ID), row.get(DATA)});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri reports image/jpeg here, unlike the platform provider, which answers by the
        // row or collection asked for.
        return "image/jpeg";
    }

    /**
     * A Uri ending in an id names that row; a selection of the form "column=?" compares that column.
     */
    private static boolean matches(ContentValues row, Uri uri, String selection, String[] selectionArgs) {
        String last = uri.getLastPathSegment();
        if (TextUtils.isDigitsOnly(last) && !last.equals(row.getAsString(BaseColumns._ID)))
            return false;
        // Only a single "column=?" clause with its first argument is understood, whereas the
        // platform provider accepts any SQL selection.
        return selection == null || selectionArgs[0].equals(row.getAsString(selection.replace("=?", "").trim()));
    }
}
