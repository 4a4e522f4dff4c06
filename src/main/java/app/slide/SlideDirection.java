/*
 * Lists the four slide directions; HORIZONTAL holds Left and Right, and ALL holds every value in
 * declaration order.
 */
package app.slide;

import java.util.Arrays;
import java.util.List;

public enum SlideDirection {
    Left, Right, Top, Bottom;

    public static final List HORIZONTAL = Arrays.asList(Left, Right);

    public static final List ALL;

    static {
        Arrays.asList(Top, Bottom);
        ALL = Arrays.asList(values());
    }
}
