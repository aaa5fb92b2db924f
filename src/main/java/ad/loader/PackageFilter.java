package ad.loader;

import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.reflections.ReflectionsException;

public class PackageFilter implements Predicate<String> {

    private final List<Predicate<String>> predicates;
    
	private PackageFilter(Iterable<Predicate<String>> filters) {
		this.predicates = Lists.newArrayList(filters);
    }

	public PackageFilter() {
		this.predicates = Lists.newArrayList();
	}
	
    @Override
    public boolean apply(String input) {
    	boolean accept = predicates == null || predicates.isEmpty() ||
    			predicates.get(0) instanceof ExcludeFilter; //if first is exclude, accept unmatched input
        
    	if (predicates != null) {
	        for (Predicate<String> filter : predicates) {
	        	if ((accept && filter instanceof IncludeFilter) ||
	        			(!accept && filter instanceof ExcludeFilter)) {
	        		continue;
	        	}
	            accept = filter.apply(input);
	            if (!accept && filter instanceof ExcludeFilter) break; //break on first exclude 
	        }
    	}
        return accept; 
    }

    /** sequentially parse exclude and include filters from given filters string, separated by comma, each entry should start with '+' or '-', followed by a regex pattern */ 
    public static PackageFilter parseFilters(String filterString) { 
    	List<Predicate<String>> filters = new ArrayList<Predicate<String>>();
        if (!StringUtils.isEmpty(filterString)) {
            for (String token : filterString.split(",")) {
                token = token.trim();
                char prefix = token.charAt(0);
                String pattern = token.substring(1);
                switch (prefix) {
                	case '+': filters.add(new IncludeFilter(pattern)); break;
                	case '-': filters.add(new ExcludeFilter(pattern)); break;
                	default: throw new ReflectionsException("includeExclude should start with either + or -");
                }
            }
        }
        return new PackageFilter(filters);
    }

    /** sequentially parse exclude and include filters from given filters string, separated by comma, each entry should start with '+' or '-', followed by a prefix pattern ending with dot */
    public static PackageFilter parsePrefixFilters(String filterString) { 
    	List<Predicate<String>> filters = new ArrayList<Predicate<String>>();
        if (!StringUtils.isEmpty(filterString)) {
            for (String token : filterString.split(",")) {
                token = token.trim();
                char prefix = token.charAt(0);
                String pattern = token.substring(1);
                if (!pattern.endsWith(".")) pattern += ".";
                pattern = prefixToRegex(pattern);

                switch (prefix) {
                	case '+': filters.add(new IncludeFilter(pattern)); break;
                	case '-': filters.add(new ExcludeFilter(pattern)); break;
                	default: throw new ReflectionsException("includeExclude should start with either + or -");
                }
            }
        }
        return new PackageFilter(filters);
    }
    
    public static String prefixToRegex(String prefix) {
    	return prefix.replace(".", "\\.") + ".*"; 
    }

    public static abstract class PatternFilter implements Predicate<String> {
        public final Pattern pattern;

        public PatternFilter(String regex) {
            pattern = Pattern.compile(regex); 
        }

        @Override
        public String toString() {
            return pattern.pattern();
        }
        
        @Override
        public abstract boolean apply(String input);
    }

    /** include a input String c, if its pattern matches c */
    public static class IncludeFilter extends PatternFilter {
        public IncludeFilter(String regex) {
            super(regex);
        }

        @Override
        public boolean apply(String input) {
            return pattern.matcher(input).matches();
        }
        
        @Override
        public String toString() {
            return "+" + super.toString();
        }
        
    }
    
    /** exclude a String matching pattern */
    public static class ExcludeFilter extends PatternFilter {
        public ExcludeFilter(String regex) {
            super(regex);
        }

        @Override
        public boolean apply(String input) {
            return !pattern.matcher(input).matches();
        }
        
        @Override
        public String toString() {
            return "-" + super.toString();
        }
        
    }
    
    private static String packagePrefix(final Class<?> aClass) {
        return prefixToRegex(aClass.getPackage().getName() + ".");
	} 

    /** include a package/prefix */
	public PackageFilter includePackage(final Class<?> aClass) {
    	return addPredicate(new IncludeFilter(packagePrefix(aClass)));
	}
    
	/** exclude package */
    public PackageFilter excludePackage(final Class<?> aClass) {
        return addPredicate(new ExcludeFilter(packagePrefix(aClass)));
    }

    /** include packages given as input Strings patterns */
    public PackageFilter includePrefixes(final String... patterns) {
        for (String pattern : patterns) addPredicate(new IncludeFilter(prefixToRegex(pattern)));
        return this;
    }
    
    /** include Strings matching the given regex */
    public PackageFilter includePattern(final String regex) {
        return addPredicate(new IncludeFilter(regex));
    }

    /** exclude Strings matching the given regex */
    public PackageFilter excludePattern(final String regex) {
        return addPredicate(new ExcludeFilter(regex));
    }
    
    /** exclude the given prefix */
	public PackageFilter excludePrefix(final String prefix) {
        return addPredicate(new ExcludeFilter(prefixToRegex(prefix)));
    }

    @Override
    public String toString() {
    	return Joiner.on(", ").join(predicates);
    }

    public PackageFilter addPredicate(Predicate<String> filter) {
        predicates.add(filter);
        return this;
    }

}
