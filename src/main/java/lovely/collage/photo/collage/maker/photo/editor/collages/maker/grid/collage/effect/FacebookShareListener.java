/*
 * Shares through the Facebook app by passing its package name and the owning Cada1 to
 * InstagramShareListener.share.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;

class FacebookShareListener implements View.OnClickListener {
	final Cada1 owner;

	FacebookShareListener(final Cada1 activity) {
		owner = activity;
	}

	@Override
	public void onClick(final View paramView) {
		InstagramShareListener.share(owner, "com.facebook.katana");
	}
}
