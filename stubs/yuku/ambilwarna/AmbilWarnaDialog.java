// A small replacement for the AmbilWarna colour picker library (not served): a dialog with a
// preview of the colour and seek bars for hue, saturation, brightness and (when supportsAlpha)
// alpha, starting from the initial colour; OK hands the colour to the listener, Cancel cancels.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private final AlertDialog dialog;
    private final View preview;
    private final SeekBar[] bars = new SeekBar[4];
    private final boolean supportsAlpha;

    public AmbilWarnaDialog(Context context, int initialColor, boolean supportsAlpha,
            final OnAmbilWarnaListener listener) {
        this.supportsAlpha = supportsAlpha;
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        // Hue is rounded to whole degrees and saturation and brightness to whole percent, so OK
        // with no bar moved can return a colour a step away from initialColor; the real library
        // keeps the HSV values as floats.
        int[] starts = { Math.round(hsv[0]), Math.round(hsv[1] * 100), Math.round(hsv[2] * 100),
                supportsAlpha ? Color.alpha(initialColor) : 255 };
        int[] maxes = { 360, 100, 100, 255 };
        String[] labels = { "Hue", "Saturation", "Brightness", "Alpha" };

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 4));
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBackgroundColor(getColor());
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(maxes[i]);
            bars[i].setProgress(starts[i]);
            bars[i].setOnSeekBarChangeListener(update);
            if (i < 3 || supportsAlpha) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                layout.addView(label);
                layout.addView(bars[i]);
            }
        }
        preview.setBackgroundColor(getColor());

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        listener.onOk(AmbilWarnaDialog.this, getColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(AmbilWarnaDialog.this);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface d) {
                        listener.onCancel(AmbilWarnaDialog.this);
                    }
                })
                .create();
    }

    private int getColor() {
        float[] hsv = { bars[0].getProgress(), bars[1].getProgress() / 100f, bars[2].getProgress() / 100f };
        return Color.HSVToColor(supportsAlpha ? bars[3].getProgress() : 255, hsv);
    }

    public void show() {
        dialog.show();
    }
}
