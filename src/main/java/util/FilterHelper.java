package util;

import android.content.Context;
import android.opengl.GLES20;

import cn.ezandroid.ezfilter.core.FilterRender;

/**
 * Builds the glitch filters. Each is one GLSL fragment shader; the touch point, as a fraction of
 * the render view, moves the effect.
 */
public class FilterHelper {

    private static final String HEADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 touch;\n"
            + "void main() {\n"
            + "vec2 uv = textureCoordinate;\n";

    // Effect bodies, in the order of Constant.nfilter.
    private static final String[] EFFECTS = {
            "gl_FragColor = texture2D(inputImageTexture, uv);\n",
            "float d = 0.02 + 0.05 * touch.x;\n"
                    + "gl_FragColor = vec4(texture2D(inputImageTexture, uv + vec2(d, 0.0)).r,"
                    + " texture2D(inputImageTexture, uv).g, texture2D(inputImageTexture, uv - vec2(d, 0.0)).b, 1.0);\n",
            "vec4 c = texture2D(inputImageTexture, uv);\n"
                    + "gl_FragColor = vec4(c.rgb * (0.7 + 0.3 * step(0.5, fract(uv.y * (100.0 + 300.0 * touch.y)))), c.a);\n",
            "uv.x += 0.03 * sin(uv.y * 40.0 + touch.y * 6.28);\n"
                    + "gl_FragColor = texture2D(inputImageTexture, uv);\n",
            "float n = fract(sin(dot(uv + touch, vec2(12.9898, 78.233))) * 43758.5453);\n"
                    + "gl_FragColor = mix(texture2D(inputImageTexture, uv), vec4(vec3(n), 1.0), 0.3);\n"
    };

    private GlitchRender current;

    public FilterHelper(Context context) {
    }

    /** A new render for Constant.nfilter[position]; it becomes the one touches go to. */
    public FilterRender selectFilter(int position) {
        current = new GlitchRender(HEADER + EFFECTS[position] + "}\n");
        return current;
    }

    /** Hands the touch point to the current filter as a fraction of the render view's size. */
    public void setTouch(float x, float y) {
        current.touch[0] = x / Constant.sfvwidth;
        current.touch[1] = y / Constant.sfvheight;
    }

    public static class GlitchRender extends FilterRender {
        public final float[] touch = {0.5f, 0.5f};

        GlitchRender(String fragmentShader) {
            setFragmentShader(fragmentShader);
        }

        @Override
        protected void onBindData() {
            GLES20.glUniform2fv(GLES20.glGetUniformLocation(mProgramHandle, "touch"), 1, touch, 0);
        }
    }
}
