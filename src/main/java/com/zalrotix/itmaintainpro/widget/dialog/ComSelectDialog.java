/*
 * Shows a titled, full-width list of strings in a dialog; tapping a row closes the dialog and then
 * passes that row's index to the listener, if one is set. The strings and title are fixed by the
 * constructor and bound to the views in onCreate, so subclasses only need to supply them. The
 * reported position indexes the list given to the constructor, so callers map it back to their own
 * source list.
 */
package com.zalrotix.itmaintainpro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;

import java.util.List;

/**
 * Titled list of choices; a tap closes the dialog and reports the position chosen.
 */
public class ComSelectDialog extends Dialog {
    private final List<String> items;
    private final String title;
    private OnCitySelect onCitySelect;

    public ComSelectDialog(Context context, List<String> items, String title) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.items = items;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_com_select);
        // Widens the window to the full screen width while its height follows the list's content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ListView lv = (ListView) findViewById(R.id.lv_select);
        lv.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback, so a listener that opens another
                // dialog or screen does not find this one still showing.
                dismiss();
                // The listener is optional; with none set, a tap only closes the dialog.
                if (onCitySelect != null) {
                    onCitySelect.onSelectCity(position);
                }
            }
        });
    }

    public void setOnCitySelectLsner(OnCitySelect onCitySelect) {
        this.onCitySelect = onCitySelect;
    }

    public void showDialog() {
        show();
    }

    public interface OnCitySelect {
        void onSelectCity(int position);
    }
}
