package ad.loader;

/** A place on the earth, in degrees. */
public class LocationBase {
    public final double latitude;
    public final double longitude;

    public LocationBase(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
