package app.host;

/**
 * Style ids in the same packed form, using type 0x0b. res/values/public.xml keeps R's number.
 */
public final class StyleIds {
    /**
     * Packed as package 0x7f, type 0x0b, entry 0. It must stay equal to the entry in public.xml.
     */
    public static final int ThemeANative = 0x7f0b0000;
}
