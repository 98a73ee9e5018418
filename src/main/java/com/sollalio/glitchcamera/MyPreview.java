package com.sollalio.glitchcamera;

/**
 * Shows the picture of My Creations at the extra "position" of the extra "filepath" list.
 */
public class MyPreview extends ShowActivity {

    @Override
    String imagePath() {
        return getIntent().getStringArrayListExtra("filepath").get(getIntent().getIntExtra("position", 0));
    }
}
