/*
 * Renders the bitmap left in Utilsa.croppy through an EZFilter pipeline into a SurfaceFitView,
 * lets the user swap filters from a horizontal list, and saves a captured frame as a JPEG before
 * opening ShowActivity. onCreate finds the views, sizes them from the screen's pixels, then calls
 * init to build the pipeline with filter 0. Each filter tap removes the current render and adds
 * the one FilterHelper builds for that position. Touches on the render view go to the same
 * FilterHelper. State is shared through static fields: Constant for sizes and the saved path,
 * FilterAdapter.fselected for the highlighted item.
 */
package com.sollalio.glitchcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ezandroid.ezfilter.EZFilter;
import cn.ezandroid.ezfilter.core.FilterRender;
import cn.ezandroid.ezfilter.core.RenderPipeline;
import cn.ezandroid.ezfilter.core.output.BitmapOutput;
import cn.ezandroid.ezfilter.environment.FitViewHelper;
import cn.ezandroid.ezfilter.environment.SurfaceFitView;

import com.sollalio.glitchvideomakerglitchphotoeditor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import util.Constant;
import util.FilterAdapter;
import util.FilterHelper;
import util.Helper;
import util.RecyclerTouchListener;

public class PhotoEdit extends Activity {
    SurfaceFitView mRenderView;
    RenderPipeline mRenderPipeline;
    FilterRender mCurrentRender;
    RecyclerView rcv;
    /**
     * init replaces this with the names in Constant.nfilter. A tapped position in that list is the
     * number passed to FilterHelper.selectFilter.
     */
    ArrayList<String> alfiltername=new ArrayList<>();
    FilterAdapter adapter;
    /**
     * This records the last filter position tapped.
     */
    int fpos;
    int width,height;
    FilterHelper fhelper;
    ImageView ivcapture,ivfilter,back;
    Context context;
    Bitmap bitmap;
    LinearLayout btml;
    /**
     * Set to 1 by the first capture and reset only when its save fails, so only one frame per
     * activity is saved.
     */
    int launched;
    LinearLayout lbottom;
    TextView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        context=this;

        mRenderView = findViewById(R.id.gprender_view);
        rcv=findViewById(R.id.rcvgpfilter);
        ivcapture=findViewById(R.id.gpcapture);
        ivfilter=findViewById(R.id.gpchange_filter);
        back=findViewById(R.id.back);
        btml=findViewById(R.id.linearptool);
        launched=0;

        // The toolbar takes the full width and 180/1920 of the height, for example 1080x180 on a
        // 1080x1920 screen.
        LinearLayout.LayoutParams toolbarParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 180 / 1920);
        btml.setLayoutParams(toolbarParams);

        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 80 / 1080, getResources().getDisplayMetrics().heightPixels * 80 / 1920);
        back.setLayoutParams(backParams);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This finds the same id as btml, so both fields refer to one layout.
        lbottom=findViewById(R.id.linearptool);

        width=getResources().getDisplayMetrics().widthPixels;
        height=getResources().getDisplayMetrics().heightPixels;

        forUI();
        init();
    }

    private void forUI()
    {
        // One params object is shared by both buttons, each 140/1080 of the width by 140/1920 of
        // the height, for example 93x93 on 720x1280.
        LinearLayout.LayoutParams parambtn=new LinearLayout.LayoutParams(140*width/1080, 140*height/1920);
        parambtn.gravity= Gravity.CENTER_VERTICAL;
        ivcapture.setLayoutParams(parambtn);
        ivfilter.setLayoutParams(parambtn);
    }

    private void init()
    {
        // The highlight is reset to the first item, which matches filter 0 applied below.
        FilterAdapter.fselected=0;
        // Utilsa.croppy must be set before this activity starts, since it is the pipeline's input.
        bitmap= Utilsa.croppy;

        mRenderView.setScaleType(FitViewHelper.ScaleType.FIT_CENTER);
        mRenderView.setRenderMode(SurfaceFitView.RENDERMODE_CONTINUOUSLY);
        mRenderPipeline = EZFilter.input(bitmap).into(mRenderView);
        mRenderPipeline.removeFilterRender(mCurrentRender);
        // These are read in onCreate, before the first layout pass. Each filter tap updates them
        // again from the pipeline.
        Constant.sfvwidth=mRenderView.getWidth();
        Constant.sfvheight=mRenderView.getHeight();
        fhelper = new FilterHelper(context);

        mCurrentRender = fhelper.selectFilter(0);
        mRenderPipeline.addFilterRender(mCurrentRender);
        rcv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        alfiltername= new ArrayList<>(Arrays.asList(Constant.nfilter));
        adapter = new FilterAdapter(context,alfiltername);
        rcv.setAdapter(adapter);
        // The filter list starts hidden; filter() toggles it.
        rcv.setVisibility(View.GONE);

        rcv.addOnItemTouchListener(new RecyclerTouchListener(context, rcv, new FilterClickListener()));
        mRenderView.setOnTouchListener(new RenderTouchListener());

    }
    public void capture(View v)
    {
         // This requests a rendered frame as a bitmap, which arrives in
         // BitmapOutputHandler.bitmapOutput.
         mRenderPipeline.output(new BitmapOutputHandler(),true);
    }
    public void filter(View view)
    {
        if(rcv.getVisibility()==View.VISIBLE)
        {
            rcv.setVisibility(View.GONE);
        }
        else
            {
            rcv.setVisibility(View.VISIBLE);
        }

    }

    class BitmapOutputHandler implements BitmapOutput.BitmapOutputCallback {

        @Override
        public void bitmapOutput(final Bitmap bitmap) {

            // The callback is posted to the UI thread, so launched is read and written on one
            // thread and startActivity runs there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // only the first captured frame is saved and shown
                    if (launched == 0) {
                        launched = 1;
                        // Path is null if the save failed; nothing is shown and a new capture
                        // may try again.
                        String path = saveBitmap(bitmap);
                        if (path == null) {
                            launched = 0;
                            return;
                        }

                        // ShowActivity gets the saved path and mode flags through these static
                        // fields; the intent carries no extras.
                        Constant.from = 0;
                        Constant.back = 0;
                        Constant.edit = path;
                        startActivity(new Intent(context, ShowActivity.class));
                    }
                }
            });
        }

    }

    /**
     * Writes at JPEG quality 100. Exceptions are caught here: it returns null if the file cannot
     * be created or written.
     */
    private String saveBitmap(Bitmap bitmap) {
        FileOutputStream fileOut = null;
        ByteArrayOutputStream byteOut = null;
        String path=null;
        try {
            // The name uses the current milliseconds. Two saves in the same millisecond map to one
            // file, and the second overwrites it.
            File file = new File(Helper.getImagePath(context) + "/glitch-" + System.currentTimeMillis() + ".jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            // path is set before writing, so any IOException later in the block turns it back into
            // null.
            path = file.getAbsolutePath();
            byteOut = new ByteArrayOutputStream();
            // The whole JPEG is built in memory, then written to the file in one call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteOut);
            fileOut = new FileOutputStream(file);
            fileOut.write(byteOut.toByteArray());
        } catch (FileNotFoundException e) {
            path = null;
        } catch (IOException e) {
            path = null;
        } finally {
            // A failure on close is only printed, and path is still returned as a success.
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
                if (byteOut != null) {
                    byteOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }
    class FilterClickListener implements RecyclerTouchListener.ClickListener {


        @Override
        public void onClick(View view, final int position) {
            fpos=position;

            FilterAdapter.fselected=position;
            // Redraws the list so the highlight follows fselected.
            adapter.notifyDataSetChanged();

            // The old render is removed before the new one is added, so the pipeline holds a
            // single filter from this list at a time.
            mRenderPipeline.removeFilterRender(mCurrentRender);
            Constant.sfvwidth=mRenderPipeline.getWidth();
            Constant.sfvheight=mRenderPipeline.getHeight();
            mCurrentRender = fhelper.selectFilter(position);
            mRenderPipeline.addFilterRender(mCurrentRender);
        }

        @Override
        public void onLongClick(View view, int position) {

        }
    }
    public void back(View v)
    {
       onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent in=new Intent(context,MainActivity.class);
        startActivity(in);
        finish();
    }
    class RenderTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            fhelper.setTouch(event.getX(), event.getY());
            // Returning true consumes every touch event, so FilterHelper receives each move of the
            // gesture, not just the first touch.
            return true;
        }
    }

}
