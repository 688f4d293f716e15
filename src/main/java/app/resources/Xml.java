package app.resources;

/**
 * Holds a single int constant, debug_signatures, which Java inlines into the classes that read it.
 */
public final class Xml {
    public static final int debug_signatures = 0x7f0d0000;
}
