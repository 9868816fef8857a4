/*
 * Turns a content URI string into a file-system path by querying the content resolver for the
 * media DATA column. Any other string is returned as given.
 */
package com.dl.equipment.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageFileUtils {

    public static String getFilePathFromUri(String path,Context context){
        if (path.contains("content://")){
            path = getFilePathByUri_BELOWAPI11(Uri.parse(path),context);
        }
        return path;
    }

    public static String getFilePathByUri_BELOWAPI11(Uri uri,Context context) {
        String path = null;
        // The result stays null when the scheme is not content, or when the query gives no cursor
        // or no row.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri,
                    projection, null, null, null);
            if (cursor != null) {
                // Only the first row is read; any further rows are ignored.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                // Closed once a cursor exists, whether or not a row was found.
                cursor.close();
            }
        }
        return path;
    }

}
