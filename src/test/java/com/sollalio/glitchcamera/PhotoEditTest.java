/*
 * Robolectric tests for the PhotoEdit screen, opened on a 60 x 40 bitmap in Utilsa.croppy. They
 * check that the change-filter button toggles the filter list, and that tapping a filter
 * highlights it and leaves that filter's render alone in the pipeline. They also check that a
 * touch on the picture reaches the current render as a fraction of the view, that the first
 * capture writes one JPEG and opens ShowActivity while a second capture adds no file and opens
 * nothing, and that back returns to MainActivity.
 */
package com.sollalio.glitchcamera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sollalio.glitchvideomakerglitchphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;

import util.Constant;
import util.FilterAdapter;
import util.FilterHelper;
import util.Helper;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {

    private PhotoEdit edit;

    @Before
    public void openEditor() {
        // PhotoEdit reads its input from the static Utilsa.croppy, so it must be set before the
        // activity is built. The 60 x 40 size is what the saved JPEG is later checked against.
        Utilsa.croppy = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Constant.edit is static, so without this reset a path left by an earlier test would make
        // the capture wait return at once.
        Constant.edit = null;
        edit = Robolectric.buildActivity(PhotoEdit.class).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now; the final 0 is the meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Taps the centre of a row with a down-up pair, so RecyclerTouchListener sees a single tap,
     * then checks the highlight, the selected index and the pipeline's contents.
     */
    private void tapFilter(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        float x = item.getX() + item.getWidth() / 2f;
        float y = item.getY() + item.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        // Idling runs the posted work, so the rebound rows show the new selection before the
        // asserts.
        shadowOf(getMainLooper()).idle();
        assertTrue(list.getChildAt(position).isSelected());
        assertEquals(position, FilterAdapter.fselected);
        // The pipeline holds the tapped filter alone.
        assertEquals(Collections.singletonList(edit.mCurrentRender), ReflectionHelpers.getField(edit.mRenderPipeline, "mFilterRenders"));
        // A fresh FilterHelper builds the expected render for the same position. The renders are
        // compared by shader text because every selection creates a new render object.
        assertEquals(shader(new FilterHelper(edit).selectFilter(position)), shader(edit.mCurrentRender));
    }

    private static String shader(Object render) {
        // Reads the protected mFragmentShader field through reflection, since FilterRender offers
        // no getter for it.
        return ReflectionHelpers.getField(render, "mFragmentShader");
    }

    @Test
    public void filterListSwapsTheFilterAndTakesTouches() {
        View picture = edit.findViewById(R.id.gprender_view);
        // The view must show the very bitmap that was given, not a copy of it.
        assertSame(Utilsa.croppy, ((BitmapDrawable) ((ImageView) picture).getDrawable()).getBitmap());
        RecyclerView list = edit.findViewById(R.id.rcvgpfilter);
        // The filter list starts hidden.
        assertEquals(View.GONE, list.getVisibility());

        edit.findViewById(R.id.gpchange_filter).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertTrue(list.getChildAt(0).isSelected());
        // The highlighted filter 0 is the one the pipeline applies from the start.
        assertEquals(Collections.singletonList(edit.mCurrentRender), ReflectionHelpers.getField(edit.mRenderPipeline, "mFilterRenders"));
        // Tapping 2 and then 1 shows that the pipeline swaps renders instead of stacking them.
        tapFilter(list, 2);
        tapFilter(list, 1);

        // setTouch divides by Constant.sfvwidth and sfvheight. With those equal to the view's
        // size, a touch at (w/4, h/2) gives (0.25, 0.5).
        touch(picture, MotionEvent.ACTION_DOWN, picture.getWidth() / 4f, picture.getHeight() / 2f);
        assertArrayEquals(new float[]{0.25f, 0.5f}, ((FilterHelper.GlitchRender) edit.mCurrentRender).touch, 0.001f);

        // A second click on the same button hides the list again.
        edit.findViewById(R.id.gpchange_filter).performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void firstCaptureSavesTheFrameAndShowsIt() throws Exception {
        // The frame arrives on another thread, so the test polls until Constant.edit holds the
        // saved path.
        edit.findViewById(R.id.gpcapture).performClick();
        TestPictures.waitUntil(() -> Constant.edit != null);

        File saved = new File(Constant.edit);
        assertEquals(new File(Helper.getImagePath(edit)), saved.getParentFile());
        assertTrue(saved.getName().matches("glitch-\\d+\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(Constant.edit, options);
        assertEquals("image/jpeg", options.outMimeType);
        // The saved JPEG keeps the 60 x 40 size of the input bitmap.
        assertEquals(60, options.outWidth);
        assertEquals(40, options.outHeight);

        // The intent that PhotoEdit started is used to build ShowActivity, which shows
        // Constant.edit.
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        ImageView shown = show.findViewById(R.id.showimg);
        assertEquals(60, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        // After the second capture, the sleep and the looper idle give any background save time to
        // finish; the folder must still hold one file, and no screen may have started.
        edit.findViewById(R.id.gpcapture).performClick();
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, saved.getParentFile().list().length);
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void backButtonAndKeyReturnToTheStart() {
        edit.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());

        // Builds a new editor, because the first one is already finishing.
        openEditor();
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());
    }
}
