package app.resources;

/**
 * XML resource ids.
 */
public final class ResXml {
    /**
     * 2131165184 is 0x7F070000, the only id in this class.
     */
    public static final int gtm_analytics = 2131165184;
}
