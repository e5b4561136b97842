/*
 * Tests HomeActivity, with storage permission granted or withheld. Its buttons start Cadbf1,
 * MyCreationsActivity, a share chooser and a rate dialog. A refused permission leads to a dialog
 * instead of the next screen. Back opens ListAds while a network is present and an exit dialog
 * when there is none. next reduces each started intent to a class name or an action, so the
 * assertions stay short.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	/**
	 * The action that a runtime permission request is started with; refuse checks for it before
	 * answering.
	 */
	private static final String ASKED = "android.content.pm.action.REQUEST_PERMISSIONS";

	private HomeActivity launch(boolean permitted) {
		Application app = RuntimeEnvironment.getApplication();
		if (permitted) {
			shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		// Taking the launch intent from the package manager also proves that HomeActivity is the
		// entry that launches the app.
		Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(HomeActivity.class.getName(), start.getComponent().getClassName());
		return Robolectric.buildActivity(HomeActivity.class, start).setup().get();
	}

	private static String next(android.app.Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Returns null when nothing was started, the action for an implicit intent such as a
		// permission request, and otherwise the component's class name.
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
	}

	@Test
	public void homeScreenJobs() {
		HomeActivity home = launch(true);
		home.findViewById(R.id.img_start).performClick();
		assertEquals(Cadbf1.class.getName(), next(home));
		home.findViewById(R.id.img_creations).performClick();
		assertEquals(MyCreationsActivity.class.getName(), next(home));

		home.findViewById(R.id.img_shareapp).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The share text must contain both the app title and this package's id.
		assertTrue(text.contains(AppConfig.appTitle) && text.contains("id=" + home.getPackageName()));

		home.findViewById(R.id.img_rateus).performClick();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only dismisses the dialog and starts nothing; the positive button
		// below opens the store page for this package and finishes home.
		rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertNull(shadowOf(home).getNextStartedActivity());
		home.findViewById(R.id.img_rateus).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("market://details?id=" + home.getPackageName(),
				shadowOf(home).getNextStartedActivity().getData().toString());
		assertTrue(home.isFinishing());
	}

	@Test
	public void startWithoutPermissionAsksAndRefusalShowsDialog() {
		HomeActivity home = launch(false);
		home.findViewById(R.id.img_start).performClick();
		// Without the permission, start asks for it, and a refusal shows a dialog instead of
		// starting Cadbf1.
		refuse(home);
		assertNull(shadowOf(home).getNextStartedActivity());
		Dialog asked = ShadowDialog.getLatestDialog();
		// This button closes the dialog and asks again, which is why a second request is waiting
		// for refuse.
		asked.findViewById(R.id.Permission_for_letspalys).performClick();
		assertTrue(!asked.isShowing());
		refuse(home);
		// After the second refusal, the dialog's other button finishes home.
		ShadowDialog.getLatestDialog().findViewById(R.id.Permission_btn_donse).performClick();
		assertTrue(home.isFinishing());
	}

	/** Answers the pending permission request with a refusal, as the system would. */
	private static void refuse(HomeActivity home) {
		Intent request = shadowOf(home).getNextStartedActivity();
		assertEquals(ASKED, request.getAction());
		// A refusal is answered as RESULT_OK on the request intent, with the permission names and
		// a matching PERMISSION_DENIED entry for each.
		shadowOf(home).receiveResult(request, android.app.Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE })
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] { PackageManager.PERMISSION_DENIED }));
	}

	@Test
	public void backOnlineOpensListAdsWhoseButtonsReturnHome() {
		HomeActivity home = launch(true);
		home.onBackPressed();
		// With a network present, back starts ListAds and finishes home.
		assertEquals(ListAds.class.getName(), next(home));
		assertTrue(home.isFinishing());

		for (int button : new int[] { R.id.cancle, R.id.returnimgs }) {
			// A fresh ListAds is built for each button, since each click finishes it and returns
			// to HomeActivity.
			ListAds ads = Robolectric.buildActivity(ListAds.class).setup().get();
			ads.findViewById(button).performClick();
			assertEquals(HomeActivity.class.getName(), next(ads));
			assertTrue(ads.isFinishing());
		}
	}

	@Test
	public void backOfflineAsksBeforeExit() {
		HomeActivity home = launch(true);
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes the device look offline, so back shows the exit dialog
		// instead of ListAds.
		shadowOf(cm).setActiveNetworkInfo(null);
		home.onBackPressed();
		assertNull(shadowOf(home).getNextStartedActivity());
		Dialog exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.btn_no).performClick();
		// No closes the dialog and keeps home open; yes, on the next back press, finishes it.
		assertTrue(!home.isFinishing() && !exit.isShowing());
		home.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(home.isFinishing());
	}
}
