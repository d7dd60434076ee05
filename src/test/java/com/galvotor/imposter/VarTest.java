/*
 * Checks that Var loads one banner, six interstitial and three video ad configurations.
 */
package com.galvotor.imposter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VarTest {

    @Test
    public void loadsAdConfigurations() {
        assertEquals(1, Var.bannerConfigs.length);
        assertEquals(6, Var.interstitialConfigs.length);
        assertEquals(3, Var.videoConfigs.length);
    }
}
