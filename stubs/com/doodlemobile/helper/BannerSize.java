// Stand-in for the ad SDK's BannerSize (com.doodlemobile.helper), which no registry here serves.
package com.doodlemobile.helper;

public enum BannerSize {
    BANNER
}
