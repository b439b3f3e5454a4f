/*
 * Guards the exam config tables. Each count constant must equal the length of every parallel array
 * it indexes, and RandPick must list the five GKH question-set resources in set order.
 */
package com.soltevel.config;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class QPConfigTest {

    /**
     * Varargs lets one call hold several arrays to the same count; a mismatch fails, showing the
     * expected count and the array's actual length.
     */
    private static void assertRows(int count, Object[]... arrays) {
        for (Object[] array : arrays) {
            assertEquals(count, array.length);
        }
    }

    @Test
    public void eachCountMatchesTheLengthOfItsArrays() {
        assertRows(QPConfig.STUDY_COUNT, QPConfig.STitle, QPConfig.resSTUDY);
        assertRows(QPConfig.QP_COUNT_GKH1, QPConfig.QTitle_GKH1, QPConfig.resQP_GKH1, QPConfig.qCount_GKH1);
        assertRows(QPConfig.QP_COUNT_GKH2, QPConfig.QTitle_GKH2, QPConfig.resQP_GKH2, QPConfig.qCount_GKH2);
        assertRows(QPConfig.QP_COUNT_GKH3, QPConfig.QTitle_GKH3, QPConfig.resQP_GKH3, QPConfig.qCount_GKH3);
        assertRows(QPConfig.QP_COUNT_GKH4, QPConfig.QTitle_GKH4, QPConfig.resQP_GKH4, QPConfig.qCount_GKH4);
        assertRows(QPConfig.QP_COUNT_GKH5, QPConfig.QTitle_GKH5, QPConfig.resQP_GKH5, QPConfig.qCount_GKH5);
        // The video list is held to the same rule as the study and question sets.
        assertRows(QPVideo.videoCount, QPVideo.videoTitle, QPVideo.videoLink);
    }

    @Test
    public void randPickListsTheSetsResourcesInOrder() {
        // assertArrayEquals recurses into nested arrays, so every resource entry must match, not
        // only each row reference.
        assertArrayEquals(new String[][]{QPConfig.resQP_GKH1, QPConfig.resQP_GKH2, QPConfig.resQP_GKH3,
                QPConfig.resQP_GKH4, QPConfig.resQP_GKH5}, QPConfig.RandPick);
    }
}
