/*
 * Stand-in for EZFilter's render pipeline (the library is not served). It keeps the filter chain
 * but runs no shader: an output frame is a copy of the input picture.
 */
package cn.ezandroid.ezfilter.core;

import android.graphics.Bitmap;
import android.view.View;

import cn.ezandroid.ezfilter.core.output.BitmapOutput;

import java.util.ArrayList;
import java.util.List;

public class RenderPipeline {
    private final Bitmap mInput;
    private final View mView;
    private final List<FilterRender> mFilterRenders = new ArrayList<>();

    public RenderPipeline(Bitmap input, View view) {
        mInput = input;
        mView = view;
    }

    public void addFilterRender(FilterRender render) {
        mFilterRenders.add(render);
    }

    /** Removes the render from the chain; null or an absent render changes nothing. */
    public void removeFilterRender(FilterRender render) {
        mFilterRenders.remove(render);
    }

    /** Width of the view rendered into. */
    public int getWidth() {
        return mView.getWidth();
    }

    /** Height of the view rendered into. */
    public int getHeight() {
        return mView.getHeight();
    }

    /**
     * Hands the callback a new Bitmap of the frame on a thread of its own, as the GL thread would.
     * The flag is taken as the library takes it and not used here.
     */
    public void output(final BitmapOutput.BitmapOutputCallback callback, boolean readFromFrame) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.bitmapOutput(mInput.copy(Bitmap.Config.ARGB_8888, false));
            }
        }).start();
    }
}
