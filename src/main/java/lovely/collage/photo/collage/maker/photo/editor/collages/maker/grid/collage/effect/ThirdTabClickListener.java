/*
 * Switches the text dialog to its font-style panel. fontStylesGrid is the only panel left visible,
 * the keyboard is hidden, and fontStyleIcon gets the pressed colour.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
    final Cadbh1 owner;

    ThirdTabClickListener(Cadbh1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.keyboardIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontStyleIcon.setBackgroundResource(R.color.text_dial_pressed);
        this.owner.fontColorIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontBackIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontBoldIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontDoneIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        Cadbh1.hideKeyboard(this.owner, this.owner.textView);
        this.owner.fontStylesGrid.setVisibility(View.VISIBLE);
        this.owner.fontColorGrid.setVisibility(View.GONE);
        this.owner.fontBackgroundGrid.setVisibility(View.GONE);
        this.owner.fontBackColors.setVisibility(View.GONE);
        // The owner is the FontSelectListener here, so a tapped font reaches it through
        // FontClickListener. The list comes from the owner's fontPaths and is rebuilt on every
        // click.
        this.owner.fontStyleAdapter = new FontListAdapter(this.owner, R.layout.xmlabc28, this.owner.fontPaths, this.owner);
        this.owner.fontStylesGrid.setAdapter(this.owner.fontStyleAdapter);
    }
}
