/*
 * Resource IDs of the three color resources this package can reference.
 */
package q.rorbin.verticaltablayout;

public final class R$color {

    private R$color(){
    }

    public static int colorAccent = 2131099701;
    public static int colorPrimary = 2131099704;
    public static int colorPrimaryDark = 2131099705;
}
