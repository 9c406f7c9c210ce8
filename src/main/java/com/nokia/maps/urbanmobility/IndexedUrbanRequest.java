/*
 * Adds paging to UrbanRequest: it passes route IDs, the client request and the listener straight
 * to the parent constructors and leaves subclasses to say how the current page is read and set on
 * their request.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.urban.mobility.client.BaseRequest;

public abstract class IndexedUrbanRequest<SDKType, UMType, UMReqType extends BaseRequest> extends UrbanRequest<SDKType, UMType, UMReqType> {

    public IndexedUrbanRequest(int routeId, UMReqType request,
                               RequestManager.ResponseListener<SDKType> listener) {
        super(routeId, request, listener);
    }

    public IndexedUrbanRequest(int[] routeIds, UMReqType request,
                               RequestManager.ResponseListener<SDKType> listener) {
        super(routeIds, request, listener);
    }

    public abstract int getPage();

    public abstract void setPage(int page);
}
