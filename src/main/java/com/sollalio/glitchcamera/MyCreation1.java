/*
 * Shows the images saved in the app's "Glitch Image" folder on external storage as a grid, and
 * opens MyPreview when one is tapped. onCreate lists the folder into the absolute-path list img,
 * sorts it in reverse string order and hands it to Lazyadapter_mycreation. A tap passes that same
 * list and the tapped index to the preview. The back button and the system back key both start
 * MainActivity and finish this screen.
 */
package com.sollalio.glitchcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollalio.glitchvideomakerglitchphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreation1 extends Activity {

    GridView grid;
    ImageView back;

    AssetManager assetManager;
    Context context;
    public static String[] images1;


    Bitmap[] mBitArray;
    ArrayList<String> FileNameStrings;


    File file;

    Lazyadapter_mycreation adapter;
    ArrayList prgmName;

    ArrayList<String> img;

    int pos;

    public static Bitmap bmp;

    protected static final int PICK_CONTACT_REQUEST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ashley_spinner_color_activity_my_creationp);

        grid = findViewById(R.id.grid_view1);
        back = findViewById(R.id.back);

        // The size scales from an 80-pixel design on a 1080x1920 screen. For example, a 720x1280
        // display gives 720*80/1080 = 53 by 1280*80/1920 = 53 pixels after integer division.
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 80 / 1080, getResources().getDisplayMetrics().heightPixels * 80 / 1920);
        back.setLayoutParams(backParams);


        String appname = getResources().getString(R.string.app_name) + "/Glitch Image";
        // This local variable hides the field file, so the field is never assigned here.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + appname);

        // If the folder does not exist, no adapter is set and the grid stays empty.
        if (file.isDirectory()) {
            listFile = file.listFiles();
            if (listFile != null) {
                img = new ArrayList<String>();
                for (int i = 0; i < listFile.length; i++) {
                    img.add(listFile[i].getAbsolutePath());
                    // The sort runs after each add, and the list ends in descending order of the
                    // full path string.
                    Collections.sort(img, Collections.reverseOrder());
                }
            }
            adapter = new Lazyadapter_mycreation(MyCreation1.this, img);
            grid.setAdapter(adapter);
        }

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MyCreation1.this, MyPreview.class);
                // The whole list goes with the index, so position points into the same ordering
                // the grid shows.
                i.putExtra("filepath", img);
                i.putExtra("position", position);
                startActivity(i);
            }
        });

    }

    public void onClick(View v) {

        // Only the view with the back id is handled; other views passed here do nothing.
        if (v.getId() == R.id.back) {
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Back is replaced by a fresh MainActivity and this activity finishes.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * This holds the folder listing read in onCreate.
     */
    private File[] listFile;

}
