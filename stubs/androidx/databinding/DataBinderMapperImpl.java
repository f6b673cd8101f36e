// Stand-in for the app's data-binding mapper, the class the data binding compiler generates for
// the application (DataBindingUtil creates it by this name): it merges the mappers of the app's
// modules that have data-binding layouts. A module's mapper is found by name, so one that is not
// in the build is skipped.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.ralsadex.zensano");
        addMapper("com.ralsadex.bmproject");
        addMapper("com.ralsadex.appmain");
        addMapper("com.ralsadex.appinit");
    }
}
