// Stand-in for the vendor base SDK com.q360.voice.base (not served): the model-side result callback.
package com.q360.voice.base.mvp.model;

import com.q360.voice.base.retrofit.api.Error;

public interface MvpModel {

    interface ResultCallback<T> {
        void success(T t);

        void failure(Error error);
    }
}
