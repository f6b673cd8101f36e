// Stand-in for ML Kit's barcode result (Google's ML Kit barcode scanning, not served by Maven
// Central; the app names it by its shrunk name j4.a_2): the text a code carries, c().
package j4;

public class a_2 {
    private final String rawValue;
    private final int format;

    public a_2(String rawValue, int format) {
        this.rawValue = rawValue;
        this.format = format;
    }

    /** The raw text of the code. */
    public String c() {
        return rawValue;
    }

    /** The format (256 is QR code). */
    public int getFormat() {
        return format;
    }
}
