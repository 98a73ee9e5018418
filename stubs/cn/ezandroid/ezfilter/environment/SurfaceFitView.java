/*
 * Stand-in for EZFilter's SurfaceFitView (the library is not served). The real view is a GL
 * surface; this one is an ImageView that shows the input picture fitted to the view. No shader is
 * run here, so filters don't change what it shows.
 */
package cn.ezandroid.ezfilter.environment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SurfaceFitView extends ImageView {
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    public SurfaceFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(FitViewHelper.ScaleType scaleType) {
        setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
    }

    /** Nothing is redrawn by a GL thread here, so the mode is taken and not used. */
    public void setRenderMode(int renderMode) {
    }
}
