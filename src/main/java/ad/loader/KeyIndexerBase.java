package ad.loader;

import com.google.common.base.Predicate;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;

/**
 * Indexes classes: each class name under the name of its superclass and those of its interfaces,
 * for the keys the key filter accepts.
 */
public abstract class KeyIndexerBase {

    /** Reads an indexed object's value and keys. */
    public interface KeySource {
        String getKey(Object object);

        String getValue(Object object);

        List<String> getOtherKeys(Object object);
    }

    private static final KeySource CLASS_NAMES = new KeySource() {
        @Override
        public String getKey(Object object) {
            // An interface's class file names Object as its superclass.
            Class<?> superclass = ((Class<?>) object).getSuperclass();
            return (superclass != null ? superclass : Object.class).getName();
        }

        @Override
        public String getValue(Object object) {
            return ((Class<?>) object).getName();
        }

        @Override
        public List<String> getOtherKeys(Object object) {
            List<String> names = new ArrayList<>();
            for (Class<?> type : ((Class<?>) object).getInterfaces()) {
                names.add(type.getName());
            }
            return names;
        }
    };

    private final Multimap<String, String> index = LinkedHashMultimap.create();
    private Predicate<String> keyFilter = key -> true;

    public KeySource getKeySource() {
        return CLASS_NAMES;
    }

    public Multimap<String, String> getIndex() {
        return index;
    }

    public boolean acceptKey(String key) {
        return keyFilter.apply(key);
    }

    public void setKeyFilter(Predicate<String> keyFilter) {
        this.keyFilter = keyFilter;
    }
}
