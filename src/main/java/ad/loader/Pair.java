/*
 * Immutable holder for two values of any types, built with of and compared by value.
 */
package ad.loader;

public final class Pair<A, B> {
    private final A first;
    private final B second;

    /**
     * Private, so instances come only from of.
     */
    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<A, B>(first, second);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return "first = " + first + " , second = " + second;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null parts count as 0; with first null and second "a" (hash 97), result is 31 × 1 + 0 =
        // 31, then 31 × 31 + 97 = 1058.
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class; type arguments are not checked at runtime, so two pairs
        // with equal parts are equal whatever their declared types.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Pair other = (Pair) obj;
        if (first == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!first.equals(other.first)) {
            return false;
        }
        if (second == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!second.equals(other.second)) {
            return false;
        }
        return true;
    }
}
