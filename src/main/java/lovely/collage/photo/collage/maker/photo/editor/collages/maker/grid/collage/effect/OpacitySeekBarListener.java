/*
 * Uses the seek bar position as the alpha of the text view's background, keeping the red, green
 * and blue of the owner's backgroundColor.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.graphics.Color;
import android.widget.SeekBar;

class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final Cadbh1 owner;

	OpacitySeekBarListener(Cadbh1 editActivity) {
		owner = editActivity;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// progress is used directly as alpha, which covers 0 to 255; for example, 128 over red
		// 0xFFFF0000 gives 0x80FF0000, a half-transparent red.
		owner.textView.setBackgroundColor(Color.argb(progress, Color.red(owner.backgroundColor), Color.green(owner.backgroundColor), Color.blue(owner.backgroundColor)));
	}
}
