/*
 * A non-cancellable prompt dialog with a title, a message, and confirm and cancel buttons. An
 * empty string keeps the layout's own text, and a null message hides the message view. Cancel
 * dismisses the dialog before calling the listener, but confirm only calls the listener, so
 * closing after confirm is the caller's job.
 */
package com.fenvolin.operate.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnotec.invest.R;

public class PrompDialog extends Dialog {


    private PrompDialogListener listener;

    public PrompDialog(Context context) {
        // Passes empty strings, so the title, message and confirm text all come from the layout.
        this(context, "", "", "");
    }

    public PrompDialog(Context context, String title, String promp, String confirm) {
        super(context, R.style.dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_promp, null);
        setContentView(v);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Title and confirm must be non-null, because isEmpty() is called on them directly; only
        // promp accepts null.
        if (!title.isEmpty()) {
            ((TextView) v.findViewById(R.id.tv_title)).setText(title);
        }

        if (promp == null) {
            v.findViewById(R.id.tv_promp).setVisibility(View.GONE);
        } else if (!promp.isEmpty()) {
            TextView promp_Text = v.findViewById(R.id.tv_promp);
            promp_Text.setText(promp);
        }
        if (!confirm.isEmpty()) {
            ((TextView) v.findViewById(R.id.tv_confirm)).setText(confirm);
        }

        // Confirm does not dismiss the dialog.
        v.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });

    }

    public void setListener(PrompDialogListener listener) {
        this.listener = listener;
    }

    public interface PrompDialogListener {
        void onCancel();

        void onConfirm();
    }

}
