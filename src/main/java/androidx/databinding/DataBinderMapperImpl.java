package androidx.databinding;

import app.binding.LayoutBinderMapper;

/**
 * The app's entry point for DataBindingUtil, in the form the data-binding compiler generates (it does not run
 * in this build): it hands the app's layouts to LayoutBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new LayoutBinderMapper());
    }
}
