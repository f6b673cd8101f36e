/*
 * Shared, mutable list of source paths that RouteBuilder refuses to navigate to.
 */
package route.nav;

import java.util.ArrayList;
import java.util.List;

/**
 * <h2>跳转的拦截名单, 该名单中的页面不跳转</h2>
 */
public abstract class NavigationBlocklist {
    public static final List paths = new ArrayList<>();
}
