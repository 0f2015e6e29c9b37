/*
 * Checks for an app update in stages. fetch starts a ServerLoader thread, fetchData downloads the
 * answer as text, and handleData parses it into the shared ServerConfig and stores the outcome in
 * default preferences. hasUpdate reads only those preferences and compares them with the installed
 * version code, so it needs no network. The user's cancel and postpone answers live in the same
 * preferences and are reset whenever the offered code changes.
 */
package gov.lorrivel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.mymedia.file.manager.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tk.app.common.util.AppContextProvider;

/**
 * Client of the update server. The server's address is the setting update_server_url (default:
 * the string of the same name). Its answer is a JSON object with the fields of ServerConfig: code
 * (the new version code), label, title, summary, message (shown in the prompt), path (the store
 * link), count (installed versions below it must update) and limit (the newest installed version
 * still offered the update). handleData stores what the prompt reads in the update_* settings.
 */
public class ServerSource {
    /**
     * hasUpdate and handleData share this key. The stored code is 0 when nothing is offered or
     * when limit withholds the offer.
     */
    static final String KEY_SERVER_URL = "update_server_url";
    static final String KEY_VERSION_CODE = "update_version_code";
    /**
     * A postponed update is offered again after a day.
     */
    static final long POSTPONE_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Each handleData fills this object again. A missing limit keeps the previous answer's value,
     * so state carries over from one answer to the next.
     */
    private final ServerConfig config = new ServerConfig(this);

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextProvider.getContext());
    }

    private static String serverUrl() {
        Context context = AppContextProvider.getContext();
        return prefs().getString(KEY_SERVER_URL, context.getString(R.string.update_server_url));
    }

    private static int installedVersionCode() {
        Context context = AppContextProvider.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as version 0, so any stored positive code looks newer.
            return 0;
        }
    }

    public static boolean shouldFetch() {
        return !TextUtils.isEmpty(serverUrl());
    }

    /**
     * True when a newer version is stored and, unless it is mandatory, the user has neither
     * cancelled it nor postponed it within the last day.
     */
    public static boolean hasUpdate() {
        SharedPreferences sp = prefs();
        if (sp.getInt(KEY_VERSION_CODE, 0) <= installedVersionCode()) {
            return false;
        }
        // update_way 1 marks a mandatory update, which ignores cancel and postpone; a missing
        // value defaults to 2.
        if (sp.getInt("update_way", 2) == 1) {
            return true;
        }
        if (sp.getBoolean("update_version_cancel", false)) {
            return false;
        }
        // If the update was postponed at time T, it stays hidden until T plus 86,400,000 ms; with
        // no postpone flag it shows at once.
        return !sp.getBoolean("update_version_later", false)
                || System.currentTimeMillis() - sp.getLong("update_version_later_time", 0) >= POSTPONE_MILLIS;
    }

    /**
     * Asks the server on a thread of its own.
     */
    public void fetch() {
        new ServerLoader(this).start();
    }

    /**
     * The server's answer, or null when it can't be reached.
     */
    String fetchData() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl()).openConnection();
            // Connecting and reading each give up after 10 s with an IOException, so the result is
            // null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the whole body in 4 KB chunks until read returns -1; the text is then decoded
            // as UTF-8.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    void handleData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // A missing number reads as 0 and a missing string as empty, except path, which
            // becomes null.
            config.setCode(json.optInt("code"));
            config.setLabel(json.optString("label"));
            config.setTitle(json.optString("title"));
            config.setSummary(json.optString("summary"));
            config.setMessage(json.optString("message"));
            config.setPath(json.optString("path", null));
            config.setCount(json.optInt("count"));
            config.setLimit(json.optInt("limit", config.getLimit()));
        } catch (JSONException e) {
            // If the text can't be parsed, nothing is stored and the earlier preferences stay as
            // they were.
            CleanLogger.log("UP", "update data is not JSON: " + e.getMessage());
            return;
        }
        int installed = installedVersionCode();
        SharedPreferences sp = prefs();
        SharedPreferences.Editor editor = sp.edit();
        // A new version clears the answers given to the previous one.
        if (sp.getInt(KEY_VERSION_CODE, 0) != config.getCode()) {
            editor.remove("update_version_later").remove("update_version_later_time").remove("update_version_cancel");
        }
        // Example: installed 40, code 45, limit 42 and count 41 store 45 with way 1, mandatory
        // since 40 < 41. Installed 43 stores 0 because 43 > 42, so hasUpdate becomes false.
        editor.putInt(KEY_VERSION_CODE, installed <= config.getLimit() ? config.getCode() : 0)
                .putInt("update_way", installed < config.getCount() ? 1 : 2)
                .putString("update_version_detail", config.getMessage())
                .putString("update_gp_url", config.getPath())
                .apply();
    }
}
