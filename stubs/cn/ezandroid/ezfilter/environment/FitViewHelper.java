/* Stand-in for EZFilter's FitViewHelper (the library is not served): its scale types. */
package cn.ezandroid.ezfilter.environment;

public class FitViewHelper {

    public enum ScaleType {
        FIT_CENTER
    }
}
