package ad.loader;

/** Loads a full-screen video ad and shows it over the activity. */
public class FullScreenVideoAdLoader extends InterstitialAdLoader {
}
