/*
 * Fills a grid with one thumbnail per file path. getView reuses the recycled view when one is
 * given, otherwise it inflates grid_ad. It then sizes the image to a quarter of the screen width
 * minus 20 pixels and loads the file into it with Glide. The list given to the constructor is the
 * same object the adapter holds and the allist field.
 */
package com.sollalio.glitchvideo;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.sollalio.glitchvideomakerglitchphotoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class Adapter_Module_List extends ArrayAdapter<String>{

    Context context;
    int id;

ArrayList<String> allist = new ArrayList<String>();
    Dialog dialog;
    
    public Adapter_Module_List(Context context, int resource, ArrayList<String> path) {
        super(context, resource, path);
        this.context = context;
        this.allist = path;

    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null)
        {
            // Inflating with a null parent drops any layout params from the layout's root; the
            // image gets its size below instead.
            v = LayoutInflater.from(getContext()).inflate(R.layout.grid_ad, null);
        }
        
        ImageView img = v.findViewById(R.id.image);
        // Square thumbnails; on a 1080-wide screen each side is 1080/4 - 20 = 250 pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels/4-20,context.getResources().getDisplayMetrics().widthPixels/4-20);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(layoutParams);

        // The path is a local file path, turned into a file URI for Glide, which loads it
        // asynchronously into the possibly recycled view.
        String path = allist.get(position);
        File f = new File(path);
        Glide.with(context)
                .load(Uri.fromFile(f))
                .into(img);

        return v ;
    }


}
