package com.sollalio.glitchcamera;

import android.content.Context;

import com.sollalio.glitchvideo.Adapter_Module_List;
import com.sollalio.glitchvideomakerglitchphotoeditor.R;

import java.util.ArrayList;

/**
 * My Creations' grid adapter: Adapter_Module_List with its grid_ad cells.
 */
public class Lazyadapter_mycreation extends Adapter_Module_List {

    public Lazyadapter_mycreation(Context context, ArrayList<String> path) {
        super(context, R.layout.grid_ad, path);
    }
}
