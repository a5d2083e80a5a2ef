package com.q360.common.module.style;

import android.view.View;

/**
 * A view whose background takes the host's style colour.
 */
public interface BackgroundStyleable {
    View getView();
}
