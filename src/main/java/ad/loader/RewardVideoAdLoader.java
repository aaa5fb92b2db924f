package ad.loader;

/** Loads a reward video ad and shows it over the activity. */
public class RewardVideoAdLoader extends InterstitialAdLoader {
}
