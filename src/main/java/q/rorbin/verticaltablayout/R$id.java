/*
 * Resource ID constants of kind id that code in this package can refer to.
 */
package q.rorbin.verticaltablayout;

public final class R$id {

    private R$id(){
    }

    public static int fill = 2131362226;
    public static int fixed = 2131362237;
    public static int left = 2131362577;
    public static int right = 2131362843;
    public static int scrollable = 2131362937;
}
