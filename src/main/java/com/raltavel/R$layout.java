/*
 * Holds int IDs for ten layout resources. None of these values is entered in
 * DataBinderMapperImpl's empty lookup tables, so that mapper returns no binding for them.
 */
package com.raltavel;

public final class R$layout {
  public static int base_error_layout = 2131558447;
  
  public static int base_loading_layout = 2131558448;
  
  public static int base_ui_load_more = 2131558449;
  
  public static int base_ui_view_load_more = 2131558452;
  
  public static int base_view_filter_item = 2131558453;
  
  public static int comm_empty_view = 2131558509;
  
  public static int comm_error_view = 2131558510;
  
  public static int layout_widget_calendar_filter = 2131558726;
  
  public static int tcl_refresh_header = 2131558839;
  
  public static int toolbar_in_layout = 2131558856;

  private R$layout() {}
}
