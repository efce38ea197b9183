/*
 * Wraps common app actions (store page, sharing, developer page, feedback email, clipboard copy)
 * as static helpers that each build an intent or clip and hand it to the given context. Store
 * links come from one prefix constant, and storePage builds the details link shared by
 * openStorePage and shareApp.
 */
package sylenix.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUtils {
	private static final String STORE = "https://play.google.com/store/apps/";

	private static String storePage(String packageName) {
		return STORE + "details?id=" + packageName;
	}

	/**
	 * Replaces the current primary clip, labelled "text", with the given string.
	 */
	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	public static void openStorePage(Context context, String packageName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(packageName))));
	}

	public static void shareApp(Context context, String packageName, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text + " " + storePage(packageName));
		context.startActivity(Intent.createChooser(intent, "Share via"));
	}

	public static void openDeveloperPage(Context context, String developer) {
		// Uri.encode escapes spaces and reserved characters in the developer name, so a name like
		// "A B" stays inside the id query value.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + "developer?id=" + Uri.encode(developer))));
	}

	public static void sendFeedbackEmail(Context context, String address, String subject) {
		// ACTION_SENDTO with a mailto URI targets apps that handle email; only the subject is
		// prefilled, with no body.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		context.startActivity(intent);
	}
}
