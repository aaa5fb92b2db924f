/*
 * Holds six strings for an info list's cells, set once in the constructor and read back through
 * one getter each; the fifth is named visibility but is a string like the rest, and nothing here
 * checks any value for null.
 */
package ad.loader;

/**
 * The six values an info list shows, in the order of its cells.
 */
public class InfoSource {

    private final String firstValue, secondValue, thirdValue, fourthValue, visibility, sixthValue;

    /**
     * Arguments go in cell order, and the fifth one fills visibility.
     */
    public InfoSource(String firstValue, String secondValue, String thirdValue, String fourthValue,
                      String visibility, String sixthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.visibility = visibility;
        this.sixthValue = sixthValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public String getFourthValue() {
        return fourthValue;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getSixthValue() {
        return sixthValue;
    }
}
