/*
 * Builds the transit coverage result for one location from a parsed response: an optional explored
 * coverage and a list of missing-coverage areas, each raw item converted through its own wrapper
 * into the public type. The fields are set only in the constructor, and callers see the list only
 * through a read-only view. Equality treats a null explored coverage as equal only to another null
 * and compares the missing lists element by element in order. toNearbyCoverageResult hands
 * non-null results to the factory installed with setFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.ExploredCoverage;
import com.here.android.mpa.urbanmobility.MissingCoverage;
import com.here.android.mpa.urbanmobility.NearbyCoverageResult;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Transit coverage around one location: the explored coverage and the areas lacking coverage.
 */
public class NearbyCoverageResultImpl
{
    static {
        ClassInitializer.initialize(NearbyCoverageResult.class);
    }

    private static ObjectFactory<NearbyCoverageResult, NearbyCoverageResultImpl> factory;

    private ExploredCoverage exploredCoverage;
    private List<MissingCoverage> missingCoverages;

    protected NearbyCoverageResultImpl(com.here.a.a.a.a.aa response)
    {
        // The explored coverage stays null when the response has none.
        exploredCoverage = response.a.c()
                ? ExploredCoverageImpl.toExploredCoverage(new ExploredCoverageImpl(response.a.b()))
                : null;

        Collection<com.here.a.a.a.a.y> missing = response.a();
        // Empty input shares the immutable empty list instead of allocating a new one.
        if (!missing.isEmpty()) {
            // Sized to the input so no regrowth occurs; items keep the response's iteration order,
            // which equals depends on.
            missingCoverages = new ArrayList<MissingCoverage>(missing.size());
            for (com.here.a.a.a.a.y item : missing) {
                missingCoverages.add(MissingCoverageInfo.toMissingCoverage(new MissingCoverageInfo(item)));
            }
        } else {
            missingCoverages = Collections.emptyList();
        }
    }

    public ExploredCoverage getExploredCoverage()
    {
        return exploredCoverage;
    }

    public Collection<MissingCoverage> getMissingCoverages()
    {
        // Read-only view over the stored list.
        return Collections.unmodifiableCollection(missingCoverages);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NearbyCoverageResultImpl that = (NearbyCoverageResultImpl) o;

        // The explored side is null-safe: null equals only null. Lists compare in order, so the
        // same areas in another order make the results unequal.
        if ((exploredCoverage != null ? !exploredCoverage.equals(that.exploredCoverage) : that.exploredCoverage != null)
                || !missingCoverages.equals(that.missingCoverages))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // A null explored coverage hashes as 0 to match equals; with null coverage and the shared
        // empty list the result is 31 * 0 + 1 = 1, since an empty list hashes to 1.
        int result = exploredCoverage != null ? exploredCoverage.hashCode() : 0;
        result = 31 * result + missingCoverages.hashCode();
        return result;
    }

    public static void setFactory(ObjectFactory<NearbyCoverageResult, NearbyCoverageResultImpl> factory) {
        NearbyCoverageResultImpl.factory = factory;
    }

    static NearbyCoverageResult toNearbyCoverageResult(NearbyCoverageResultImpl impl) {
        // Null maps to null. Otherwise factory must already be set.
        return impl != null ? factory.create(impl) : null;
    }
}
