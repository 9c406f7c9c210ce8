/*
 * Checks what request setters keep. A departure board or a by-name station search stores its page,
 * while a search by station ids ignores setPage and keeps -1. A multi-board request maps its
 * transit types to the service's mode names in its query, keeping BUS_EXPRESS in place of
 * BUS_INTERCITY. Requests are built with null listeners because none is started.
 */
package com.nokia.maps.urbanmobility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.TransitType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The package's own rules for what a request's setters keep: the page and the transit types. */
@RunWith(RobolectricTestRunner.class)
public class UrbanRequestSettersTest {

    private static final GeoCoordinate CENTER = new GeoCoordinate(48.8566, 2.3522);

    @Test
    public void page() {
        DepartureBoardRequestImpl board = new DepartureBoardRequestImpl("app", "code", "fr", CENTER, "Opera", null);
        // -1 is the page of a request whose setPage was never called.
        assertEquals(-1, board.getPage());
        board.setPage(2);
        assertEquals(2, board.getPage());

        StationSearchRequest2 byName = new StationSearchRequest2("app", "code", "en", CENTER, "Opera", null);
        byName.setMaxResults(20);
        byName.setPage(3);
        assertEquals(3, byName.getPage());
        assertEquals(20, byName.getMaxResults());

        StationSearchRequest2 byIds = new StationSearchRequest2("app", "code", "en", new String[] {"st-1"}, null);
        byIds.setPage(3);
        // The by-ids search keeps -1 after setPage(3), unlike the by-name search above.
        assertEquals(-1, byIds.getPage());
    }

    @Test
    public void transitTypes() {
        MultiBoardRequestImpl request = new MultiBoardRequestImpl("app", "code", "en", CENTER, null);
        request.setTransitTypes(Arrays.asList(TransitType.BUS_INTERCITY, TransitType.RAIL_METRO));

        // The mode list is URL-encoded, so the comma between modes appears as %2C. endsWith also
        // requires modes to be the query's last parameter.
        assertTrue(request.getQuery().endsWith("&modes=BUS_RAPID%2CRAIL_UNDEGROUND_OR_SUBWAY"));
        // The getter returns the kept types in the order given, with the replaced type in its
        // original position.
        assertEquals(Arrays.asList(TransitType.BUS_EXPRESS, TransitType.RAIL_METRO), request.getTransitTypes());
        assertFalse(request.getTransitTypes().contains(TransitType.BUS_INTERCITY));
    }
}
