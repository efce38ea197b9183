/*
 * Turns typed text upside down: the Flip button reverses the text, swaps each character through a
 * fixed table, and writes the result back into the same field. Copy and Clear act on that field.
 * The menu and an install button open store, share, developer and feedback actions through
 * AppUtils, and a banner ad loads on start. A back press leaves the screen only if it follows an
 * earlier press within two seconds, which a shared flag tracks.
 */
package sylenix.fliptext;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import sylenix.utils.AppUtils;
import ui.toast.styled.StyledToast;

public class MainActivity extends AppCompatActivity {
	EditText editText;
	Button copyButton, clearButton, flipButton, installButton;
	AdView adView;
	/**
	 * Set by the first back press and cleared by a delayed task two seconds later; a back press
	 * while it is true leaves the screen.
	 */
	boolean backPressedOnce = false;
	// Maps a character to its upside-down counterpart and back; unknown characters become '*'
	private char flipChar(char ch) {
		// Each case returns a single char. Some targets are shared, for example 'b' and 'B' both
		// give 'q', so not every result maps back to the character it came from.
		switch (ch) {
			case 'a':
				return (char) 0x0250;
			case 'b':
				return 'q';
			case 'c':
				return (char) 0x0254;
			case 'd':
				return 'p';
			case 'e':
				return (char) 0x01dd;
			case 'f':
				return (char) 0x025F;
			case 'g':
				return (char) 0x0183;
			case 'h':
				return (char) 0x0265;
			case 'i':
				return (char) 0x0131;
			case 'j':
				return (char) 0x027e;
			case 'k':
				return (char) 0x029e;
			case 'l':
				return (char) 0x02E5;
			case 'm':
				return (char) 0x026f;
			case 'n':
				return 'u';
			case 'o':
				return 'o';
			case 'p':
				return 'd';
			case 'q':
				return 'b';
			case 'r':
				return (char) 0x0279;
			case 's':
				return 's';
			case 't':
				return (char) 0x0287;
			case 'u':
				return 'n';
			case 'v':
				return (char) 0x028c;
			case 'w':
				return (char) 0x028d;
			case 'x':
				return 'x';
			case 'y':
				return (char) 0x028e;
			case 'z':
				return 'z';
			case 'A':
				return (char) 0x2200;
			case 'B':
				return 'q';
			case 'C':
				return (char) 0x0186;
			case 'D':
				return (char) 0x25D6;
			case 'E':
				return (char) 0x018E;
			case 'F':
				return (char) 0x2132;
			case 'G':
				return (char) 0x2141;
			case 'H':
				return 'H';
			case 'I':
				return 'I';
			case 'J':
				return (char) 0x017F;
			case 'K':
				return (char) 0x22CA;
			case 'L':
				return (char) 0x02E5;
			case 'M':
				return 'W';
			case 'N':
				return 'N';
			case 'O':
				return 'O';
			case 'P':
				return (char) 0x0500;
			case 'Q':
				return (char) 0x038C;
			case 'R':
				return (char) 0x1D1A;
			case 'S':
				return 'S';
			case 'T':
				return (char) 0x22A5;
			case 'U':
				return (char) 0x2229;
			case 'V':
				return (char) 0x039B;
			case 'W':
				return 'M';
			case 'X':
				return 'X';
			case 'Y':
				return (char) 0x2144;
			case 'Z':
				return 'Z';
			case '1':
				return (char) 0x0196;
			case '2':
				return (char) 0x1105;
			case '3':
				return (char) 0x0190;
			case '4':
				return (char) 0x3123;
			case '5':
				return (char) 0x03DB;
			case '6':
				return '9';
			case '7':
				return (char) 0x3125;
			case '8':
				return '8';
			case '9':
				return '6';
			case '0':
				return '0';
			case '.':
				return (char) 0x02D9;
			case ',':
				return (char) 0x0027;
			case '\'':
				return ',';
			case '"':
				return (char) 0x201E;
			case '&':
				return (char) 0x214B;
			case '?':
				return (char) 0x00BF;
			case '!':
				return (char) 0x00A1;
			// A newline maps to itself, so line breaks are kept, though flipText moves them along
			// with the reversed text.
			case '\n':
				return (char) 0x000A;
			case ';':
				return (char) 0x061B;
			case '_':
				return (char) 0x203E;
			case '(':
				return ')';
			case ')':
				return '(';
			case '[':
				return ']';
			case ']':
				return '[';
			case '{':
				return '}';
			case '}':
				return '{';
			case '⁅':
				return '⁆';
			case '<':
				return '>';
			case '>':
				return '<';
			case '`':
				return ',';
			case '\\':
				return '/';
			
			case '\u203F':
				return (char) 0x2040;
			// These characters and the space pass through unchanged instead of falling to '*'.
			case '*':
			case '%':
			case '#':
			case '$':
			case ' ':
				return ch;					//no change

			// flipped characters turn back into the originals
			case '\u00a1':
				return '!';
			case '\u00bf':
				return '?';
			case '\u0131':
				return 'i';
			case '\u017f':
				return 'J';
			case '\u0183':
				return 'g';
			case '\u0186':
				return 'C';
			case '\u018e':
				return 'E';
			case '\u0190':
				return '3';
			case '\u0196':
				return '1';
			case '\u01dd':
				return 'e';
			case '\u0250':
				return 'a';
			case '\u0254':
				return 'c';
			case '\u025f':
				return 'f';
			case '\u0265':
				return 'h';
			case '\u026f':
				return 'm';
			case '\u0279':
				return 'r';
			case '\u027e':
				return 'j';
			case '\u0287':
				return 't';
			case '\u028c':
				return 'v';
			case '\u028d':
				return 'w';
			case '\u028e':
				return 'y';
			case '\u029e':
				return 'k';
			case '\u02d9':
				return '.';
			case '\u02e5':
				return 'L';
			case '\u038c':
				return 'Q';
			case '\u039b':
				return 'V';
			case '\u03db':
				return '5';
			case '\u0500':
				return 'P';
			case '\u061b':
				return ';';
			case '\u1105':
				return '2';
			case '\u1d1a':
				return 'R';
			case '\u201e':
				return '"';
			case '\u203e':
				return '_';
			case '\u2132':
				return 'F';
			case '\u2141':
				return 'G';
			case '\u2144':
				return 'Y';
			case '\u214b':
				return '&';
			case '\u2200':
				return 'A';
			case '\u2229':
				return 'U';
			case '\u2234':
				return (char) 0x2235;
			case '\u22a5':
				return 'T';
			case '\u22ca':
				return 'K';
			case '\u25d6':
				return 'D';
			case '\u3123':
				return '4';
			case '\u3125':
				return '7';

			// Anything not listed becomes '*', including accented letters and each surrogate half
			// of a character outside the basic plane, so one emoji turns into "**".
			default:
				return '*';
		}
	}
	/**
	 * Walks the input from its last char to its first and flips each one, so the result reads like
	 * the text rotated half a turn; e.g. "ab" is read as 'b', 'a' and becomes "q" followed by the
	 * flipped 'a'. Empty input gives an empty string, though both callers check for that first.
	 */
	private String flipText(String inputText) {
		StringBuilder outputText = new StringBuilder();
		for (int i = inputText.length() - 1; i >= 0; i--) {
			outputText.append(flipChar(inputText.charAt(i)));
		}
		return outputText.toString();
	}
	
	@Override
	public void onBackPressed() {
		// A second press while the flag is still set hands over to the default behaviour, which
		// finishes the activity.
		if(backPressedOnce) {
			super.onBackPressed();
		} else {
			backPressedOnce=true;
			StyledToast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT, 2, 1).show();
			// The handler posts to the looper of the calling thread, here the main thread, and
			// clears the flag after 2000 ms; e.g. presses at 0 s and 1.5 s exit, while presses at
			// 0 s and 2.5 s show the toast twice.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					backPressedOnce=false;
				}
			}, 2000);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_main);

		// Initialises the ads SDK with the app id before the ad request further down is made.
		MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
		// Views must be looked up here, after setContentView, because the listeners below read
		// these fields.
		editText = findViewById(R.id.med);
		copyButton = findViewById(R.id.copybtn);
		clearButton = findViewById(R.id.clrbtn);
		flipButton = findViewById(R.id.flip);
		installButton = findViewById(R.id.tra_install);
		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty field only shows a toast; otherwise the whole field text is handed to
				// AppUtils for the clipboard.
				if(editText.getText().toString().equals(""))
					StyledToast.makeText(MainActivity.this, "No text to copy", Toast.LENGTH_SHORT, 4, 2).show();
				else
					AppUtils.copyToClipboard(MainActivity.this, editText.getText().toString());		
			}
		});
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText("");
			}
		});
		flipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flipped result replaces the field contents, so pressing Flip again runs the
				// table on the flipped text and turns the listed flipped forms back.
				String s=editText.getText().toString();
				if(s.equals(""))
					StyledToast.makeText(MainActivity.this, "Plese Enter Text", Toast.LENGTH_SHORT, 3, 2).show();
				else
					editText.setText(flipText(s));
			}
		});
		installButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the store page of a different package, not this app's own.
				AppUtils.openStorePage(MainActivity.this, "com.example.textrepeaterapp");
			}
		});
		adView = findViewById(R.id.adview);
		// The first request is sent before the listener is attached; after that, each failed load
		// makes onAdFailedToLoad send a fresh request at once.
		adView.loadAd(new AdRequest.Builder().build());
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				adView.loadAd(new AdRequest.Builder().build());
			}
			@Override
			public void onAdLeftApplication() {}
			@Override
			public void onAdLoaded() {}
			@Override
			public void onAdOpened() {}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts as true for the four menu ids handled here; only other ids take the result from
		// the superclass.
		boolean handled=true;
		switch(item.getItemId()) {
			case R.id.rate:
				AppUtils.openStorePage(this, "com.example.fliptext");
				break;
			case R.id.share:
				AppUtils.shareApp(this, "com.example.fliptext", "Flip Text - The Text Flipper", "Flip your text easily with Flip Text - The Text Flipper app and have fun with your friends. Download now");
				break;
			case R.id.more_apps:
				AppUtils.openDeveloperPage(this, "ExampleDeveloper");
				break;
			case R.id.feedback:
				AppUtils.sendFeedbackEmail(this, "feedback@mail.example", "Feedback/Suggestions for Flip Text");
				break;
			default:
				handled=super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
