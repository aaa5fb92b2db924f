package common;

import com.brivono.OooOOOO;
import com.brivono.o000000;

import java.util.List;

/** Sends stored reports to the backend. */
public final class PayloadPoster {
    private final o000000 payload;

    public PayloadPoster(o000000 payload) {
        this.payload = payload;
    }

    /** True when the backend took the reports. */
    public boolean post(String path, List<String> records) {
        try {
            Backend.post(path, payload.OooO00o(records));
            return true;
        } catch (Exception e) {
            OooOOOO.OooOOO0(e, "PayloadPoster", "post");
            return false;
        }
    }
}
