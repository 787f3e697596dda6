/*
 * Shows a full-width, titleless dialog with an icon, a title and either a message or a tappable
 * list, plus optional OK and Cancel buttons. The constructor only stores the settings; onCreate,
 * run when the dialog is first shown, inflates the layout and applies them. A list tap or an OK
 * press reports back through the DialogResponse with the stored actionCode and then dismisses,
 * while Cancel only dismisses.
 */
package com.pelsalia.phpdocs.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsalia.phpdocs.R;

import java.util.Objects;

@SuppressWarnings("unused")
public class CustomDialogBox extends Dialog {
    TextView titleView, messageView;
    ImageView iconView;
    private Button okButton, cancelButton;
    private Activity activity;
    private String dialogTitle, dialogMessage,okText, resultValue;
    private Drawable iconDrawable;
    private boolean showList, showOkButton, showCancelButton;
    private DialogResponse response = null;
    private String[] items;
    ListView listView;

    int actionCode;


    /**
     * items is read only when showList is true, and okText only when showOkButton is true.
     * response may be null, in which case taps just close the dialog. Fns.rateApp, for example,
     * passes no list, an OK text, no Cancel and Util.rateUsAction.
     */
    public CustomDialogBox(Activity activity, Drawable iconDrawable, String title, String message,
                           boolean showList, String items[], boolean showOkButton, String okText,
                           boolean showCancelButton, int actionCode, String resultValue, DialogResponse response) {
        super(activity);
        this.activity = activity;
        this.iconDrawable = iconDrawable;
        this.dialogTitle = title;
        this.dialogMessage = message;
        this.showList = showList;
        this.items = items;
        this.showOkButton = showOkButton;
        this.okText=okText;
        this.showCancelButton = showCancelButton;
        this.actionCode = actionCode;
        this.resultValue = resultValue;
        this.response = response;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features have to be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_layout);
        // Widening the window to MATCH_PARENT makes the dialog span the screen width instead of
        // the theme's default width; requireNonNull fails fast if there is no window.
        final WindowManager.LayoutParams lp = Objects.requireNonNull(getWindow()).getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        okButton = findViewById(R.id.ok_button);
        cancelButton = findViewById(R.id.cancel_button);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.dialog_text);
        listView = findViewById(R.id.dialog_list);
        iconView = findViewById(R.id.icon);

        titleView.setText(dialogTitle);
        iconView.setImageDrawable(iconDrawable);

        // List mode hides the message view. Rows come from items through the platform's one-line
        // layout, so the position passed to the click callback is an index into items.
        if (showList) {
            listView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, android.R.id.text1, items);
            listView.setAdapter(adapter);
        } else {
            listView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(dialogMessage);
        }

        if (showOkButton) {
            okButton.setVisibility(View.VISIBLE);
            okButton.setText(Util.changeFontOf(okText));
        } else {
            okButton.setVisibility(View.GONE);
        }

        if (showCancelButton) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setText(Util.changeFontOf("CANCEL"));
            cancelButton.setVisibility(View.GONE);
        }

        // Runs in both modes and replaces the plain text set above with a sans-serif-light span.
        // In list mode the view stays hidden, so the change has no visible effect there.
        messageView.setText(Util.changeFontOf(dialogMessage));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int position, long l) {
                // The int overload of processFinish gets the tapped row together with actionCode,
                // e.g. 2 for the third item.
                if (response != null) {
                    response.processFinish(true, actionCode, position);

                }
                dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The String overload gets resultValue exactly as given to the constructor, which
                // may be null, as it is for the rate dialog.
                if (response != null) {
                    response.processFinish(true, actionCode, resultValue);

                }
                dismiss();
            }
        });

        // Cancel only closes the dialog; like Back, it sends nothing to response.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                dismiss();
            }
        });


    }


}
