/*
 * Robolectric tests for the route from the start screen to the editor. MainActivity must launch
 * the gallery picker, ignore a cancelled pick, store a returned Uri in Utilsa.seturi and open
 * Sivraman_CropActivity, and open MyCreation1. The crop screen must hand a square, turned crop to
 * PhotoEdit through Utilsa.croppy. It must also close through backy, and through btnright with
 * RESULT_OK and no new screen.
 */
package com.sollalio.glitchcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.sollalio.glitchvideomakerglitchphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Uri picture() throws Exception {
        // An 80 x 60 PNG, red in its top half and blue in its bottom half, given as a file Uri
        // that the crop view can open.
        return Uri.fromFile(TestPictures.write(new File(Environment.getExternalStorageDirectory(), "picked.png"), 80, 60));
    }

    @Test
    public void pickedPictureOpensTheCropScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);

        main.findViewById(R.id.pick).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // A cancel with null data must start nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        Uri picked = picture();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The Uri is passed on through static state, not through the crop screen's intent.
        assertEquals(picked, Utilsa.seturi);
        assertEquals(Sivraman_CropActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.creations).performClick();
        assertEquals(MyCreation1.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rotatedSquareCropGoesToTheEditor() throws Exception {
        Utilsa.seturi = picture();
        Sivraman_CropActivity crop = Robolectric.buildActivity(Sivraman_CropActivity.class).setup().get();
        final CropImageView view = crop.findViewById(R.id.img1);
        // The picture decodes on a background thread, so the test polls until the crop view shows
        // it.
        TestPictures.waitUntil(() -> view.getDrawable() != null);

        crop.findViewById(R.id.btnleft).performClick();
        // With a 1:1 ratio, the turned 60 x 80 picture crops to its centred 60 x 60 window; the
        // asserts below then require it scaled to the display width.
        crop.findViewById(R.id.btncrop).performClick();

        // Turned a quarter counter-clockwise, the red top half lies on the left.
        Bitmap cropped = Utilsa.croppy;
        int width = crop.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, cropped.getWidth());
        assertEquals(width, cropped.getHeight());
        // Sampled 10 px in from each side at mid height: red on the left and blue on the right
        // confirms a counter-clockwise turn, and a clockwise turn would swap them.
        assertEquals(Color.RED, cropped.getPixel(10, width / 2));
        assertEquals(Color.BLUE, cropped.getPixel(width - 10, width / 2));
        // The crop screen must start PhotoEdit and finish.
        assertEquals(PhotoEdit.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cropScreenLeavesByBackOrReturnsToItsCaller() throws Exception {
        Utilsa.seturi = picture();
        Sivraman_CropActivity crop = Robolectric.buildActivity(Sivraman_CropActivity.class).setup().get();
        // backy only finishes the screen.
        crop.findViewById(R.id.backy).performClick();
        assertTrue(crop.isFinishing());

        // Builds a new crop screen, because the first one is finishing.
        crop = Robolectric.buildActivity(Sivraman_CropActivity.class).setup().get();
        crop.findViewById(R.id.btnright).performClick();
        // btnright finishes with RESULT_OK and starts nothing, which returns control to the
        // caller.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertTrue(crop.isFinishing());
    }
}
