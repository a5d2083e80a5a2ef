package com.q360.common.module.style;

import android.view.View;

/**
 * A text view whose text takes the host's style colour.
 */
public interface TextStyleable {
    View getView();
}
