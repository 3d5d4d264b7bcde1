/*
 * Static helpers that build strings: appending a parser's position description, plain
 * concatenation, and joining text around a fragment's string form.
 */
package app.text;

import android.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    /**
     * Appends to the caller's builder, so any text already in it comes first in the returned
     * string.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String description) {
        builder.append(parser.getPositionDescription());
        builder.append(description);
        return builder.toString();
    }

    public static String concat(String left, String right) {
        return left + right;
    }

    public static String joinWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
