/*
 * Opens the font dialog's font grid. It lists the files in the All_Fonts asset folder, builds a
 * FontAdapter over their paths in three columns, and hooks up a FontItemListener so that picking a
 * font updates the dialog.
 */
package app.fonts;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.priririo.birthdaywish.R;

import java.util.ArrayList;

import adapter.FontAdapter;

public class FontListClickListener implements View.OnClickListener {
    public final FontDialog dialog;

    public FontListClickListener(FontDialog fontDialog) {
        this.dialog = fontDialog;
    }

    @Override
    public void onClick(View view) {
        FontDialog fontDialog = this.dialog;
        fontDialog.fontList.setVisibility(View.VISIBLE);
        Context context = fontDialog.context;
        ArrayList arrayList;
        try {
            arrayList = new ArrayList();
            String[] list = context.getAssets().list("All_Fonts");
            Log.e("---------", "---foldersFontsList----" + list.length);
            for (String str : list) {
                // Each name is appended to the font_folder string with no separator added, so
                // "x.ttf" becomes that string followed directly by "x.ttf".
                arrayList.add(context.getString(R.string.font_folder) + str);
            }
        } catch (Exception e) {
            // Any failure while listing, including a null listing, leaves the grid empty rather
            // than crashing.
            arrayList = new ArrayList();
        }
        FontAdapter fontAdapter = new FontAdapter(fontDialog.context, arrayList);
        fontDialog.fontList.setLayoutManager(new GridLayoutManager(fontDialog.context, 3));
        fontDialog.fontList.setItemAnimator(new DefaultItemAnimator());
        // Each click builds a new adapter that replaces the old one.
        fontDialog.fontList.setAdapter(fontAdapter);
        fontAdapter.itemListener = new FontItemListener(fontDialog);
    }
}
