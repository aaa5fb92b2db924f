package ad.loader;

public class KeyIndexer extends KeyIndexerBase {

    public KeyIndexer() {
        this(true);
    }

    public void indexObject(Object object) {
        String value = getKeySource().getValue(object);
        String key = getKeySource().getKey(object);
        if (acceptKey(key)) {
            getIndex().put(key, value);
        }
        for (String otherKey : getKeySource().getOtherKeys(object)) {
            if (acceptKey(otherKey)) {
                getIndex().put(otherKey, value);
            }
        }
    }

    /**
     * @param initFilter when true, keys matching the {@code Object} class name are excluded.
     */
    public KeyIndexer(boolean initFilter) {
        super();
        if (initFilter) {
            setKeyFilter(
                    new PackageFilter().excludePattern(Object.class.getName())
            );
        }
    }

}
