/*
 * Builds the path of the external-storage folder that holds saved glitch pictures, creating the
 * folder when it is needed.
 */
package util;

import android.content.Context;
import android.os.Environment;

import com.sollalio.glitchvideomakerglitchphotoeditor.R;

import java.io.File;

public class Helper {

    /**
     * The folder MyCreation1 lists, <external storage>/<app_name>/Glitch Image, made when missing.
     */
    public static String getImagePath(Context context) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name) + "/Glitch Image");
        // The boolean result of mkdirs is ignored, so the path is returned whether the folder
        // already existed, was just made, or could not be made.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
