/*
 * Robolectric tests check that the resource table in R, the packaged resources and the manifest
 * agree. One test walks every id in R, checking that it names and loads its own resource. The
 * other checks the manifest's label, icon and theme, and reads theme attributes through resolve.
 */
package com.renriria.renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdOfRLoadsItsOwnResource() throws Exception {
        // Each nested class of R is one resource type, and its public static int fields are read
        // with a null receiver.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String name = type.getSimpleName();
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // For example, R.string.app_name must give
                // "com.renriria.renriria:string/app_name".
                assertEquals("com.renriria.renriria:" + name + "/" + field.getName(), res.getResourceName(id));
                switch (name) {
                    case "color": res.getColor(id, null); break;
                    case "integer": res.getInteger(id); break;
                    case "raw": res.openRawResource(id).close(); break;
                    case "string": res.getString(id); break;
                    case "style": res.newTheme().applyStyle(id, true); break;
                    // Types not listed, such as drawable and mipmap, are loaded as drawables and
                    // must not be null.
                    default: assertNotNull(res.getDrawable(id, null));
                }
            }
        }
    }

    @Test
    public void appBootsWithItsManifestAndThemes() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
        assertEquals(R.color.colorPrimary, resolve(R.style.AppTheme, android.R.attr.colorPrimary));
        assertEquals(R.drawable.splashscreen, resolve(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground));
    }

    private int resolve(int style, int attr) {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(style, true);
        TypedValue value = new TypedValue();
        // Passing false keeps references unresolved, so data holds the referenced resource id, not
        // its final value.
        theme.resolveAttribute(attr, value, false);
        return value.data;
    }
}
