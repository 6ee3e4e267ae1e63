package app.fonts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.ImageView;

import com.priririo.birthdaywish.R;

/**
 * A text layer: its image with the text drawn centred over it, and a frame around it while it is
 * being edited. The text starts as the hint that FontDialog compares with.
 */
public class FontTarget extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint();
    private String mStr;
    private boolean inEdit;

    // id is not used.
    public FontTarget(Context context, int color, long id) {
        super(context);
        mStr = context.getString(R.string.text_hint);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24 * getResources().getDisplayMetrics().density);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(0xff808080);
    }

    // Listener declares no callbacks, so there is nothing to keep.
    public void setOperationListener(Listener listener) {
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setText(String text) {
        mStr = text;
        invalidate();
    }

    public void setfontcolor(int color) {
        paint.setColor(color);
        invalidate();
    }

    // null gives the default font.
    public void setfontfamily(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public String getmStr() {
        return mStr;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        // Moves the baseline so the text's middle sits on the view's middle.
        float y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        canvas.drawText(mStr, x, y, paint);
        if (inEdit) {
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, framePaint);
        }
    }

    public interface Listener {
    }
}
