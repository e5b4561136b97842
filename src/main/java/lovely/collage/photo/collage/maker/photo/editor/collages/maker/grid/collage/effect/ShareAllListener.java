package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;

/**
 * Share button with no target package; it goes through InstagramShareListener.share.
 */
class ShareAllListener implements View.OnClickListener {
	final Cada1 owner;

	ShareAllListener(final Cada1 activity) {
		owner = activity;
	}

	@Override
	public void onClick(final View paramView) {
		// No package: every app that takes an image is offered through a chooser.
		InstagramShareListener.share(owner, null);
	}
}
