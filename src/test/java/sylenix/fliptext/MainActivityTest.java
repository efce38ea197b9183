/*
 * Robolectric tests that launch the app's MainActivity from its launcher intent and check it
 * through its views, menu and toasts. Each test finds its views by id, clicks them or menu items,
 * then reads the field text, the clipboard, the latest toast or the next started intent. The
 * started intents are checked against the same Play Store prefix the app uses.
 */
package sylenix.fliptext;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String STORE = "https://play.google.com/store/apps/";
	private MainActivity activity;
	private EditText field;

	@Before
	public void launch() {
		Context context = RuntimeEnvironment.getApplication();
		// Confirms the package's launcher entry resolves to MainActivity before building it from
		// that intent.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage("sylenix.fliptext");
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so the views and action bar
		// exist before any test runs.
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		field = activity.findViewById(R.id.med);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Each call takes the oldest recorded started intent, so successive calls read the intents in
	 * launch order; it returns null if none is left.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsFieldButtonsBannerAndMenu() {
		assertNotNull(field);
		for (int id : new int[] {R.id.flip, R.id.copybtn, R.id.clrbtn, R.id.tra_install})
			assertFalse(((Button) activity.findViewById(id)).getText().toString().isEmpty());
		AdView banner = activity.findViewById(R.id.adview);
		assertTrue(banner.isShown());
		// Reads the listener the activity registered on the banner and reports a failed load, to
		// check the screen still shows its action bar afterwards.
		AdListener listener = ReflectionHelpers.getField(banner, "listener");
		listener.onAdFailedToLoad(3);
		assertTrue(activity.getSupportActionBar().isShowing());
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals(4, menu.size());
		for (int id : new int[] {R.id.rate, R.id.share, R.id.more_apps, R.id.feedback})
			assertNotNull(menu.findItem(id).getTitle());
	}

	@Test
	public void flipTurnsTextUpsideDownAndBackAndEmptyFieldHints() {
		field.setText("abc 123");
		click(R.id.flip);
		// A flip reverses the text and maps each character, so "abc 123" comes back in reverse
		// order with mapped letters; a second flip restores it.
		assertEquals("\u0190\u1105\u0196 \u0254q\u0250", field.getText().toString());
		click(R.id.flip);
		assertEquals("abc 123", field.getText().toString());
		field.setText("f?!&;_");
		click(R.id.flip);
		click(R.id.flip);
		assertEquals("f?!&;_", field.getText().toString());
		// Not every character maps back: "B@" reversed is "@B", which flips to "*q".
		field.setText("B@");
		click(R.id.flip);
		assertEquals("*q", field.getText().toString());
		field.setText("");
		click(R.id.flip);
		// An empty field only shows a toast and leaves the field empty.
		assertEquals("Plese Enter Text", ShadowToast.getTextOfLatestToast());
		assertEquals("", field.getText().toString());
	}

	@Test
	public void copyPutsTextOnClipboardAndEmptyFieldHints() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		field.setText("hello");
		click(R.id.copybtn);
		assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		field.setText("");
		click(R.id.copybtn);
		assertEquals("No text to copy", ShadowToast.getTextOfLatestToast());
		// Copying from an empty field keeps the earlier clip.
		assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void clearEmptiesField() {
		field.setText("hello");
		click(R.id.clrbtn);
		assertEquals("", field.getText().toString());
	}

	@Test
	public void installAndRateOpenStorePages() {
		click(R.id.tra_install);
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(STORE + "details?id=com.example.textrepeaterapp", intent.getDataString());
		shadowOf(activity).clickMenuItem(R.id.rate);
		assertEquals(STORE + "details?id=com.example.fliptext", started().getDataString());
	}

	@Test
	public void shareOffersMessageWithStoreLink() {
		shadowOf(activity).clickMenuItem(R.id.share);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals("Flip Text - The Text Flipper", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Flip your text easily"));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + "details?id=com.example.fliptext"));
	}

	@Test
	public void moreAppsOpensDeveloperPage() {
		shadowOf(activity).clickMenuItem(R.id.more_apps);
		assertEquals(STORE + "developer?id=ExampleDeveloper", started().getDataString());
	}

	@Test
	public void feedbackWritesEmail() {
		shadowOf(activity).clickMenuItem(R.id.feedback);
		Intent intent = started();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto:feedback@mail.example", intent.getDataString());
		assertEquals("Feedback/Suggestions for Flip Text", intent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void backClosesOnlyOnSecondPressWithinTwoSeconds() {
		activity.onBackPressed();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Idling 2000 ms moves past the exit window, so the next press counts as a first press
		// again and shows the toast instead of closing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		ShadowToast.reset();
		activity.onBackPressed();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// This press follows the previous one with no time passing, so it falls inside the window
		// and finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
