/*
 * Checks the CiYuInfo byte round trip, CiYuStatus's random game setup and its tip choice, and
 * three ArrayUtils edge cases.
 */
package com.ixlalia.crackdef.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ixlalia.crackdef.utils.ArrayUtils;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public class CiYuTest {

    @Test
    public void infoSurvivesItsByteFormAndBadBytesGiveNull() {
        CiYuInfo info = new CiYuInfo();
        info.ciyu = new String[]{"春风", "夏雨"};
        info.rightChar = "风";
        info.errorIndexs = new int[]{1, 3};

        // toData and fromData must carry the words, the right character and the error indexes
        // through unchanged, including non-ASCII text.
        CiYuInfo back = CiYuInfo.fromData(info.toData());
        assertArrayEquals(info.ciyu, back.ciyu);
        assertEquals("风", back.rightChar);
        assertArrayEquals(new int[]{1, 3}, back.errorIndexs);

        byte[] data = info.toData();
        // Data cut short by two bytes must give null rather than an exception, and so must null
        // data.
        assertNull(CiYuInfo.fromData(Arrays.copyOf(data, data.length - 2)));
        assertNull(CiYuInfo.fromData(null));

        // Null arrays must come back as empty arrays rather than null.
        info.ciyu = null;
        info.errorIndexs = null;
        back = CiYuInfo.fromData(info.toData());
        assertEquals(0, back.ciyu.length);
        assertEquals(0, back.errorIndexs.length);
    }

    @Test
    public void statusDrawsBothStylesAndTipsFollowTheGameStyle() {
        CiYuStatus status = new CiYuStatus("default tip", "selected tip");
        boolean[] seen = new boolean[4];
        // The draws repeat 200 times so that every style value turns up; indexes 0 and 1 of seen
        // record gameStyle, and 2 and 3 record answerStyle.
        for (int i = 0; i < 200; i++) {
            status.generateGameConfig();
            seen[status.gameStyle] = true;
            seen[2 + status.answerStyle] = true;
            assertEquals(status.gameStyle == CiYuStatus.GAME_STYLE_DEFAULT ? "default tip" : "selected tip",
                    status.getTip());
        }
        assertArrayEquals(new boolean[]{true, true, true, true}, seen);
        // A game style outside the known ones gives an empty tip.
        status.gameStyle = 7;
        assertEquals("", status.getTip());
    }

    @Test
    public void arrayUtilsJoinCloseQuietlyAndRefuseNegativeCounts() throws IOException {
        assertNull(ArrayUtils.stringArrayToAtring(null));
        // A null element joins as the text null, with no separator between items.
        assertEquals("anullb", ArrayUtils.stringArrayToAtring(new String[]{"a", null, "b"}));

        ArrayUtils.close(null);
        // close must swallow the IOException thrown here, as it must accept null.
        ArrayUtils.close(new Closeable() {
            @Override
            public void close() throws IOException {
                throw new IOException("closed twice");
            }
        });

        try {
            // Four 0xFF bytes read as the int count -1, which must surface as
            // NegativeArraySizeException.
            ArrayUtils.readStringArray(new DataInputStream(new ByteArrayInputStream(new byte[]{-1, -1, -1, -1})));
            fail();
        } catch (NegativeArraySizeException expected) {
        }
    }
}
