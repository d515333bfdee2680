package com.privetix.common.factory.data;

import androidx.annotation.StringRes;

/**
 * Callbacks through which data sources report a result.
 */
public interface DataSource {

    interface Callback<T> {
        void onDataLoaded(T data);

        /**
         * strRes is a string resource describing the failure, or 0.
         */
        void onDataNotAvailable(@StringRes int strRes);
    }
}
