package com.nokia.maps.urbanmobility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.urbanmobility.StationSearchRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/** What each request's setters put into the query it sends. */
@RunWith(RobolectricTestRunner.class)
public class UrbanRequestSettersTest {

    private static final GeoCoordinate CENTER = new GeoCoordinate(48.8566, 2.3522);

    @Test
    public void departureBoard() {
        DepartureBoardRequestImpl request = new DepartureBoardRequestImpl("app", "code", "fr", CENTER, "Opera", null);
        request.setRealTimeOnly(true);
        request.setIncludeAlternatives(true);
        request.setDepartureTime(new Date(1714982400000L));
        request.setPage(2);

        assertEquals("app_id=app&app_code=code&lang=fr&center=48.8566%2C2.3522&name=Opera&rt_only=true"
                + "&alternatives=true&time=2024-05-06T08%3A00%3A00Z&page=2", request.getQuery());
        assertEquals(2, request.getPage());
    }

    @Test
    public void multiBoard() {
        MultiBoardRequestImpl request = new MultiBoardRequestImpl("app", "code", "en", CENTER, null);
        request.setIncludeRealTime(true);
        request.setLineIds(Collections.singleton("T1"));
        request.setOffsetMinutes(15);
        request.setMaxResults(5);
        request.setPage(1);

        assertTrue(request.getQuery().endsWith("&rt=true&lines=T1&offset=15&max=5&page=1"));
        assertEquals(1, request.getPage());
    }

    @Test
    public void stationSearch() {
        StationSearchRequest2 byName = new StationSearchRequest2("app", "code", "en", CENTER, "Opera", null);
        byName.setNameMatchingMethod(StationSearchRequest.NameMatchingMethod.STRICT);
        byName.setLimit(2.5f);
        byName.setMaxResults(20);
        byName.setIncludeLines(true);
        byName.setPage(3);
        assertTrue(byName.getQuery().endsWith("&name=Opera&method=STRICT&size=3&max=20&lines=true&offset=3"));
        assertEquals(3, byName.getPage());

        StationSearchRequest2 byIds = new StationSearchRequest2("app", "code", "en", new String[] {"st-1"}, null);
        byIds.setPageSize(10);
        byIds.setPage(3);
        assertTrue(byIds.getQuery().endsWith("&ids=st-1"));
        assertEquals(-1, byIds.getPage());
    }

    @Test
    public void coverage() {
        NearbyCoverageRequestImpl request = new NearbyCoverageRequestImpl("app", "code", "en", CENTER, null);
        request.setShowDetails(true);
        assertTrue(request.getQuery().endsWith("&china=false&details=true"));
    }

    @Test
    public void transitTypes() {
        MultiBoardRequestImpl request = new MultiBoardRequestImpl("app", "code", "en", CENTER, null);
        request.setTransitTypes(Arrays.asList(TransitType.BUS_INTERCITY, TransitType.RAIL_METRO));

        assertTrue(request.getQuery().endsWith("&modes=BUS_RAPID%2CRAIL_UNDEGROUND_OR_SUBWAY"));
        assertEquals(Arrays.asList(TransitType.BUS_EXPRESS, TransitType.RAIL_METRO), request.getTransitTypes());
        assertFalse(request.getTransitTypes().contains(TransitType.BUS_INTERCITY));
    }
}
