package util;

/**
 * Values shared between the editor's screens.
 */
public class Constant {

    // Names of the filters, in the order FilterHelper.selectFilter takes them.
    public static String[] nfilter = {"Original", "RGB Split", "Scan Lines", "Wave", "Noise"};
    // Size of the render view, refreshed by PhotoEdit when a filter is chosen.
    public static int sfvwidth, sfvheight;
    public static int from, back;
    // Path of the JPEG saved last.
    public static String edit;
}
