/*
 * Share button handler: like ShareAllListener it calls InstagramShareListener.share with its
 * activity, but passes the WhatsApp package name instead of null.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;

class WhatsAppShareListener implements View.OnClickListener {
	final Cada1 owner;

	WhatsAppShareListener(final Cada1 activity) {
		owner = activity;
	}

	@Override
	public void onClick(final View paramView) {
		InstagramShareListener.share(owner, "com.whatsapp");
	}
}
