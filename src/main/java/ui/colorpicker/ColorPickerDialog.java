/*
 * Builds an HSV colour picker inside an AlertDialog, with a vertical hue strip, a
 * saturation/brightness square and, when alpha is supported, a vertical alpha strip. The float
 * array hsv and the int alpha hold the colour being edited. Touch listeners write to them,
 * getColor combines them into an ARGB int, and the update methods move the cursors and refresh the
 * new-colour swatch and the alpha gradient from them. Cursor positions depend on measured view
 * sizes, so the first placement waits for a layout pass. OK reports the combined colour to the
 * listener, while the cancel button or dismissing the dialog reports onCancel.
 */
package ui.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import yuku.ambilwarna.AmbilWarnaSquare;
import yuku.ambilwarna.R;

public class ColorPickerDialog {
    /**
     * Receives the outcome; onCancel comes either from the negative button or from the dialog
     * being cancelled, for example by back.
     */
    public interface ColorListener {
        void onCancel(ColorPickerDialog dialog);

        void onColorSelected(ColorPickerDialog dialog, int color);
    }

    public final ColorListener listener;
    public final AlertDialog dialog;

    /**
     * Hue in degrees from 0 up to but not including 360, and saturation and value from 0 to 1, in
     * the layout that Color.colorToHSV and HSVToColor use.
     */
    public final float[] hsv = new float[3];
    public final View viewHue;
    public final AmbilWarnaSquare viewSatBri;
    public final ImageView viewCursor;
    public final View viewOldColor;
    public final View viewNewColor;
    public final ImageView targetView;
    public final ViewGroup viewContainer;
    public final View overlayView;
    public final ImageView alphaCursor;
    public final ImageView alphaCheckered;
    /**
     * Ranges from 0 to 255; without alpha support it stays at 255, because the colour is forced
     * opaque and the alpha strip gets no listener.
     */
    public int alpha;

    public ColorPickerDialog(Context context, int color, boolean supportsAlpha, ColorListener listener) {
        this.listener = listener;

        // without alpha support the colour is forced to be opaque
        if (!supportsAlpha) {
            // Setting the top byte makes the colour opaque: 0x00ff0000 becomes 0xffff0000, opaque
            // red.
            color |= 0xff000000;
        }

        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);

        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ambilwarna_dialog, null);
        viewHue = view.findViewById(R.id.ambilwarna_viewHue);
        viewSatBri = view.findViewById(R.id.ambilwarna_viewSatBri);
        viewCursor = view.findViewById(R.id.ambilwarna_cursor);
        viewOldColor = view.findViewById(R.id.ambilwarna_oldColor);
        viewNewColor = view.findViewById(R.id.ambilwarna_newColor);
        targetView = view.findViewById(R.id.ambilwarna_target);
        viewContainer = view.findViewById(R.id.ambilwarna_viewContainer);
        overlayView = view.findViewById(R.id.ambilwarna_overlay);
        alphaCursor = view.findViewById(R.id.ambilwarna_alphaCursor);
        alphaCheckered = view.findViewById(R.id.ambilwarna_alphaCheckered);

        overlayView.setVisibility(supportsAlpha ? View.VISIBLE : View.GONE);
        alphaCursor.setVisibility(supportsAlpha ? View.VISIBLE : View.GONE);
        alphaCheckered.setVisibility(supportsAlpha ? View.VISIBLE : View.GONE);

        viewSatBri.setHue(getHue());
        viewOldColor.setBackgroundColor(color);
        viewNewColor.setBackgroundColor(color);

        viewHue.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("MagicNumber")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN, MOVE and UP all update the selection, so both a tap and a drag pick a hue;
                // other actions, such as cancel, return false.
                if (event.getAction() == MotionEvent.ACTION_MOVE
                        || event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_UP) {

                    float y = event.getY();
                    if (y < 0.f) y = 0.f;

                    if (y > viewHue.getMeasuredHeight()) {
                        y = viewHue.getMeasuredHeight() - 0.001f; // to avoid looping from end to start
                    }

                    // estimate hue from y
                    float hue = 360.f - 360.f / viewHue.getMeasuredHeight() * y;
                    // Hue 360 and hue 0 are the same colour; storing 0 keeps the value below 360.
                    // The top of the strip maps to 360 and the bottom to 0: on a 300-px strip, y =
                    // 75 gives 360 - 1.2 · 75 = 270.
                    if (hue == 360.f) hue = 0.f;
                    hsv[0] = hue;

                    viewSatBri.setHue(getHue());
                    updateHueCursor();
                    viewNewColor.setBackgroundColor(getColor(ColorPickerDialog.this));
                    updateOverlay(ColorPickerDialog.this);

                    return true;
                }
                return false;
            }
        });
        if (supportsAlpha) {
            alphaCheckered.setOnTouchListener(new View.OnTouchListener() {
                @SuppressWarnings("MagicNumber")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE
                            || event.getAction() == MotionEvent.ACTION_DOWN
                            || event.getAction() == MotionEvent.ACTION_UP) {

                        float y = event.getY();
                        if (y < 0.f) y = 0.f;
                        if (y > alphaCheckered.getMeasuredHeight())
                            y = alphaCheckered.getMeasuredHeight() - 0.001f;
                        // The top of the strip is opaque and the bottom transparent: on a 255-px
                        // strip, y = 51 gives round(255 - 51) = 204.
                        final int alpha = Math.round(255.f - ((255.f / alphaCheckered.getMeasuredHeight()) * y));
                        ColorPickerDialog.this.alpha = alpha;

                        updateAlphaCursor();

                        // The swatch takes the new alpha over the current hue, saturation and
                        // value; since alpha was just stored, this matches getColor.
                        final int color = alpha << 24 | (ColorPickerDialog.getColor(ColorPickerDialog.this) & 0xFFFFFF);
                        viewNewColor.setBackgroundColor(color);
                        return true;
                    }
                    return false;
                }
            });
        }

        viewSatBri.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE
                        || event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_UP) {

                    float x = event.getX();
                    float y = event.getY();

                    if (x < 0.f) x = 0.f;
                    // Unlike the strips, the square clamps to its full edge, so a touch at the
                    // right edge gives a saturation of exactly 1.
                    if (x > viewSatBri.getMeasuredWidth()) x = viewSatBri.getMeasuredWidth();
                    if (y < 0.f) y = 0.f;
                    if (y > viewSatBri.getMeasuredHeight()) y = viewSatBri.getMeasuredHeight();

                    hsv[1] = 1.f / viewSatBri.getMeasuredWidth() * x;
                    // Saturation runs from 0 to 1 left to right, and brightness from 1 to 0 top to
                    // bottom: y = 100 on a 400-px square gives 0.75.
                    hsv[2] = 1.f - (1.f / viewSatBri.getMeasuredHeight() * y);

                    updateSatBriCursor();

                    viewNewColor.setBackgroundColor(ColorPickerDialog.getColor(ColorPickerDialog.this));
                    // The alpha strip's gradient shows the current colour, so it follows the square too.
                    updateOverlay(ColorPickerDialog.this);

                    return true;
                }
                return false;
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener may be null, in which case the buttons only close the
                        // dialog.
                        if (ColorPickerDialog.this.listener != null) {
                            ColorPickerDialog.this.listener.onColorSelected(ColorPickerDialog.this, getColor(ColorPickerDialog.this));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ColorPickerDialog.this.listener != null) {
                            ColorPickerDialog.this.listener.onCancel(ColorPickerDialog.this);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (ColorPickerDialog.this.listener != null) {
                            ColorPickerDialog.this.listener.onCancel(ColorPickerDialog.this);
                        }
                    }
                });

        dialog = builder.create();
        // Zero spacing lets the picker layout fill the dialog from edge to edge.
        dialog.setView(view, 0, 0, 0, 0);

        // cursors can only be placed once the views have been measured
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateHueCursor();
                updateSatBriCursor();
                // The alpha cursor and gradient are placed only when the alpha strip is shown.
                if (supportsAlpha) {
                    updateAlphaCursor();
                    updateOverlay(ColorPickerDialog.this);
                }
                //noinspection deprecation
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * HSVToColor returns an opaque colour, so its top byte is masked off and replaced by the
     * stored alpha: with alpha 128 and pure red, 0x80 << 24 | 0xff0000 = 0x80ff0000.
     */
    public static int getColor(ColorPickerDialog dialog) {
        final int argb = Color.HSVToColor(dialog.hsv);
        return dialog.alpha << 24 | (argb & 0xffffff);
    }

    public void updateAlphaCursor() {
        // Reverses the strip's touch mapping: alpha 255 puts the cursor at the top and alpha 0 at
        // the bottom.
        final float y = alphaCheckered.getMeasuredHeight() - ((alpha * alphaCheckered.getMeasuredHeight()) / 255.f);

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) alphaCursor.getLayoutParams();
        // Margins count from the container's content area, so its padding is subtracted, and half
        // the cursor size is subtracted to centre the cursor on the strip's left edge and on the
        // value.
        layoutParams.leftMargin = (int) (alphaCheckered.getLeft() - Math.floor(alphaCursor.getMeasuredWidth() / 2) - viewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (alphaCheckered.getTop() + y - Math.floor(alphaCursor.getMeasuredHeight() / 2) - viewContainer.getPaddingTop());
        alphaCursor.setLayoutParams(layoutParams);
    }

    public void updateHueCursor() {
        float y = viewHue.getMeasuredHeight() - ((getHue() * viewHue.getMeasuredHeight()) / 360.f);
        // Hue 0 would land at the bottom but is moved to the top, matching the touch mapping that
        // stores 360 as 0.
        if (y == viewHue.getMeasuredHeight()) y = 0.f;

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewCursor.getLayoutParams();
        layoutParams.leftMargin = (int) (viewHue.getLeft() - Math.floor(viewCursor.getMeasuredWidth() / 2) - viewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (viewHue.getTop() + y - Math.floor(viewCursor.getMeasuredHeight() / 2) - viewContainer.getPaddingTop());
        viewCursor.setLayoutParams(layoutParams);
    }

    public void updateSatBriCursor() {
        // For example, saturation 0.5 and value 0.25 on a 400-px square centre the target at x =
        // 200, y = 300.
        final float x = hsv[1] * viewSatBri.getMeasuredWidth();
        final float y = (1.f - hsv[2]) * viewSatBri.getMeasuredHeight();

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
        layoutParams.leftMargin = (int) (viewSatBri.getLeft() + x - Math.floor(targetView.getMeasuredWidth() / 2) - viewContainer.getPaddingLeft());
        layoutParams.topMargin = (int) (viewSatBri.getTop() + y - Math.floor(targetView.getMeasuredHeight() / 2) - viewContainer.getPaddingTop());

        targetView.setLayoutParams(layoutParams);
    }

    public final float getHue() {
        return hsv[0];
    }

    public static void updateOverlay(ColorPickerDialog dialog) {
        //noinspection UnnecessaryLocalVariable
        final int[] color = {Color.HSVToColor(dialog.hsv), 0x00000000};
        final GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, color);
        dialog.overlayView.setBackgroundDrawable(gradientDrawable);
    }
}
