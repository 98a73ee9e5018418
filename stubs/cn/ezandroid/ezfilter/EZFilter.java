/*
 * Stand-in for the EZFilter library (not served by a reachable registry). The real library is a
 * GPU (OpenGL) renderer; this stand-in only lets the project's code run: no shader is compiled or
 * run here, and frames are the input picture as it is.
 */
package cn.ezandroid.ezfilter;

import android.graphics.Bitmap;

import cn.ezandroid.ezfilter.core.RenderPipeline;
import cn.ezandroid.ezfilter.environment.SurfaceFitView;

public class EZFilter {

    public static BitmapBuilder input(Bitmap bitmap) {
        return new BitmapBuilder(bitmap);
    }

    public static class BitmapBuilder {
        private final Bitmap mBitmap;

        BitmapBuilder(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        /** Shows the input in the view and returns the pipeline that renders into it. */
        public RenderPipeline into(SurfaceFitView view) {
            view.setImageBitmap(mBitmap);
            return new RenderPipeline(mBitmap, view);
        }
    }
}
