// Stand-in for ML Kit's barcode scanner options (not served by Maven Central; shrunk name i4.a_2):
// the formats to look for, built by new a_3().b(format, more...).a().
package i4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
    private final List<Integer> formats;

    private a_2(List<Integer> formats) {
        this.formats = Collections.unmodifiableList(formats);
    }

    public List<Integer> getFormats() {
        return formats;
    }

    /** The builder. */
    public static class a_3 {
        private final List<Integer> formats = new ArrayList<>();

        public a_3 b(int format, int... more) {
            formats.add(format);
            for (int f : more) {
                formats.add(f);
            }
            return this;
        }

        public a_2 a() {
            return new a_2(new ArrayList<>(formats));
        }
    }
}
