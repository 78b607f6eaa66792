/*
 * Resolves a content Uri to a file path by reading the MediaStore DATA column. There is one method
 * per range of Android versions, and the caller picks which to use. The API 19 variant looks the
 * image up by the numeric id inside a document Uri, while the others query the given Uri directly.
 * Each returns the first row's path; when no row matches, the API 19 variant returns an empty
 * string and the others return null.
 */
package com.Models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 根据Uri获取文件绝对路径的工具类
 */
public class RealPathUtil {

    /**
     * 根据Uri获取文件绝对路径，解决Android4.4以上版本Uri转换
     *
     * @param context
     * @param imageUri
     */
    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API19(Context context, Uri imageUri) {
        String filePath = "";
        // A document id such as "image:42" becomes "42" after the split below, which is the row id
        // in the external images table.
        String wholeID = DocumentsContract.getDocumentId(imageUri);

        // 使用':'分割
        String id = wholeID.split(":")[1];

        String[] projection = { MediaStore.Images.Media.DATA };
        // Selects only the row whose _ID equals the bound id argument.
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, sel, new String[]{ id }, null);
        int columnIndex = cursor.getColumnIndex(projection[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    /**
     * 根据Uri获取文件绝对路径，解决Android3.0 ~ 4.4之前的版本
     *
     * @param context
     * @param imageUri
     */
    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API11to18(Context context, Uri imageUri) {
        String result = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader cursorLoader = new CursorLoader(context, imageUri, proj, null, null, null);
        // Runs the query on the calling thread; a null cursor leads to a null result.
        Cursor cursor = cursorLoader.loadInBackground();

        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst())
                result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }

    /**
     * 根据Uri获取文件绝对路径，解决Android3.0以下版本
     * @param context
     * @param imageUri
     */
    public static String getRealPathFromURI_BelowAPI11(Context context, Uri imageUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(imageUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // When no row matches, this returns null rather than an empty string.
        String path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
        cursor.close();
        return path;
    }
}
