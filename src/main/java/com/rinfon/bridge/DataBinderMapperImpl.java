package com.rinfon.bridge;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Mapper of the bridge module, which the app's mapper depends on. Its resources are shared with the
 * app (same ids) and none of its layouts has a binding of its own, so it binds none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Null for every layout id, so every binding must come from the app's own mapper.
        return null;
    }
}
