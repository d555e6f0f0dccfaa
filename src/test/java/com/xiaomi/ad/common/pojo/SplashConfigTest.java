/*
 * Checks SplashConfig's JSON reading and writing: defaults for missing keys, per-package lookups
 * by exact name, and what a round trip through toJson keeps.
 */
package com.xiaomi.ad.common.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashConfigTest {
    /**
     * Written in single quotes, which org.json's JSONObject accepts. The string among the package
     * entries is not an object, and the test expects it to be skipped, leaving two packages.
     */
    static final String DATA = "{'timeout':900,'showinter':5000,'packInfoList':["
            + "{'packName':'a.b','slogan':'s.png','issystem':true,'defimg':'d.png','defimgPath':'/d','defimgDur':2500},"
            + "'not an object',{'packName':'c.d'}]}";

    @Test
    public void missingKeysTakeTheirDefaults() throws Exception {
        SplashConfig config = SplashConfig.valueOf(new JSONObject());
        // An empty object yields a 1500 ms ad timeout, the class's default intervals and no
        // packages.
        assertEquals(1500, config.getAdTimeout());
        assertEquals(SplashConfig.DEFAULT_CHECK_CONFIG_INTERVAL, config.getCheckConfigInterval());
        assertEquals(SplashConfig.DEFAULT_PRECACHE_INTERVAL, config.getPrecacheInterval());
        assertEquals(SplashConfig.DEFAULT_SHOW_INTERVAL, config.getShowInterval());
        assertTrue(config.getPackageInfoList().isEmpty());
    }

    @Test
    public void packagesAreLookedUpByExactNameAndUnknownNamesGetDefaults() throws Exception {
        SplashConfig config = SplashConfig.valueOf(new JSONObject(DATA));
        assertEquals(2, config.getPackageInfoList().size());
        assertEquals(2500, config.getDefaultImageDuration("a.b"));
        assertEquals("d.png", config.getDefaultImgUrl("a.b"));
        assertEquals("/d", config.getDefaultImgPath("a.b"));
        assertEquals("s.png", config.getSplashSloganUrl("a.b"));
        // A slogan path missing from the entry reads as an empty string rather than null.
        assertEquals("", config.getSplashSloganPath("a.b"));
        assertTrue(config.isSystemSplash("a.b"));
        assertFalse(config.isSystemSplash("c.d"));
        // A package without defimgDur gets 1000 ms, the same as a name with no entry at all.
        assertEquals(1000, config.getDefaultImageDuration("c.d"));

        // Lookup is by exact, case-sensitive name: a longer name, an empty name and a different
        // case all find nothing. An unknown name counts as enabled.
        assertEquals(1000, config.getDefaultImageDuration("a.b.c"));
        assertNull(config.getDefaultImgUrl(""));
        assertFalse(config.hasPackage("A.B"));
        assertTrue(config.isEnabled("x.y"));
    }

    @Test
    public void showIntervalIsWrittenToJsonButADisabledPackageIsNot() throws Exception {
        SplashConfig config = SplashConfig.valueOf(new JSONObject(DATA));
        config.setEnabled("a.b", false);
        config.setEnabled("x.y", false);
        assertFalse(config.isEnabled("a.b"));
        assertTrue(config.isEnabled("c.d"));

        // The round trip keeps the timeout, the show interval and the package fields but not the
        // disabled state, so a.b comes back enabled.
        SplashConfig again = SplashConfig.valueOf(config.toJson());
        assertEquals(900, again.getAdTimeout());
        assertEquals(5000, again.getShowInterval());
        assertEquals(2500, again.getDefaultImageDuration("a.b"));
        assertEquals("/d", again.getDefaultImgPath("a.b"));
        assertTrue(again.isEnabled("a.b"));
    }
}
