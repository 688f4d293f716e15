package app.resources;

/**
 * Attribute sets of the custom widgets, for obtainStyledAttributes (ids ascending), and the index
 * of each attribute in its set.
 */
public final class Styleable {
    public static final int[] WCheckBox = {Attr.WCBFontName, Attr.WCBTextPadding};
    public static final int WCheckBox_WCBFontName = 0;
    public static final int WCheckBox_WCBTextPadding = 1;

    public static final int[] WEditText = {Attr.WETFontName};
    public static final int WEditText_WETFontName = 0;

    public static final int[] WTextView = {Attr.WTVFontName, Attr.WTVGradientStart, Attr.WTVGradientEnd};
    public static final int WTextView_WTVFontName = 0;
    public static final int WTextView_WTVGradientStart = 1;
    public static final int WTextView_WTVGradientEnd = 2;
}
