/*
 * Looks up a message by its index in a string-array resource and shows it as a short toast;
 * showMessage and send simply call show.
 */
package util.message;

import android.content.Context;
import android.widget.Toast;

import com.mymedia.file.manager.R;

/**
 * Numbered messages: message n is entry n of the string array "messages", shown as a toast.
 */
public class MessageUtil {

    public static void show(Context context, int code) {
        String[] messages = context.getResources().getStringArray(R.array.messages);
        // Out-of-range codes and empty entries show nothing, e.g. code 5 when the array has 3
        // entries.
        if (code >= 0 && code < messages.length && messages[code].length() > 0) {
            Toast.makeText(context, messages[code], Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(Context context, int code) {
        show(context, code);
    }

    public static void send(Context context, int code) {
        show(context, code);
    }
}
