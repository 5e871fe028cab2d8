// Stand-in for the rich-text editor fork's edit options adapter (com.chinalwb.are), which no registry
// serves. It is the editor toolbar's row of options (image, colour, font), and it holds the pickers
// behind them: BackgroundImageAdapter (s()), ColorAdapter and FontAdapter. A picked option opens its
// picker in a bottom sheet (t()); each pick changes the editor as the picker's code says.
package com.chinalwb.are;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.models.ImageTextItem;
import com.chinalwb.are.picker.ColorAdapter;
import com.chinalwb.are.picker.FontAdapter;
import com.chinalwb.are.picker.ImageTextAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class EditOptionsAdapter extends ImageTextAdapter implements EditorBackgroundListener, FontSelectListener {

    private static final int IMAGE = 0, COLOR = 1, FONT = 2;

    private final Context context;
    private final h_2 imageOptions = new h_2(this);
    private final Sheet sheet;
    private final List<Integer> shown = new ArrayList<>();
    private AREditText editText;
    private ColorAdapter colorAdapter;
    private FontAdapter fontAdapter;
    private int lastOpened = COLOR;

    EditOptionsAdapter(Context context) {
        super(context, null);
        this.context = context;
        sheet = new Sheet(context);
        setImageOptionShown(true);
    }

    /** The background-image options. */
    public h_2 s() {
        return imageOptions;
    }

    /** The bottom sheet the pickers open in. */
    public Sheet t() {
        return sheet;
    }

    /** Offers the language's fonts, with fontType marked as picked. */
    public void v(String language, String fontType) {
        fontAdapter = new FontAdapter(context, Constants.fontsFor(language), fontType);
        fontAdapter.setListener(this);
    }

    void setEditText(AREditText editText) {
        this.editText = editText;
        colorAdapter = new ColorAdapter(context, editText, this);
        imageOptions.d2(editText, context);
    }

    void setImageOptionShown(boolean show) {
        shown.clear();
        ArrayList<ImageTextItem> items = new ArrayList<>();
        if (show) {
            shown.add(IMAGE);
            items.add(new ImageTextItem(android.R.drawable.ic_menu_gallery, "Image"));
        }
        shown.add(COLOR);
        items.add(new ImageTextItem(android.R.drawable.ic_menu_view, "Colour"));
        shown.add(FONT);
        items.add(new ImageTextItem(android.R.drawable.ic_menu_edit, "Font"));
        setItems(items);
        notifyDataSetChanged();
    }

    /** Opens the picker of the option at this position of the row. */
    void open(int position) {
        lastOpened = shown.get(position);
        RecyclerView.Adapter<?> picker = lastOpened == IMAGE ? imageOptions.adapter
                : lastOpened == COLOR ? colorAdapter : fontAdapter;
        if (picker != null) sheet.show(picker);
    }

    void reopen() {
        int position = shown.indexOf(lastOpened);
        open(position >= 0 ? position : shown.indexOf(COLOR));
    }

    @Override
    public void onBackgroundTypeChanged(int type) {
        // An image and a colour exclude each other: the other picker's mark goes.
        if (type == Constants.BKG_TYPE_IMAGE && colorAdapter != null) colorAdapter.setSelectedPosition(-1);
        if (type == Constants.BKG_TYPE_COLOR && imageOptions.adapter != null) imageOptions.adapter.setSelectedPosition(-1);
    }

    @Override
    public void onFontSelected(String fontName) {
        if (editText != null) editText.setFontType(fontName);
    }

    /** A bottom sheet showing one picker at a time. */
    public static class Sheet {
        private final Context context;
        private BottomSheetDialog dialog;
        private RecyclerView list;
        int maxHeight;

        Sheet(Context context) {
            this.context = context;
        }

        /** True while no picker is open, so the screen behind takes touches. */
        public boolean i2() {
            return dialog == null || !dialog.isShowing();
        }

        void show(RecyclerView.Adapter<?> picker) {
            if (dialog == null) {
                dialog = new BottomSheetDialog(context);
                list = new RecyclerView(context);
                list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                dialog.setContentView(list);
            }
            // Opened no higher than the screen below the activity's own widgets.
            if (maxHeight > 0) dialog.getBehavior().setPeekHeight(maxHeight);
            list.setAdapter(picker);
            dialog.show();
        }

        void dismiss() {
            if (dialog != null) dialog.dismiss();
        }
    }
}
