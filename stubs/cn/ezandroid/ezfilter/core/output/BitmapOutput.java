/* Stand-in for EZFilter's bitmap output (the library is not served): its callback type. */
package cn.ezandroid.ezfilter.core.output;

import android.graphics.Bitmap;

public class BitmapOutput {

    public interface BitmapOutputCallback {
        void bitmapOutput(Bitmap bitmap);
    }
}
