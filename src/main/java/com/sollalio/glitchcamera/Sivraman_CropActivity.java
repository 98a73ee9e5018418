/*
 * Shows the image at Utilsa.seturi in a crop view locked to a square and lets the user rotate it
 * left by 90 degrees or crop it. The crop button scales the cut-out to fit the screen, stores it
 * in the static Utilsa.croppy, starts PhotoEdit and closes this screen. The right button instead
 * hands over bmp1, which only the request-code 11 branch of onActivityResult fills.
 * onActivityResult also handles gallery picks and a camera temp file, which it saves as a JPEG
 * copy. Both bitmapResize variants fit an image inside the screen with the same arithmetic; the
 * one-argument form relies on the screen size cached in onCreate.
 */
package com.sollalio.glitchcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.sollalio.glitchvideomakerglitchphotoeditor.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Sivraman_CropActivity extends Activity {



    /**
     * Set by the gallery branch of onActivityResult, already scaled to fit the screen; static, so
     * it outlives this activity instance.
     */
    public static Bitmap albumBitmap;
    RelativeLayout savelay;
    private static final String TAG = null;
    Context context;
    /**
     * Filled in onCreate from the display metrics; the one-argument bitmapResize reads these, so
     * they are zero until onCreate has run.
     */
    int screenHeight;
    int screenWidth;
    float angle = 0;
    public static Uri selectedImage;
    public static Bitmap bitmap;
    /**
     * Holds the last crop result after screen fitting; the same bitmap is also put into
     * Utilsa.croppy.
     */
    public static Bitmap cropbit;
    public static Bitmap finbit;
    public static boolean check = true;
    Bitmap rotatebit;
    /**
     * Only assigned in the request-code 11 branch, so the right button passes null if that result
     * never arrived.
     */
    Bitmap bmp1;
    CropImageView img;
    ImageView disimg;
    ImageView btnleft, btncrop;
    ImageButton btnright, backy;
    /**
     * Request codes matched against requestCode in onActivityResult.
     */
    public static final int RESULT_LOAD_IMAGE = 10;
    private static final int CAMERA_REQUEST = 1000;
    private static final int SELECT_PICTURE = 100;
    LinearLayout bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sivraman_activity_crop);

        context = this;
        img = findViewById(R.id.img1);
        img.setFixedAspectRatio(true);
        img.setAspectRatio(1, 1);//This Functions make a fixed Aspect Ratio for which the Cropp will work
        btnleft = findViewById(R.id.btnleft);
        btncrop = findViewById(R.id.btncrop);
        btnright = findViewById(R.id.btnright);
        disimg = findViewById(R.id.disimg);
        backy = findViewById(R.id.backy);
        savelay = findViewById(R.id.laycenter);
        bottomBar = findViewById(R.id.bttt);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;


        // Utilsa.seturi has to be set by the launching screen before this activity starts, as the
        // image is loaded from it here.
        img.setImageUriAsync(Utilsa.seturi);

        // Sizes are fractions of the screen, e.g. on a 720x1280 screen the bar is 720 wide and
        // 1280*196/1920 = 130 pixels tall.
        RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 196 / 1920);
        bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setLayoutParams(bottomBarParams);


        // One LayoutParams object is shared by both buttons, so they get the same size and any
        // later change to it affects both.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 140 / 1080, getResources().getDisplayMetrics().heightPixels * 140 / 1920);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        btncrop.setLayoutParams(buttonParams);
        btnleft.setLayoutParams(buttonParams);
        btnleft.setPadding(0, 3, 0, 0);
        btncrop.setPadding(0, 5, 0, 0);


        // On a 1080-wide screen the back button is 80 pixels wide; the 25-pixel left margin does
        // not scale.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 80 / 1080, getResources().getDisplayMetrics().heightPixels * 80 / 1920);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.leftMargin = 25;
        backy.setLayoutParams(backParams);

        backy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        btnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    // Each tap turns the image by -90 degrees more, while angle is simply reset to
                    // -90 rather than accumulated.
                    angle = -90;
                    img.rotateImage(-90);
                }
            }
        });

        btncrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropbit = img.getCroppedImage();//Here is the cropped Image.
                cropbit = bitmapResize(cropbit);  //This is a Function which return a resized bitmap according to the screen size.

                // The bitmap travels to PhotoEdit through this static field, not through the
                // Intent.
                Utilsa.croppy = cropbit;
                Intent i = new Intent(getApplicationContext(), PhotoEdit.class);
                startActivity(i);

                // Finishing here removes the crop screen from the back stack, so leaving PhotoEdit
                // does not return to it.
                finish();
            }
        });

        btnright.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                // bmp1 is passed uncropped; the Intent only carries the result code back to a
                // caller that started this screen for a result, and PhotoEdit is not launched.
                Utilsa.croppy = bmp1;
                Intent i = new Intent(getApplicationContext(), PhotoEdit.class);
                setResult(RESULT_OK, i);

                finish();
            }
        });


    }

    /**
     * Opens the system gallery picker; the chosen image returns to onActivityResult under
     * RESULT_LOAD_IMAGE.
     */
    private void getImageFromAlbum() {
        try {
            Intent i = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(i, RESULT_LOAD_IMAGE);
        } catch (Exception exp) {
            Log.i("Error", exp.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // finish() only schedules the close, so the checks below still run in the same call.
        if (data == null && resultCode != RESULT_OK) {
            finish();
        }


        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {

            selectedImage = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            //Cursor var and content from the Fetched Image
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            try {


                // The bitmap is read straight from the content URI and then scaled to fit the
                // screen with the Context-based resize.
                albumBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);


                albumBitmap = bitmapResize(context, albumBitmap);  //Simple Function to resize the Bitmap according to screen Height and Width.


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Loads the picked image into the crop view as bmp1 and re-locks the square ratio; any
        // failure shows a toast and leaves via onBackPressed.
        if (requestCode == 11) {


            try {

                Uri mainuri = data.getData();
                bmp1 = MediaStore.Images.Media.getBitmap(getContentResolver(), mainuri);
                bmp1 = bitmapResize(context, bmp1);
                img.setImageBitmap(bmp1);
                img.setFixedAspectRatio(true);
                img.setAspectRatio(1, 1);//This Functions make a fixed Aspect Ratio for which the Cropp will work


            } catch (Exception e) {
                Toast.makeText(context, "There is some problem", Toast.LENGTH_SHORT).show();
                onBackPressed();
                e.printStackTrace();
            }
        }


        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {

            // Flags for other screens that this image came from the camera.
            Utilsa.fromCamera = true;
            File f = new File(Environment.getExternalStorageDirectory()
                    .toString());
            // Searches the root of external storage for temp.jpg; if no such file exists, f stays
            // the directory itself.
            for (File temp : f.listFiles()) {
                if (temp.getName().equals("temp.jpg")) {
                    f = temp;
                    break;
                }
            }
            try {
                BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
                bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),
                        btmapOptions);
                String path = android.os.Environment
                        .getExternalStorageDirectory()
                        + File.separator
                        + "Phoenix"
                        + File.separator + "default";
                // The temp file is deleted once decoded; the copy below is named after the current
                // time in milliseconds under Phoenix/default.
                f.delete();
                OutputStream outFile = null;
                File file = new File(path, String.valueOf(System
                        .currentTimeMillis()) + ".jpg");
                try {
                    outFile = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 0, outFile);
                    outFile.flush();
                    outFile.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Forces 720x720 without keeping the aspect ratio, so a 1280x720 photo is squeezed
            // horizontally.
            bitmap = Bitmap.createScaledBitmap(bitmap, 720, 720, false);

        }

    }

    /**
     * The matrix rotates about the origin and createBitmap returns the rotated bounds, so a
     * 400x300 bitmap turned 90 degrees comes back 300x400.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source
                .getHeight(), matrix, true);
    }

    public static Bitmap getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        // The cache is copied before caching is switched off, since disabling it releases the
        // cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Fits the image inside the screen keeping its ratio, with integer division. On 1080x1920, a
     * 4000x3000 image gives 1080 by 810. A 3000x4000 one first gives 1440 by 1920, too wide, so
     * the height becomes 1920*1080/1440 = 1440 and the result is 1080x1440. The context must be an
     * Activity, and a zero width or height divides by zero.
     */
    public static Bitmap bitmapResize(Context cn, Bitmap bm) {
        DisplayMetrics display = new DisplayMetrics();
        ((Activity) cn).getWindowManager().getDefaultDisplay().getMetrics(display);
        int layoutwidth = display.widthPixels;
        int layoutheight = display.heightPixels;

        int imagewidth = bm.getWidth();
        int imageheight = bm.getHeight();

        int finalwidth, finalheight;

        if (imagewidth >= imageheight) {
            finalwidth = layoutwidth;
            finalheight = (finalwidth * imageheight) / imagewidth;
            if (finalheight > layoutheight) {
                finalwidth = (layoutheight * finalwidth) / finalheight;
                finalheight = layoutheight;
            }
        } else {
            finalheight = layoutheight;
            finalwidth = (finalheight * imagewidth) / imageheight;
            if (finalwidth > layoutwidth) {
                finalheight = (finalheight * layoutwidth) / finalwidth;
                finalwidth = layoutwidth;
            }
        }

        return Bitmap.createScaledBitmap(bm, finalwidth, finalheight, true);
    }

    /**
     * Same arithmetic as the Context version but uses the size cached in onCreate, so it must only
     * be called after onCreate.
     */
    public Bitmap bitmapResize(Bitmap bit) {
        int layoutwidth = screenWidth;
        int layoutheight = screenHeight;

        int imagewidth = bit.getWidth();
        int imageheight = bit.getHeight();

        int finalwidth, finalheight;

        if (imagewidth >= imageheight) {
            finalwidth = layoutwidth;
            finalheight = (finalwidth * imageheight) / imagewidth;
            if (finalheight > layoutheight) {
                finalwidth = (layoutheight * finalwidth) / finalheight;
                finalheight = layoutheight;
            }
        } else {
            finalheight = layoutheight;
            finalwidth = (finalheight * imagewidth) / imageheight;
            if (finalwidth > layoutwidth) {
                finalheight = (finalheight * layoutwidth) / finalwidth;
                finalwidth = layoutwidth;
            }
        }

        return Bitmap.createScaledBitmap(bit, finalwidth, finalheight, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
