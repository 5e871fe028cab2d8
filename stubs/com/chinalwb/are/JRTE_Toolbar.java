// Stand-in for the rich-text editor fork's JRTE_Toolbar (com.chinalwb.are), which no registry serves:
// the editor's toolbar, a row of options (EditOptionsAdapter) whose pickers change the editor it is
// given. Its views are built in code.
package com.chinalwb.are;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

public class JRTE_Toolbar extends LinearLayout {

    private final EditOptionsAdapter options;
    private final GridView row;

    public JRTE_Toolbar(Context context) {
        this(context, null);
    }

    public JRTE_Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        options = new EditOptionsAdapter(context);
        row = new GridView(context);
        row.setNumColumns(options.getCount());
        row.setAdapter(options);
        row.setOnItemClickListener((parent, view, position, id) -> options.open(position));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEditText(AREditText editText) {
        options.setEditText(editText);
    }

    public EditOptionsAdapter getEditOptionsAdapter() {
        return options;
    }

    /** True while a picker is open in place of the keyboard. */
    public boolean y() {
        return !options.t().i2();
    }

    /** Opens the last used picker, or closes the open one. */
    public void z(boolean show) {
        if (show) options.reopen();
        else options.t().dismiss();
    }

    /** View.VISIBLE or View.GONE: whether background images are offered. */
    public void setBkgImageOptionVisibility(int visibility) {
        options.setImageOptionShown(visibility == View.VISIBLE);
        row.setNumColumns(options.getCount());
    }

    /** Height of the activity's widgets above the editor, which an open picker leaves visible. */
    public void setHeightOfActivityWidgets(int height) {
        options.t().maxHeight = getResources().getDisplayMetrics().heightPixels - height;
    }

    public void setPostBkgImgURLArray(String[] urls) {
        options.s().Z1(urls);
    }
}
