package com.nokia.maps.urbanmobility;

import com.here.a.a.a.a.ad;
import com.here.a.a.a.a.al;
import com.here.a.a.a.a.m;
import com.here.a.a.a.i;
import com.here.a.a.a.l;
import com.here.a.a.a.n;
import com.here.a.a.a.o;
import com.here.a.a.a.p;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.StationSearchRequest;
import com.here.android.mpa.urbanmobility.StationSearchResult;
import com.nokia.maps.ap;
import com.nokia.maps.ci;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Internal class, handlers searching of Public Transport Stations.
 *
 */
public class StationSearchRequest2 extends IndexedUrbanRequest {

    static {
        ci.a(StationSearchRequest.class);
    }

    private StationSearchRequest.NameMatchingMethod nameMatchingMethod;
    private GeoCoordinate center;

    @Override
    protected Object convertResponse(Object response) {
        return convertResult((al) response);
    }

    /**
     * Use to create a request for searching stations around a coordinate, optionally by name.
     *
     * @param appId The appId.
     * @param appCode The app_code.
     * @param language Information provided in the preferred language
     * @param center The geographic coordinate of the center of the search
     * @param searchName Search by station name
     * @param listener the listener.
     */
    public StationSearchRequest2(String appId, String appCode, String language, GeoCoordinate center, String searchName, RequestManager.ResponseListener<StationSearchResult> listener) {
        // A non-empty searchName selects a name search (n) around center; null or "" selects a
        // plain nearby search. The fully qualified com.here.a.a.a.m is a different class from the
        // imported m used for the coordinate.
        super(47, searchName != null && !searchName.isEmpty() ?
                new n(appId, appCode, language, new m(center.getLatitude(), center.getLongitude()), searchName)
                : new com.here.a.a.a.m(appId, appCode, language, new m(center.getLatitude(), center.getLongitude())),
                listener);
        this.center = center;
    }

    /**
     * Use to create a request for searching stations based on station IDs.
     *
     * @param appId The Client app id
     * @param appCode The client app code
     * @param language language of the results
     * @param stationIds list of station IDs
     * @param listener Response listener
     */
    public StationSearchRequest2(
            String appId,
            String appCode,
            String language,
            String[] stationIds,
            RequestManager.ResponseListener<StationSearchResult> listener) {
        // Duplicate IDs are dropped and array order is not kept. center stays null for ID
        // searches.
        this(appId, appCode, language, new HashSet<String>(Arrays.asList(stationIds)), listener);
    }

    /**
     * Use to create a request for searching stations based on station IDs.
     *
     * @param appId The Client app id
     * @param appCode The client app code
     * @param language language of the results
     * @param stationIds list of station IDs
     * @param listener Response listener
     */
    public StationSearchRequest2(
            String appId,
            String appCode,
            String language,
            Set<String> stationIds,
            RequestManager.ResponseListener<StationSearchResult> listener) {
        super(47, new p(appId, appCode, language, stationIds), listener);
    }

    /**
     * Limits the number of items contained in each search result page; the value is rounded.
     *
     * @param limit The number of items returned in a result page.
     */
    public void setLimit(float limit) {
        // Like the other setters here, this applies only when the request is of type o; otherwise
        // it silently does nothing. Rounding example: 2.5f becomes 3 and 2.4f becomes 2.
        ad<o> component = getRequestComponent(o.class);
        if (component.c()) {
            component.b().a(Math.round(limit));
        }
    }

    /**
     * Sets the number of items contained in each search result page.
     *
     * @param pageSize The number of items returned in a result page.
     */
    public void setPageSize(int pageSize) {
        ad<o> component = getRequestComponent(o.class);
        if (component.c()) {
            component.b().a(pageSize);
        }
    }

    public void setMaxResults(int maxResults) {
        ad<o> component = getRequestComponent(o.class);
        if (component.c()) {
            component.b().b(maxResults);
        }
    }

    public int getMaxResults() {
        ad<o> component = getRequestComponent(o.class);
        // Returns -1 when the request is not of type o or no maximum is set.
        Integer maxResults = component.c() ? component.b().o() : null;

        return maxResults != null ? maxResults : -1;
    }

    /**
     * The page is the offset sent with a request of type o; getOffset reads the same value.
     */
    @Override
    public void setPage(int page) {
        ad<o> component = getRequestComponent(o.class);
        if (component.c()) {
            component.b().c(page);
        }
    }

    @Override
    public int getPage() {
        // Returns -1 when the request is not of type o or no page is set.
        return getOffset();
    }

    public void setIncludeLines(Boolean includeLines) {
        ad<o> component = getRequestComponent(o.class);
        if (component.c()) {
            component.b().a(includeLines);
        }
    }

    /**
     * Sets how the station name is matched.
     *
     * @param method The method to use
     */
    public void setNameMatchingMethod(StationSearchRequest.NameMatchingMethod method) {
        // The method is stored even when the request is not a name search, so the getter returns
        // it although it had no effect. For a name search, an unknown value throws after the field
        // has already been stored.
        nameMatchingMethod = method;
        ad<n> component = getRequestComponent(n.class);
        if (component.c()) {
            component.b().a(toNativeMethod(method));
        }
    }

    public int getOffset() {
        ad<o> component = getRequestComponent(o.class);
        Integer offset = component.c() ? component.b().n() : null;

        return offset != null ? offset : -1;
    }

    public boolean getIncludeLines() {
        ad<o> component = getRequestComponent(o.class);
        Boolean includeLines = component.c() ? component.b().p() : null;

        return includeLines != null ? includeLines : false;
    }

    public StationSearchRequest.NameMatchingMethod getNameMatchingMethod() {
        return nameMatchingMethod;
    }

    public String getSearchName() {
        ad<n> component = getRequestComponent(n.class);
        // Returns "" for requests that are not name searches.
        return component.c() ? component.b().c() : "";
    }

    public Collection<String> getStationIds() {
        ad<p> component = getRequestComponent(p.class);
        // Returns an empty set unless this is an ID search.
        return component.c() ? component.b().c() : Collections.<String>emptySet();
    }

    public GeoCoordinate getCenter() {
        return center;
    }

    @Override
    protected l<al, i> createService() {
        return l.c();
    }

    /**
     * Each request is counted twice: with true when sent and with false when its response is
     * converted.
     */
    protected StationSearchResult convertResult(al result) {
        recordUsage(false);
        return StationSearchResultWrapper.toSearchResult(new StationSearchResultWrapper(result));
    }

    @Override
    protected void performRequest() {
        recordUsage(true);
    }

    /**
     * The counter is picked by request type: name search, nearby search, or anything else (the ID
     * search).
     */
    private void recordUsage(boolean sentToServer) {
        if (request instanceof n) {
            com.nokia.maps.n.a().l(sentToServer);
        } else if (request instanceof com.here.a.a.a.m) {
            com.nokia.maps.n.a().n(sentToServer);
        } else {
            com.nokia.maps.n.a().m(sentToServer);
        }
    }

    private static n.a toNativeMethod(StationSearchRequest.NameMatchingMethod method) {
        n.a nativeMethod;
        if (StationSearchRequest.NameMatchingMethod.FUZZY == method) {
            nativeMethod = n.a.FUZZY;
        } else if (StationSearchRequest.NameMatchingMethod.STRICT == method) {
            nativeMethod = n.a.STRICT;
        } else if (method == null) {
            nativeMethod = null;
        } else {
            throw new RuntimeException("Unknown value for Station NameMatchingMethod: " + method);
        }

        return nativeMethod;
    }

    /**
     * Yields an empty component when request is not of the given type; every caller checks c()
     * before calling b().
     */
    private <T extends i> ad<T> getRequestComponent(Class<T> type) {
        return ad.b(type.isAssignableFrom(request.getClass()) ? type.cast(request) : null);
    }

    private static ap<StationSearchRequest,StationSearchRequest2> requestFactory2;

    /**
     * null maps to null; otherwise the factory must be set.
     */
    public static StationSearchRequest toRequest(StationSearchRequest2 request) {
        return request != null ? requestFactory2.a(request) : null;
    }

    public static void setRequestFactory(ap<StationSearchRequest,StationSearchRequest2> factory) {
        requestFactory2 = factory;
    }
}
