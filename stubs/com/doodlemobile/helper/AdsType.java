// Stand-in for the ad SDK's AdsType (com.doodlemobile.helper), which no registry here serves.
package com.doodlemobile.helper;

public enum AdsType {
    Admob, Facebook, UnityAds
}
