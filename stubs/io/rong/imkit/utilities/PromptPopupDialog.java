/*
 * Stand-in for the Rong IM kit: a confirm dialog built from the layout given to setLayoutRes, which
 * holds the message in @android:id/message and the buttons @android:id/button1 (confirm) and
 * @android:id/button2 (cancel), as layout/rc_dialog_popup_prompt_warning does.
 */
package io.rong.imkit.utilities;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class PromptPopupDialog {
    private final Context context;
    private final String message;
    private int layoutRes;
    private OnPromptButtonClickedListener listener;

    private PromptPopupDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public static PromptPopupDialog newInstance(Context context, String message) {
        return new PromptPopupDialog(context, message);
    }

    public PromptPopupDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public PromptPopupDialog setPromptButtonClickedListener(OnPromptButtonClickedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        ((TextView) dialog.findViewById(android.R.id.message)).setText(message);
        dialog.findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onPositiveButtonClicked();
                }
            }
        });
        dialog.findViewById(android.R.id.button2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public interface OnPromptButtonClickedListener {
        void onPositiveButtonClicked();
    }
}
