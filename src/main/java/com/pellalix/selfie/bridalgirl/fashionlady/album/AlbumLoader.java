/*
 * Builds a fresh list on every call: it lists the folder, sorts the entries and keeps plain files
 * ending in .jpg. The context passed in is not kept.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.album;

import android.content.Context;
import android.os.Environment;

import com.pellalix.selfie.bridalgirl.fashionlady.util.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the pictures that the editor saves: the .jpg files of the app's folder on external
 * storage, sorted by name, so the oldest save comes first.
 */
public class AlbumLoader {
    public AlbumLoader(Context context) {
    }

    public List<AlbumItem> loadAlbumItems() {
        List<AlbumItem> items = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory() + "/" + AppHelper.appTitle + "/").listFiles();
        // A missing folder lists as null, which gives an empty album.
        if (files == null)
            return items;
        // Files sort by path text, so in one folder 1000.jpg comes before 2000.jpg.
        Arrays.sort(files);
        // Folders and other files, such as a .png, are skipped. The suffix match is case
        // sensitive, so .JPG is left out.
        for (File file : files)
            if (file.isFile() && file.getName().endsWith(".jpg"))
                items.add(new AlbumItem(file.getAbsolutePath()));
        return items;
    }
}
