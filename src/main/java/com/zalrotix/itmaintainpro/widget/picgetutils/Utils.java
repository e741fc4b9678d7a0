/*
 * Builds an intent for the system crop action and starts it for request code 21: square aspect,
 * 300 by 300 output, JPEG written to an output URI. cropImageUri7 takes files and wraps both as
 * FileProvider content URIs with read and write grants, while cropImageUri takes URIs as they are;
 * both go through crop. When result 21 arrives, decodeUriAsBitmap reads the output back.
 */
package com.zalrotix.itmaintainpro.widget.picgetutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Square crop of a picture by the system crop screen, for result 21; the crop is written to the given output.
 */
public class Utils {
    private static final Utils INSTANCE = new Utils();

    public static Utils getInstance() {
        return INSTANCE;
    }

    /** From Android 7 on, files are handed to the crop screen through the FileProvider. */
    public void cropImageUri7(Activity activity, File file, File out) {
        Uri uri = FileProvider.getUriForFile(activity, "com.zalrotix.itmaintain.FileProvider", file);
        Intent it = crop(uri, FileProvider.getUriForFile(activity, "com.zalrotix.itmaintain.FileProvider", out));
        // The crop screen runs in another app, so it can read the source and write the output only
        // with these grants.
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(it, 21);
    }

    public void cropImageUri(Activity activity, Uri uri, Uri out) {
        activity.startActivityForResult(crop(uri, out), 21);
    }

    private Intent crop(Uri uri, Uri out) {
        Intent it = new Intent("com.android.camera.action.CROP");
        it.setDataAndType(uri, "image/*");
        it.putExtra("crop", "true");
        it.putExtra("aspectX", 1);
        it.putExtra("aspectY", 1);
        it.putExtra("outputX", 300);
        it.putExtra("outputY", 300);
        // With return-data off, no bitmap comes back in the result intent, so the crop is read
        // from the EXTRA_OUTPUT location.
        it.putExtra("return-data", false);
        it.putExtra(MediaStore.EXTRA_OUTPUT, out);
        it.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return it;
    }

    public Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        try {
            // Returns null when the URI cannot be opened; BitmapFactory also returns null for data
            // it cannot decode.
            return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
