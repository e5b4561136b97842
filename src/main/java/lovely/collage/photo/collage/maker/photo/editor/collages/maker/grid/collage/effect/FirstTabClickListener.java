/*
 * Switches the text dialog to its background-colour panel. It hides the keyboard, shows
 * fontBackgroundGrid and fontBackColors, hides the style and colour grids, and gives fontBackIcon
 * the pressed colour.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final Cadbh1 owner;

    FirstTabClickListener(Cadbh1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.keyboardIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontStyleIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontColorIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontBackIcon.setBackgroundResource(R.color.text_dial_pressed);
        this.owner.fontBoldIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontDoneIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        Cadbh1.hideKeyboard(this.owner, this.owner.textView);
        this.owner.fontStylesGrid.setVisibility(View.GONE);
        this.owner.fontColorGrid.setVisibility(View.GONE);
        this.owner.fontBackgroundGrid.setVisibility(View.VISIBLE);
        this.owner.fontBackColors.setVisibility(View.VISIBLE);
        // Each click builds a fresh adapter over ToolIds.COLORS and stores it in the owner's
        // fontColorAdapter field, replacing whatever that field held. That adapter is then
        // attached to fontBackgroundGrid.
        this.owner.fontColorAdapter = new FontColorGridAdapter(this.owner, R.layout.xmlabc31, ToolIds.COLORS, this.owner);
        this.owner.fontBackgroundGrid.setAdapter(this.owner.fontColorAdapter);
    }
}
