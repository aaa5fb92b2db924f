package ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.brivono.ReporterRegistry;

public final class IntervalGate extends ChainedState {
    private Context context;
    private String key;

    public IntervalGate(Context context, int intervalMilliSecond, String key, ChainedState parent) {
        super(parent);
        this.intervalMilliSecond = intervalMilliSecond;
        this.key = key;
        this.context = context;
    }

    public int intervalMilliSecond;
    public long timestamp;

    @Override
    public final void onStateChanged(boolean isValid) {
        super.onStateChanged(isValid);
        if (isValid) {
            timestamp = System.currentTimeMillis();
            ReporterRegistry.putValue(context, key, String.valueOf(timestamp));
        }
    }

    public final boolean isIntervalElapsed() {
        if (timestamp == 0) {
            String stored = ReporterRegistry.getValue(context, key);
            timestamp = !TextUtils.isEmpty(stored) ? Long.parseLong(stored) : 0L;
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        return elapsed >= this.intervalMilliSecond;
    }
}
