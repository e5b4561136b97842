/*
 * Feeds the seek bar position to the owner as its brush size, clamped to at least 10.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.widget.SeekBar;

class BrushSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final Cadbh1 owner;

    BrushSizeChangeListener(Cadbh1 owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Positions 0 to 9 all give 10, so 4 becomes 10 while 25 passes through unchanged.
        if (progress < 10) {
            progress = 10;
        }

        this.owner.brushSize = progress;
        this.owner.stickerView.setBrushSize(this.owner.brushSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
