// Stand-in for the vendor pairing SDK's help links com.q360.fastconnect.api.logic.help (not
// served): opens the H5 help page for a pairing problem.
package com.q360.fastconnect.api.logic.help;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.q360.common.module.api.bean.NetConfParams;
import com.q360.fastconnect.api.ActivityNavigator;
import com.q360.fastconnect.api.logic.guide.GuideUrlStrategy;
import com.q360.fastconnect.api.model.ConnectErrorType;

public class ConnectFailHelpClick implements View.OnClickListener {
    private final NetConfParams params;
    private final ConnectErrorType type;

    public ConnectFailHelpClick(NetConfParams params, ConnectErrorType type) {
        this.params = params;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            showHelp((Activity) context);
        }
    }

    public void showHelp(Activity activity) {
        GuideUrlStrategy strategy = new GuideUrlStrategy(params);
        String url;
        switch (type) {
            case SUPPORT_5G_HELP:
                url = strategy.generateSupport5GHelpUrl();
                break;
            case CONN_NET_ERROR:
                url = strategy.generateMoreSolutionUrl();
                break;
            default:
                url = strategy.generateMoreHelpUrl(params == null ? null : params.getMode());
                break;
        }
        ActivityNavigator.openH5Page(activity, url, null);
    }
}
