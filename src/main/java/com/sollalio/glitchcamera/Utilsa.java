/*
 * Static fields that carry bitmaps, an image URI and a from-camera flag between screens; the crop
 * screen reads seturi and writes croppy and fromCamera.
 */
package com.sollalio.glitchcamera;

import android.graphics.Bitmap;
import android.net.Uri;

public class Utilsa {

    public static boolean fromCamera = false;
    public static  Bitmap bittus;
    public static   Bitmap Bithere;
    public static   Bitmap newbittu;
    public static  Bitmap sanghutere, finalbit;
    public  static Bitmap croppy;
    public  static Bitmap gangs ;
    public static Uri seturi;
    public static Bitmap bitCrop;



}
