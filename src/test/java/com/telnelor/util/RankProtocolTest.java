/*
 * Checks the pieces the ranking exchange relies on. CryptoUtil must produce Base64-alphabet output
 * and round-trip text only with the same key. JsonResponseParser and JsonResultChecker must reject
 * malformed or unsuccessful server answers.
 */
package com.telnelor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.base.json.JsonResultChecker;
import com.telnelor.common.json.JsonResponseParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankProtocolTest {

    @Test
    public void cipherTextIsTextAndOpensOnlyWithItsKey() throws Exception {
        String plain = "{\"name\":\"猜色\",\"score\":12}";
        String sealed = CryptoUtil.encrypt(plain, "com.ixlalia");
        // The output may contain only Base64 characters, and the plain field name must not show
        // through.
        assertTrue(sealed.matches("[A-Za-z0-9+/=]+"));
        assertFalse(sealed.contains("score"));
        assertEquals(plain, CryptoUtil.decrypt(sealed, "com.ixlalia"));

        // A wrong key passes either by throwing or by giving different text; only a match with the
        // plain text fails.
        try {
            assertNotEquals(plain, CryptoUtil.decrypt(sealed, "com.telnelor.guessicolor"));
        } catch (Exception refused) {
            // a wrong key may also fail outright
        }
        try {
            // Input that is not cipher text must make decrypt throw, and returning normally
            // reaches fail().
            CryptoUtil.decrypt("not cipher text", "com.ixlalia");
            fail();
        } catch (Exception expected) {
        }
    }

    @Test
    public void badAnswersAreNeitherParsedNorSuccessful() throws Exception {
        assertNull(JsonResponseParser.parse(null));
        assertNull(JsonResponseParser.parse("<html>502</html>"));
        // Null, HTML and truncated JSON each parse to null instead of throwing.
        assertNull(JsonResponseParser.parse("{\"code\":200"));

        assertFalse(JsonResultChecker.isSuccess(null));
        assertFalse(JsonResultChecker.isSuccess(new JSONObject()));
        assertFalse(JsonResultChecker.isSuccess(JsonResponseParser.parse("{\"code\":404,\"code_info\":\"x\"}")));
        // Success needs a numeric code of 200. A missing code, another number, a string code or a
        // null object all fail.
        assertFalse(JsonResultChecker.isSuccess(JsonResponseParser.parse("{\"code\":\"ok\"}")));
        assertTrue(JsonResultChecker.isSuccess(JsonResponseParser.parse("{\"code\":200}")));
    }
}
