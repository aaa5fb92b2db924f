package com.adsgreat.base.vo;

/** Stand-in for the Adsgreat ad network's ad data (not the real SDK); only named by AdEventListener. */
public class AdsVO {
}
