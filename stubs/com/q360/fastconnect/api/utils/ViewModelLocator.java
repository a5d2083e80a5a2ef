// Stand-in for the vendor pairing SDK's helpers com.q360.fastconnect.api.utils (not served): the
// ViewModel provider of a screen.
package com.q360.fastconnect.api.utils;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelLocator {
    public static ViewModelProvider of(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner);
    }
}
