/*
 * Keeps at most one progress dialog at a time, in a static field shared by all screens.
 */
package loading;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The loading indicator that screens show while they wait for the database or the server.
 */
public class LoadingDialog {

    private static SweetAlertDialog dialog;

    public static void show(Context context) {
        // Any earlier dialog is dismissed first, so two never stack.
        hide();
        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Does nothing when no dialog is showing, so screens can call it on every path.
     */
    public static void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
