package binding;

/**
 * Ids of the variables the add-device data-binding layouts bind, in the order of the modules'
 * mappers (com.ralsadex.zensano.DataBinderMapperImpl names them by these numbers).
 */
public class BR {
    public static final int _all = 0;
    public static final int callback = 1;
    public static final int device = 2;
    public static final int handler = 3;
    public static final int isNetAvailable = 4;
    public static final int resetInfo = 5;
    public static final int showClear = 6;
    public static final int showFail = 7;
    public static final int showSearchHelp = 8;
    public static final int viewModel = 9;
    public static final int wifiCallback = 10;
}
