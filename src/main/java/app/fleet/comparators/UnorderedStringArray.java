package app.fleet.comparators;

/**
 * A string array that ignores ordering when testing for equality
 */
public class UnorderedStringArray {
    public String[] values;

    public UnorderedStringArray(String[] values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object obj) {
        final String[] values1 = this.values;
        final String[] values2 = ((UnorderedStringArray)obj).values;
        if(values1.length != values2.length)
            return false;
        // Each element of this array must occur as many times in the other array as it does
        // in this one.
        for(int i=0; i<values1.length; i++) {
            int numHits = 0;
            int numSelf = 0;
            for(int j=0; j<values2.length; j++) {
                if(values1[i].equals(values2[j]))
                    numHits++;
                if(values1[i].equals(values1[j]))
                    numSelf++;
            }
            if(numHits!=numSelf)
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // order-independent, so that arrays equal in any order hash alike
        int hash = 1;
        for(int i=0; i<values.length; i++)
            hash = hash + values[i].hashCode();
        return hash;
    }
}
