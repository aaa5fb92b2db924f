package common;

import com.brivono.ReporterLog;
import com.brivono.UploadBuilder;

import java.util.List;

/** Sends stored reports to the backend. */
public final class PayloadPoster {
    private final UploadBuilder builder;

    public PayloadPoster(UploadBuilder builder) {
        this.builder = builder;
    }

    /** True when the backend took the reports. */
    public boolean post(String path, List<String> records) {
        try {
            Backend.post(path, builder.build(records));
            return true;
        } catch (Exception e) {
            ReporterLog.error(e, "PayloadPoster", "post");
            return false;
        }
    }
}
