/*
 * Decodes one saved picture from disk and shows it in the showimg view. The file path comes from
 * imagePath. Here that is Constant.edit, and MyPreview overrides it to take a path from its intent
 * extras instead.
 */
package com.sollalio.glitchcamera;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.sollalio.glitchvideomakerglitchphotoeditor.R;

import util.Constant;

/**
 * Shows one saved picture: the JPEG PhotoEdit saved last.
 */
public class ShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        ImageView image = findViewById(R.id.showimg);
        image.setImageBitmap(BitmapFactory.decodeFile(imagePath()));
    }

    /**
     * Package-private hook that onCreate calls once; a subclass overrides it to show a different
     * file.
     */
    String imagePath() {
        return Constant.edit;
    }
}
