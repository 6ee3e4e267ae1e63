/*
 * Adds a new text layer to the invitation being customized and opens the font dialog to edit it. A
 * FontTarget is created, added to the frame at full size and recorded in the activity's views
 * list. It then takes edit mode from the previous editor, and the font panel is bound to it. Panel
 * results go to InvitecustomizeCallbackAdapter, and layer operations go to
 * InvitecustomizeActivityHolder.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import app.fonts.FontDialog;
import app.fonts.FontTarget;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

public class InvitecustomizeAddTextListener implements View.OnClickListener
{
    public final InvitecustomizeActivity activity;

    public InvitecustomizeAddTextListener(InvitecustomizeActivity invitecustomizeActivity)
    {
        this.activity = invitecustomizeActivity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.clearAnimations();
        this.activity.playOneShot("click.mp3");
        this.activity.backButton.startAnimation(this.activity.animation);
        // Turning off edit mode on the current layer keeps at most one layer in edit mode. The
        // null check covers the first text layer.
        if (this.activity.editor != null)
        {
            this.activity.editor.setInEdit(false);
        }
        this.activity.editorPanel = new FontDialog(this.activity);
        this.activity.editorPanel.resultListener = new InvitecustomizeCallbackAdapter(this.activity);
        this.activity.secondEditor = new FontTarget(this.activity, Color.BLACK, 0L);
        this.activity.secondEditor.setImageResource(R.mipmap.text_layer);
        this.activity.secondEditor.setOperationListener(new InvitecustomizeActivityHolder(this.activity));
        // The layer covers the whole frame.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.activity.frame.addView(this.activity.secondEditor, layoutParams);
        // views keeps every added layer in the order it was created.
        this.activity.views.add(this.activity.secondEditor);
        if (this.activity.editor != null)
        {
            this.activity.editor.setInEdit(false);
        }
        // editor now points to the new layer, so the next add-text click takes it out of edit
        // mode.
        this.activity.editor = this.activity.secondEditor;
        this.activity.editor.setInEdit(true);
        // The panel is bound to the new layer before show, so it opens editing that layer.
        this.activity.editorPanel.loadFontItem(this.activity.secondEditor);
        this.activity.editorPanel.show();
    }
}
