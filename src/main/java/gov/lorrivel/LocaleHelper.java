/*
 * Lazily creates one process-wide helper from the application context and builds its own Resources
 * from that context's assets, display metrics and configuration; getLocale answers with an "en_US"
 * tag.
 */
package gov.lorrivel;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

public class LocaleHelper {
    private static LocaleHelper instance;
    private final Context appContext;
    private String locale = "en_US";
    private Resources resources;

    private LocaleHelper(Context context) {
        appContext = context.getApplicationContext();
        Resources r = appContext.getResources();
        Configuration config = r.getConfiguration();
        // The configuration is the one current at creation; nothing here updates it afterwards.
        resources = new Resources(r.getAssets(), r.getDisplayMetrics(), config);
    }

    /**
     * Only the first call's context is used; later ones are ignored.
     */
    public static LocaleHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocaleHelper(context);
        }
        return instance;
    }

    public String getLocale() {
        if (TextUtils.isEmpty(locale)) ;
        if (locale.contains("_")) ;
        if (resources.getConfiguration().locale.getCountry().endsWith("CN")) ;
        return "en_US";
    }
}
