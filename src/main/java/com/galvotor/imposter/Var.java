/*
 * Holds static configuration: analytics and billing key strings plus the ad networks and unit ids
 * for banner, interstitial and rewarded slots, read by other classes.
 */
package com.galvotor.imposter;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.BannerSize;
import com.doodlemobile.helper.DAdsConfig;

public class Var {

    public static final String AF_DEV_KEY="YOUR_APPSFLYER_DEV_KEY";

    public static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";

    /**
     * Not final, unlike the other keys, so it can be reassigned at run time.
     */
    public static String base64EncodedPublicKey = "XXXXXXXXXXXXXX";

    public static final BannerConfig[] bannerConfigs = new BannerConfig[]{
            new BannerConfig(AdsType.Admob, "YOUR_ADMOB_BANNER_UNIT_ID", true, BannerSize.BANNER),
    };

    /**
     * Entries alternate Facebook and Admob; the numbered comments mark their order in the array.
     */
    public static final DAdsConfig[] interstitialConfigs = new DAdsConfig[]{
            new DAdsConfig(AdsType.Facebook, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_1"), // #1
            new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1"), // #2

            new DAdsConfig(AdsType.Facebook, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_2"), // #3
            new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2"), // #4

            new DAdsConfig(AdsType.Facebook, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_3"), // #5
            new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_3") // #6
    };

    /**
     * The Unity entry uses the three-argument constructor, passing a game id and a placement name.
     */
    public static final DAdsConfig[] videoConfigs = new DAdsConfig[]{
            new DAdsConfig(AdsType.Facebook, "YOUR_FACEBOOK_REWARDED_PLACEMENT_ID"), // #1
            new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_REWARDED_UNIT_ID"), //#2
            new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "rewardedVideo")
    };



}
