/*
 * Robolectric tests for the My Creations screen. They check that an empty folder leaves the grid
 * without an adapter, that saved pictures are listed in reverse name order and load their
 * thumbnails, that a tap opens MyPreview on the tapped file, and that both the back view and the
 * back key start MainActivity and finish the screen. Pictures are written into the folder from
 * Helper.getImagePath before the activity is built, because the screen reads the folder during
 * setup.
 */
package com.sollalio.glitchcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.sollalio.glitchvideomakerglitchphotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import util.Helper;

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {

    /**
     * Set by openWithTwoPictures so the tests can compare grid items with real file paths.
     */
    private File a, b;

    private MyCreation1 open() {
        // setup() drives the activity through create, start and resume, so the grid is filled
        // before get() returns.
        return Robolectric.buildActivity(MyCreation1.class).setup().get();
    }

    private MyCreation1 openWithTwoPictures() throws Exception {
        // The folder PhotoEdit saves into.
        File folder = new File(Helper.getImagePath(RuntimeEnvironment.getApplication()));
        // a is 30 px wide and b is 40 px wide, so the width of a decoded bitmap shows which file
        // was displayed.
        a = TestPictures.write(new File(folder, "glitch-1.jpg"), 30, 20);
        b = TestPictures.write(new File(folder, "glitch-2.jpg"), 40, 10);
        return open();
    }

    private static void assertStarted(Class<?> expected, MyCreation1 from) {
        // Checks only the class of the next started activity, plus that the screen is finishing.
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void gridShowsSavedPicturesLastNameFirst() throws Exception {
        assertNull(((GridView) open().findViewById(R.id.grid_view1)).getAdapter());

        MyCreation1 creations = openWithTwoPictures();
        GridView grid = creations.findViewById(R.id.grid_view1);
        assertEquals(2, grid.getAdapter().getCount());
        // glitch-2 sorts ahead of glitch-1, so b is item 0 and a is item 1.
        assertEquals(b.getAbsolutePath(), grid.getAdapter().getItem(0));
        assertEquals(a.getAbsolutePath(), grid.getAdapter().getItem(1));
        // getChildAt(0) works only because setup laid out the grid. The thumbnail loads
        // asynchronously, so the test waits for its drawable.
        final ImageView first = grid.getChildAt(0).findViewById(R.id.image);
        TestPictures.waitUntil(() -> first.getDrawable() != null);
        assertTrue(first.getDrawable() != null);
    }

    @Test
    public void tappedPictureOpensInThePreview() throws Exception {
        MyCreation1 creations = openWithTwoPictures();
        GridView grid = creations.findViewById(R.id.grid_view1);
        // Clicking position 1 should preview a, which MyPreview then reads from the filepath and
        // position extras.
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        Intent preview = shadowOf(creations).getNextStartedActivity();
        assertEquals(MyPreview.class.getName(), preview.getComponent().getClassName());
        ImageView shown = Robolectric.buildActivity(MyPreview.class, preview).setup().get().findViewById(R.id.showimg);
        // A width of 30 shows that glitch-1.jpg was decoded rather than the 40 px glitch-2.jpg.
        assertEquals(30, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void backButtonAndKeyReturnToTheStart() {
        MyCreation1 creations = open();
        creations.findViewById(R.id.back).performClick();
        assertStarted(MainActivity.class, creations);

        creations = open();
        // Both down and up are sent because the back action runs when the key is released.
        creations.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        creations.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertStarted(MainActivity.class, creations);
    }
}
