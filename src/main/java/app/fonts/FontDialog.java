/*
 * Dialog for editing a text item's wording, color and typeface. loadFontItem fills the text field
 * from a target, and helper listeners set color and fontTypeface as the user picks them.
 * applyFont, reached from the apply button or the keyboard's Done action, dismisses the dialog and
 * then, if a result listener is set, writes all three onto the target. Showing the dialog raises
 * the soft keyboard, and dismissing it hides the keyboard.
 */
package app.fonts;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.priririo.birthdaywish.R;

import util.ThemeUtils;

public class FontDialog extends Dialog {
    public Context context;
    public FontTarget fontItem;
    /**
     * Stays null until a font is picked from the list.
     */
    public Typeface fontTypeface;
    public RecyclerView fontList;
    public Button applyButton;
    /**
     * Current font color, shared with the color listeners and read by applyFont; it starts as a
     * color resolved through ThemeUtils.
     */
    public int color;
    public final String hint;
    public ResultListener resultListener;
    public EditText searchField;

    public FontDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.hint = context.getString(R.string.text_hint);
        this.color = ThemeUtils.resolveColor(this.context, 2130968609);
        setContentView(R.layout.dialog_font);
        Button colorButton = findViewById(R.id.font_color);
        Button fontsButton = findViewById(R.id.font_family);
        this.fontList = findViewById(R.id.font_list);
        this.applyButton = findViewById(R.id.font_apply);
        this.searchField = findViewById(R.id.font_text);
        this.searchField.addTextChangedListener(new SearchTextWatcher(this));
        this.searchField.setOnEditorActionListener(new FontEditorActionListener(this));
        this.applyButton.setOnClickListener(new ApplyClickListener(this));
        colorButton.setOnClickListener(new ColorClickListener(this));
        fontsButton.setOnClickListener(new FontListClickListener(this));
    }

    /**
     * fontItem must already be set through loadFontItem when resultListener is set; an empty field
     * is written to the target as an empty string.
     */
    public static void applyFont(FontDialog fontDialog) {
        fontDialog.dismiss();
        if (fontDialog.resultListener != null) {
            String text = TextUtils.isEmpty(fontDialog.searchField.getText()) ? "" : fontDialog.searchField.getText().toString();
            // The target is updated directly rather than through the listener, and fontTypeface is
            // passed as it stands.
            fontDialog.fontItem.setText(text);
            fontDialog.fontItem.setfontcolor(fontDialog.color);
            fontDialog.fontItem.setfontfamily(fontDialog.fontTypeface);
        }
    }

    public void loadFontItem(FontTarget fontTarget) {
        this.fontItem = fontTarget;

        // A target still showing the placeholder hint opens with an empty field; otherwise its
        // text is shown with the cursor at the end, so "Happy" puts the cursor at index 5.
        if (this.hint.equals(fontTarget.getmStr())) {
            this.searchField.setText("");
        } else {
            this.searchField.setText(fontTarget.getmStr());
            this.searchField.setSelection(fontTarget.getmStr().length());
        }
    }

    @Override
    public void dismiss() {
        // After the dialog closes, the keyboard is hidden using the text field's window token.
        super.dismiss();
        ((InputMethodManager) this.searchField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchField.getWindowToken(), 0);
    }

    @Override
    public void show() {
        super.show();
        // The keyboard toggle runs 500 ms after super.show(), on the looper of the thread that
        // called show.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) FontDialog.this.searchField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500L);
    }

    /**
     * Set (an InvitecustomizeCallbackAdapter) for applyFont to apply the edits.
     */
    public interface ResultListener {
    }
}
