/*
 * Start screen with two click handlers and a picker callback. pick opens the system gallery for a
 * result, and creations opens MyCreation1. When the gallery returns a picture, onActivityResult
 * stores its Uri in the static Utilsa.seturi before it starts Sivraman_CropActivity.
 */
package com.sollalio.glitchcamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.sollalio.glitchvideomakerglitchphotoeditor.R;

/**
 * Start screen: pick a picture to crop and edit, or open My Creations.
 */
public class MainActivity extends Activity {

    /**
     * Request code that onActivityResult checks, so that only the gallery's own result can start
     * the crop screen.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void pick(View v) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
    }

    public void creations(View v) {
        startActivity(new Intent(this, MyCreation1.class));
    }

    /** Sivraman_CropActivity reads the picked picture from Utilsa.seturi. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data or no Uri, starts nothing. For example,
        // RESULT_CANCELED with null data leaves this screen as it is.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Utilsa.seturi = data.getData();
            startActivity(new Intent(this, Sivraman_CropActivity.class));
        }
    }
}
