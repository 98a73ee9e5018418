/*
 * Stand-in for EZFilter's filter render (the library is not served). It holds a filter's GLSL
 * fragment shader; no shader is compiled or run here, so onBindData is never called.
 */
package cn.ezandroid.ezfilter.core;

public class FilterRender {
    protected String mFragmentShader;
    /** The GL program of the compiled shader; 0 here, as nothing is compiled. */
    protected int mProgramHandle;

    public void setFragmentShader(String fragmentShader) {
        mFragmentShader = fragmentShader;
    }

    /** Called on the GL thread before each draw, for a filter to set its uniforms. */
    protected void onBindData() {
    }
}
