/*
 * Shows a help dialog whose text is one of two string resources, chosen by the mode passed in. The
 * constructor applies a dialog style, stores the mode and calls create(), which inflates the help
 * layout, fills the text view and makes the btn_know view dismiss the dialog.
 */
package com.ralsadex.tsmart.confignet.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ZalleNia.R;

public class ConfigDistributedFailDialog extends Dialog {
    private int mode;

    public ConfigDistributedFailDialog(Context context, int mode) {
        super(context, R.style.comm_window_bg_dialog_common);
        this.mode = mode;
        // Calling create() here means the content is bound before the caller shows the dialog;
        // mode must already be set because bindContent reads it.
        create();
    }

    private String buildHelpContent() {
        if (mode == 0) {
            // Mode 0 selects the B text and every other value the A text; String.format without
            // arguments still parses the text as a format string.
            return String.format(getContext().getString(R.string.config_distributed_fail_help_content_b));
        } else {
            return String.format(getContext().getString(R.string.config_distributed_fail_help_content_a));
        }
    }

    private void bindContent() {
        TextView contentText = (TextView) this.findViewById(R.id.tv_dialog_content);
        contentText.setText(buildHelpContent());
        this.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void create() {
        super.create();
        setContentView(R.layout.dialog_confignet_help);
        bindContent();
    }
}
