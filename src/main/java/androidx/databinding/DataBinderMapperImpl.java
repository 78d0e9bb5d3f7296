package androidx.databinding;

/**
 * The app's data-binding mapper, as the data-binding compiler would generate it: it merges the
 * mapper of the app's layouts, com.norvavel.translate.DataBinderMapperImpl, which
 * MergedDataBinderMapper loads by its package name (it adds ".DataBinderMapperImpl") the first
 * time a layout is looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The mapper is loaded by this package name on first lookup, so the string must match that
        // package exactly.
        addMapper("com.norvavel.translate");
    }
}
