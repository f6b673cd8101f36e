/*
 * Resource ID of the item_qtabview layout resource for this package.
 */
package q.rorbin.verticaltablayout;

public final class R$layout {

    private R$layout(){
    }

    public static int item_qtabview = 2131558697;
}
