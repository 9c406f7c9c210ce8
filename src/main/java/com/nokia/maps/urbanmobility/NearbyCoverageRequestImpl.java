/*
 * Wraps a query for transit coverage near a coordinate. The constructor builds the backend request
 * `h` from credentials, language, the location and a flag, and passes it to UrbanRequest with 48
 * as the first argument. The flag is true when MapsEngine's country code equals Locale.CHINA's
 * ISO3 code. convertResponse casts the raw response and hands it to parseResponse, which builds a
 * NearbyCoverageResult and logs analytics with false. performRequest logs the same event with
 * true.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.NearbyCoverageRequest;
import com.here.android.mpa.urbanmobility.NearbyCoverageResult;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.nokia.maps.AnalyticsTracker;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.ObjectFactory;

import java.util.Locale;

public class NearbyCoverageRequestImpl extends UrbanRequest
{
    static {
        ClassInitializer.initialize(NearbyCoverageRequest.class);
    }

    private static ObjectFactory<NearbyCoverageRequest, NearbyCoverageRequestImpl> factory;

    public NearbyCoverageRequestImpl(
            String appId,
            String appCode,
            String language,
            GeoCoordinate location,
            RequestManager.ResponseListener<NearbyCoverageResult> responseListener)
    {
        super(48,
                new com.here.a.a.a.h(
                        appId,
                        appCode,
                        language,
                        new com.here.a.a.a.a.m(location.getLatitude(), location.getLongitude()),
                        MapsEngine.getCountryCode().equals(Locale.CHINA.getISO3Country())
                ),
                responseListener);
    }

    @Override
    protected Object convertResponse(Object rsp)
    {
        return parseResponse((com.here.a.a.a.a.aa) rsp);
    }

    /**
     * Boxes the flag before storing it on the shared request object.
     */
    public void setShowDetails(boolean value)
    {
        ((com.here.a.a.a.h) request).a(Boolean.valueOf(value));
    }

    @Override
    protected com.here.a.a.a.l<com.here.a.a.a.a.aa, com.here.a.a.a.h> createService()
    {
        return com.here.a.a.a.l.e();
    }

    protected NearbyCoverageResult parseResponse(com.here.a.a.a.a.aa response)
    {
        AnalyticsTracker.getInstance().logNearbyCoverageRequest(false);
        // The response is wrapped in NearbyCoverageResultImpl and converted to the public type
        // through its own factory.
        return NearbyCoverageResultImpl.toNearbyCoverageResult(new NearbyCoverageResultImpl(response));
    }

    @Override
    protected void performRequest()
    {
        AnalyticsTracker.getInstance().logNearbyCoverageRequest(true);
    }

    public static NearbyCoverageRequest dispatchResponse(NearbyCoverageRequestImpl impl) {
        // Null gives null; any other input needs setFactory to have been called first.
        return impl != null ? factory.create(impl) : null;
    }

    public static void setFactory(ObjectFactory<NearbyCoverageRequest, NearbyCoverageRequestImpl> factory) {
        NearbyCoverageRequestImpl.factory = factory;
    }
}
