/*
 * Stand-in for the ad SDK's exit dialog (jp.beyond.bead.Bead), which no package registry serves.
 * showAd shows a plain dialog with no ad in it: its Finish button calls the finish listener and
 * its Cancel button the cancel listener, the only ways ShowAlaram closes.
 */
package jp.beyond.bead;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class Bead {
    private View.OnClickListener cancelListener;
    private View.OnClickListener finishListener;
    private Dialog dialog;

    public static Bead createExitInstance(String key) {
        return new Bead();
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setOnFinishClickListener(View.OnClickListener listener) {
        finishListener = listener;
    }

    /** There is no ad to fetch. */
    public void requestAd(Activity activity) {
    }

    public void showAd(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(button(activity, "Finish", finishListener));
        layout.addView(button(activity, "Cancel", cancelListener));
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    public void endAd() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private Button button(Activity activity, String text, final View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endAd();
                listener.onClick(v);
            }
        });
        return button;
    }
}
