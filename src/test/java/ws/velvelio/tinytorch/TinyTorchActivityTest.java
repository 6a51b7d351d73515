/*
 * Robolectric tests that launch TinyTorchActivity through the manifest's launcher intent, drive
 * its options menu and the dialogs it opens, and check the stored preferences, the main layer's
 * background color and the window brightness. The helpers start the activity, pick a menu item and
 * return the dialog, and press a dialog button, idling the main looper so the click's effects land
 * before the asserts. Tests seed or read the default SharedPreferences, where the key "seekbar"
 * holds an ARGB color and "brightnessbar" holds a percent.
 */
package ws.velvelio.tinytorch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TinyTorchActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The default preferences file the activity reads on creation, so values written here before
	 * start() decide its initial color and brightness.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	/** Starts the activity from the launcher intent that the manifest declares. */
	private TinyTorchActivity start() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails if the launcher intent resolves to any activity other than TinyTorchActivity.
		assertEquals(TinyTorchActivity.class.getName(), launch.getComponent().getClassName());
		// setup() drives the activity through create, start and resume, which also builds the
		// options menu that choose() relies on.
		return Robolectric.buildActivity(TinyTorchActivity.class, launch).setup().get();
	}

	/** Chooses an item of the options menu that the activity built and returns the dialog it opened. */
	private AlertDialog choose(TinyTorchActivity activity, int itemId) {
		// performIdentifierAction returns true only when the menu item was found and handled.
		assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(itemId, 0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs the work posted by the click, so the dialog is dismissed before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	/**
	 * The cast fails the test if the background is not a plain ColorDrawable.
	 */
	private static int color(View view) {
		return ((ColorDrawable)view.getBackground()).getColor();
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView)dialog.findViewById(id)).getText().toString();
	}

	private static float brightness(TinyTorchActivity activity) {
		// A window fraction from 0 to 1, so 1.0f is full brightness.
		return activity.getWindow().getAttributes().screenBrightness;
	}

	@Test
	public void startTakesStoredColorAndBrightness() {
		TinyTorchActivity activity = start();
		// With empty preferences the defaults are opaque white and full brightness.
		assertEquals(0xffffffff, color(activity.findViewById(R.id.main_layer)));
		assertEquals(1.0f, brightness(activity), 0f);

		// A stored brightness of 40 is a percent, which the activity turns into 40 / 100 = 0.4.
		prefs.edit().putInt("seekbar", 0xff204080).putInt("brightnessbar", 40).commit();
		activity = start();
		assertEquals(0xff204080, color(activity.findViewById(R.id.main_layer)));
		assertEquals(0.4f, brightness(activity), 0f);
	}

	@Test
	public void menuOffersColorBrightnessAndAbout() {
		Menu menu = shadowOf(start()).getOptionsMenu();
		assertEquals(3, menu.size());
		int[] ids = {R.id.color_menu, R.id.brightness_menu, R.id.about_menu};
		String[] labels = {"Color", "Brightness", "About"};
		char[] shortcuts = {'c', 'b', 'a'};
		for (int i = 0; i < ids.length; i++) {
			MenuItem item = menu.getItem(i);
			assertEquals(ids[i], item.getItemId());
			assertEquals(labels[i], item.getTitle().toString());
			assertEquals(shortcuts[i], item.getAlphabeticShortcut());
		}
	}

	@Test
	public void aboutShowsTextAndOkStoresNothing() {
		AlertDialog dialog = choose(start(), R.id.about_menu);
		assertEquals(context.getString(R.string.about_title), shadowOf(dialog).getTitle().toString());
		assertEquals(R.drawable.icon, shadowOf(dialog).getIconId());
		assertEquals(context.getString(R.string.about_text), text(dialog, R.id.about_content));
		assertEquals(context.getString(R.string.copyright_text), text(dialog, R.id.about_copyright));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(prefs.getAll().isEmpty());
	}

	@Test
	public void colorOkStoresAndRepaintsAndCancelKeeps() {
		prefs.edit().putInt("seekbar", 0xff204080).commit();
		TinyTorchActivity activity = start();
		AlertDialog dialog = choose(activity, R.id.color_menu);
		int[] bars = {R.id.seekbar_red, R.id.seekbar_green, R.id.seekbar_blue};
		int[] labels = {R.id.red_label, R.id.green_label, R.id.blue_label};
		// The stored color 0xff204080 splits into red 0x20, green 0x40 and blue 0x80, the values
		// each bar starts at.
		int[] stored = {0x20, 0x40, 0x80};
		// 51, 102 and 153 are 0x33, 0x66 and 0x99, which together give 0xff336699.
		int[] chosen = {51, 102, 153};
		for (int i = 0; i < bars.length; i++) {
			SeekBar bar = (SeekBar)dialog.findViewById(bars[i]);
			assertEquals(255, bar.getMax());
			assertEquals(stored[i], bar.getProgress());
			assertEquals(String.valueOf(stored[i]), text(dialog, labels[i]));
			bar.setProgress(chosen[i]);
			assertEquals(String.valueOf(chosen[i]), text(dialog, labels[i]));
		}
		assertEquals(0xff336699, color(dialog.findViewById(R.id.sample_color_box)));
		GradientDrawable red = (GradientDrawable)dialog.findViewById(R.id.seekbar_red_layer).getBackground();
		// The red bar's gradient runs from red 0 to red 255 while keeping the current green 0x66
		// and blue 0x99.
		assertArrayEquals(new int[] {0xff006699, 0xffff6699}, red.getColors());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		// OK writes the chosen color under "seekbar" and repaints the main layer at once.
		assertEquals(0xff336699, prefs.getInt("seekbar", 0));
		assertEquals(0xff336699, color(activity.findViewById(R.id.main_layer)));

		dialog = choose(activity, R.id.color_menu);
		((SeekBar)dialog.findViewById(R.id.seekbar_red)).setProgress(0);
		// Cancel discards the change, so red 0 (which would give 0xff006699) is neither stored nor
		// shown.
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0xff336699, prefs.getInt("seekbar", 0));
		assertEquals(0xff336699, color(activity.findViewById(R.id.main_layer)));
	}

	@Test
	public void brightnessKeepsFloorAndOkStoresAndCancelKeeps() {
		TinyTorchActivity activity = start();
		AlertDialog dialog = choose(activity, R.id.brightness_menu);
		SeekBar bar = (SeekBar)dialog.findViewById(R.id.seekbar_brightness);
		assertEquals(100, bar.getMax());
		// With nothing stored, the bar starts at 100, which the label shows as 1.0.
		assertEquals("1.0", text(dialog, R.id.brightness_label));
		bar.setProgress(5);
		// Progress below 10 is raised to a floor of 10, so brightness cannot drop below 0.1.
		assertEquals(10, bar.getProgress());
		bar.setProgress(55);
		// The label shows progress / 100, here 55 → 0.55.
		assertEquals("0.55", text(dialog, R.id.brightness_label));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		// OK stores the raw progress 55 and applies 0.55 to the window.
		assertEquals(55, prefs.getInt("brightnessbar", 0));
		assertEquals(0.55f, brightness(activity), 0f);

		dialog = choose(activity, R.id.brightness_menu);
		((SeekBar)dialog.findViewById(R.id.seekbar_brightness)).setProgress(20);
		// Cancel after moving the bar to 20 keeps both the stored 55 and the window's 0.55.
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(55, prefs.getInt("brightnessbar", 0));
		assertEquals(0.55f, brightness(activity), 0f);
	}
}
