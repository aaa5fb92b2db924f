package ad.loader;

import android.location.Location;

/** A measured place with its accuracy in metres. */
public class LocationFix extends LocationBase {
    public final float accuracy;

    public LocationFix(double latitude, double longitude, float accuracy) {
        super(latitude, longitude);
        this.accuracy = accuracy;
    }

    /** Distance in metres to the other place. */
    public float distanceTo(LocationBase other) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, result);
        return result[0];
    }
}
