/*
 * Configures and runs a departure-board query for several stations around a coordinate, and
 * produces a MultiBoardResult. The constructor builds the backend request `g` from credentials,
 * language and the location, and passes it to IndexedUrbanRequest with 46 as the first argument.
 * The setters and page accessors then change that same object through the inherited request field.
 * convertResponse casts the raw response and hands it to parseResponse, which builds the result
 * and logs analytics. performRequest only logs an analytics event.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.MultiBoardRequest;
import com.here.android.mpa.urbanmobility.MultiBoardResult;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.nokia.maps.AnalyticsTracker;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ObjectFactory;

import java.util.Date;
import java.util.Set;

public class MultiBoardRequestImpl extends IndexedUrbanRequest
{
    static {
        ClassInitializer.initialize(MultiBoardRequest.class);
    }

    private static ObjectFactory<MultiBoardRequest, MultiBoardRequestImpl> factory;

    public MultiBoardRequestImpl(
            String appId,
            String appCode,
            String language,
            GeoCoordinate location,
            RequestManager.ResponseListener<MultiBoardResult> responseListener)
    {
        // location must be non-null. Its latitude and longitude are read as doubles here, so later
        // changes to the GeoCoordinate do not reach the request.
        super(46,
                new com.here.a.a.a.g(
                        appId,
                        appCode,
                        language,
                        new com.here.a.a.a.a.m(location.getLatitude(), location.getLongitude())
                ),
                responseListener);
    }

    @Override
    protected Object convertResponse(Object rsp)
    {
        // The cast assumes the service from createService returns `z` responses; any other type
        // throws ClassCastException.
        return parseResponse((com.here.a.a.a.a.z) rsp);
    }

    public void setDepartureTime(Date value)
    {
        ((com.here.a.a.a.g) request).a(value);
    }

    public void setIncludeRealTime(boolean value)
    {
        ((com.here.a.a.a.g) request).a(value);
    }

    public void setLineIds(Set<String> value)
    {
        ((com.here.a.a.a.g) request).a(value);
    }

    /**
     * Offset and max results are both passed as Integer but through different methods, c and a.
     * Swapping the calls would set the other request value.
     */
    public void setOffsetMinutes(int value)
    {
        ((com.here.a.a.a.g) request).c(Integer.valueOf(value));
    }

    public void setMaxResults(int value)
    {
        ((com.here.a.a.a.g) request).a(Integer.valueOf(value));
    }

    @Override
    protected com.here.a.a.a.l<com.here.a.a.a.a.z, com.here.a.a.a.g> createService()
    {
        return com.here.a.a.a.l.d();
    }

    protected MultiBoardResult parseResponse(com.here.a.a.a.a.z response)
    {
        MultiBoardResultImpl result = new MultiBoardResultImpl(response);

        // Stops at the first departure that has real-time info. The inner break leaves only the
        // departure loop, so the flag check below is needed to stop the outer loop as well.
        // Example: station A has none and station B's second departure has some, so the scan ends
        // there with true.
        boolean realtimeData = false;
        for (StationWithDepartureBoard s : result.getStations()) {
            for (Departure d : s.getDepartureBoard().getDepartures()) {
                if (d.hasRealTimeInfo()) {
                    realtimeData = true;
                    break;
                }
            }

            if (realtimeData) {
                break;
            }
        }

        // Logged after parsing with false as the second argument, while performRequest logs the
        // same event as (false, true).
        AnalyticsTracker.getInstance().logMultiBoardRequest(realtimeData, false);

        return MultiBoardResultImpl.toMultiBoardResult(result);
    }

    @Override
    protected void performRequest()
    {
        AnalyticsTracker.getInstance().logMultiBoardRequest(false, true);
    }

    @Override
    public void setPage(int page)
    {
        ((com.here.a.a.a.g) request).b(Integer.valueOf(page));
    }

    @Override
    public int getPage()
    {
        // Returns -1 when the request holds no page number.
        return ((com.here.a.a.a.g) request).c() != null ? ((com.here.a.a.a.g) request).c().intValue() : -1;
    }

    public static MultiBoardRequest toRequest(MultiBoardRequestImpl impl) {
        // Null gives null; any other input needs setFactory to have been called.
        return impl != null ? factory.create(impl) : null;
    }

    public static void setFactory(ObjectFactory<MultiBoardRequest, MultiBoardRequestImpl> factory) {
        MultiBoardRequestImpl.factory = factory;
    }
}
