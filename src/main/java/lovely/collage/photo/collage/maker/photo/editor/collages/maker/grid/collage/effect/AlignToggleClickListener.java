/*
 * Cycles the alignment of the owner's textView on each click and puts the pressed colour on
 * fontBoldIcon only, returning the other five toolbar icons to the normal drawable. alignMode
 * carries the state between clicks: 1 becomes 2 (left), 2 becomes 3 (right) and 3 becomes 1
 * (centre), and the icon image follows the new mode.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.Gravity;
import android.view.View;

class AlignToggleClickListener implements View.OnClickListener {
    final Cadbh1 owner;

    AlignToggleClickListener(Cadbh1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.keyboardIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontStyleIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontColorIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontBackIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontBoldIcon.setBackgroundResource(R.color.text_dial_pressed);
        this.owner.fontDoneIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        // An alignMode outside 1 to 3 matches no branch, so only the backgrounds change and the
        // gravity stays as it was.
        if (this.owner.alignMode == 1) {
            this.owner.alignMode = 2;
            this.owner.textView.setGravity(Gravity.LEFT);
            this.owner.fontBoldIcon.setImageResource(R.drawable.txt_alig_lft_luncher);
        } else if (this.owner.alignMode == 2) {
            this.owner.alignMode = 3;
            this.owner.textView.setGravity(Gravity.RIGHT);
            this.owner.fontBoldIcon.setImageResource(R.drawable.txt_alig_right);
        } else if (this.owner.alignMode == 3) {
            this.owner.alignMode = 1;
            this.owner.textView.setGravity(Gravity.CENTER);
            this.owner.fontBoldIcon.setImageResource(R.drawable.txt_slign_cntr);
        }

    }
}
