/*
 * One eagerly created instance shows GXDialog for a given url, under the tag "dialog", on the
 * activity's fragment manager.
 */
package com.example.administrator.sschc.update;

import android.app.Activity;

import com.example.administrator.sschc.gengxin.GXDialog;

public class UpdateManager {
    private static final UpdateManager updateManager = new UpdateManager();

    public static UpdateManager get() {
        return updateManager;
    }

    /**
     * Shows the update dialog for that url.
     */
    public void fullUpdate(Activity activity, String url) {
        GXDialog gxDialog = GXDialog.getInstance();
        // Overwrites the url that getInstance took from StartActivity; the bundle changes before
        // show, so the dialog reads this one.
        gxDialog.getArguments().putString("url", url);
        gxDialog.show(activity.getFragmentManager(), "dialog");
    }
}
