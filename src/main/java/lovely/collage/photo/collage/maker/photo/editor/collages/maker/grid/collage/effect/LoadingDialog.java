/*
 * Wraps a translucent, untitled, non-cancelable Dialog that shows an animated progress image and
 * an optional message. The constructor builds the whole view from the given Activity. Callers then
 * set a message, call show, and later call dismiss, which also stops the animation. EffectLoadTask
 * and SaveImageTask create it in onPreExecute, which runs on the UI thread.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingDialog {
    public static String tag = "h";
    private Activity activity;
    private ImageView progressImage;
    private AnimationDrawable animation;
    private Dialog dialog;
    private TextView progressText;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
        this.initView();
    }

    private void initView() {
        this.dialog = new Dialog(this.activity, android.R.style.Theme_Translucent);
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Requested before setContentView, as Dialog requires.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(this.activity.getLayoutInflater().inflate(R.layout.xmlabc26, null));
        // The back key cannot close it, so it stays up until dismiss is called.
        this.dialog.setCancelable(false);
        this.progressImage = (ImageView) this.dialog.findViewById(R.id.Img_progress);
        this.progressText = (TextView) this.dialog.findViewById(R.id.Text_show_progs);
        // The layout's Img_progress image must hold an AnimationDrawable, or this cast fails.
        this.animation = (AnimationDrawable) this.progressImage.getDrawable();
        this.animation.setCallback(this.progressImage);
        this.animation.setVisible(true, true);
    }

    public void show() {
        // Calling show while the dialog is already showing does nothing, so the animation is not
        // restarted.
        if (this.animation != null && !this.dialog.isShowing()) {
            this.animation.start();
            this.dialog.show();
        }

    }

    public void setMessage(String title) {
        if (this.progressText != null) {
            this.progressText.setVisibility(View.VISIBLE);
            this.progressText.setText(title);
        }

    }

    public void dismiss() {
        if (this.animation != null) {
            this.animation.stop();
        }

        this.dialog.dismiss();
    }
}
