/*
 * Chainable wrapper over a CustomToolbar; each method other than the constructor checks the
 * toolbar before use, throwing Resources.NotFoundException if it is null, and then delegates.
 */
package com.q360.middle.toolbar;

import android.content.res.Resources;

import com.q360.fastconnect.R;

public class ToolbarBuilder {
    private CustomToolbar toolbar;

    public ToolbarBuilder(CustomToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Defaults to the white title colour resource and no bold.
     */
    public ToolbarBuilder setTitle(String titleText) {
        return setTitleColor(titleText, R.color.toolbar_title_color_white);
    }

    public ToolbarBuilder setTitleColor(String titleText, int textColor) {
        return setTitleStyle(titleText, textColor,false);
    }

    /**
     * textColor is a colour resource id, passed on to setTitleView.
     */
    public ToolbarBuilder setTitleStyle(String titleText, int textColor,boolean blod) {
        checkToolbar();
        toolbar.setTitleView(textColor, titleText,blod);
        return this;
    }

    private void checkToolbar() {
        if (toolbar == null) {
            throw new Resources.NotFoundException("Custom Toolbar cannot be null!!");
        }
    }

    /**
     * Returns nothing, so it ends a chain.
     */
    public void showBackContainer() {
        checkToolbar();
        toolbar.showBackContainer();
    }

    /**
     * Actions go through setActionView, so each lands in the container for its type.
     */
    public ToolbarBuilder addActions(Action... actionModels) {
        checkToolbar();
        toolbar.setActionView(actionModels);
        return this;
    }
}
