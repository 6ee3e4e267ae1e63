/*
 * Draws a movable line of text over its image and lets the user drag it. The setters change the
 * paint or the text and call invalidate so that onDraw redraws. onTouchEvent and onDraw both use
 * textBounds, so the hit test and the drawn frame always share one box. offsetX and offsetY shift
 * both the image and the text. lastX and lastY are updated by every accepted event, so each move
 * is measured from the one before it.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.priririo.birthdaywish.R;

/**
 * A text layer: its image with the text drawn over it, and a frame around the text while it is
 * being edited. The layer covers the whole frame but is drawn at its own position, which starts
 * at the centre: a touch that starts on the text drags it, any other touch goes to the views
 * below. The text starts as the hint that FontDialog compares with.
 */
public class FontTarget extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint();
    private String mStr;
    private boolean inEdit;
    // How far the layer is dragged from the centre, and where the last touch was.
    private float offsetX, offsetY, lastX, lastY;

    // id is not used.
    public FontTarget(Context context, int color, long id) {
        super(context);
        mStr = context.getString(R.string.text_hint);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        // 24 density-independent pixels, for example 72 px on a screen with density 3.0.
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

    // The text's box, padded; its middle is the layer's middle moved by the drag.
    private RectF textBounds() {
        float x = getWidth() / 2f + offsetX, y = getHeight() / 2f + offsetY;
        float halfWidth = paint.measureText(mStr) / 2, halfHeight = (paint.descent() - paint.ascent()) / 2;
        RectF box = new RectF(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
        // A negative inset grows the box by 8 px on every side, so a 100 x 30 text gives a 116 x
        // 46 touch target and frame.
        box.inset(-8, -8);
        return box;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (!textBounds().contains(event.getX(), event.getY())) {
                // Declining the down event means the rest of this gesture is never delivered here,
                // so no move is applied for it.
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Each move is measured from the previous event: last at (100, 50) and now at (112,
            // 47) shifts the text by (12, -3).
            offsetX += event.getX() - lastX;
            offsetY += event.getY() - lastY;
            invalidate();
        }
        // These are updated on the down event too, so the first move of a drag starts from the
        // press point and not from where the previous gesture ended.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The image is shifted by the same offset as the text. The canvas is then restored because
        // textBounds already adds the offset, and the text must not be shifted twice.
        canvas.translate(offsetX, offsetY);
        super.onDraw(canvas);
        canvas.restore();
        RectF box = textBounds();
        // Moves the baseline so the text's middle sits on the box's middle.
        canvas.drawText(mStr, box.centerX(), box.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        if (inEdit) {
            canvas.drawRect(box, framePaint);
        }
    }

    public interface Listener {
    }
}
