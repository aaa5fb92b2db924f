package com.adsgreat.base.callback;

import com.adsgreat.base.core.AGNative;
import com.adsgreat.base.vo.AdsVO;

/**
 * Stand-in for the Adsgreat ad network's ad event listener (not the real SDK). The stand-in SDK
 * calls OooO0o0 with a loaded ad and OooO0Oo with a failed one; it sends none of the others.
 */
public interface AdEventListener {
    void OooO00o(AGNative agNative);

    void OooO0Oo(AGNative agNative);

    void OooO0O0(AGNative agNative);

    void OooO0OO(AGNative agNative);

    void OooO0o(AdsVO adsVO);

    void OooO0o0(AGNative agNative);
}
