/*
 * Holds the Android resource ID of the app_name string for this package.
 */
package q.rorbin.badgeview;

public final class R$string {

    private R$string(){
    }

    public static int app_name = 2131886276;
}
