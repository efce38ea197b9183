// Stand-in for the StyledToast library, which no reachable registry serves: a plain Android
// toast with the given text and duration; the style arguments are not drawn.
package ui.toast.styled;

import android.content.Context;
import android.widget.Toast;

public class StyledToast {
	public static Toast makeText(Context context, String text, int duration, int type, int style) {
		return Toast.makeText(context, text, duration);
	}
}
