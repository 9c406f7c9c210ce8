/*
 * Runs one urban-mobility query and reports the outcome to a ResponseListener. start first runs
 * the route checks. When they pass, it either parses a local response or, if online access is
 * enabled, lets the subclass prepare the request and fetches its URL through the HTTP task, whose
 * parse and handleResult overrides route into the same parseResponse and dispatchResponse path.
 * Subclasses supply the parser, the conversion from the client model to the SDK type and the
 * request preparation. Errors from parsing, the service reply or the network are mapped to the
 * public ErrorCode and, like successes, delivered through runOnMainThread.
 */
package com.nokia.maps.urbanmobility;

import android.os.AsyncTask;
import android.os.Build;

import com.here.android.mpa.common.MapEngine;
import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.urbanmobility.AbstractRequest;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.TransportType;
import com.here.urban.mobility.client.BaseRequest;
import com.here.urban.mobility.client.ClientModule;
import com.here.urban.mobility.client.ResponseParseException;
import com.here.urban.mobility.client.ResponseParser;
import com.here.urban.mobility.client.ServiceException;
import com.here.urban.mobility.client.model.Initializer;
import com.here.urban.mobility.client.model.Response;
import com.here.urban.mobility.client.model.ResponseError;
import com.nokia.maps.Accessor;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;
import com.nokia.maps.DataParseException;
import com.nokia.maps.HttpRequestTask;
import com.nokia.maps.Logger;
import com.nokia.maps.MainThreadUtils;
import com.nokia.maps.MapSettings;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UrbanRequest<SDKType, UMType, UMReqType extends BaseRequest> extends HttpRequestTask {

	private static final String logTag = UrbanRequest.class.getSimpleName();
	private static Accessor<AbstractRequest, UrbanRequest> requestFactory;
	private static Creator<AbstractRequest, UrbanRequest> sdkFactory;
	private final RequestManager.ResponseListener<SDKType> listener;
	/**
	 * Route IDs handed to ChainedCheck in start; the single-ID constructor wraps its ID in a
	 * one-element array.
	 */
	private final int[] routeIds;
	protected UMReqType request;
	/**
	 * TransportType filter kept alongside the modes set on the request so that getTransitTypes can
	 * report it. It starts out holding every TransportType value.
	 */
	private List<TransportType> transports;
	/**
	 * Set to true after a response or error has been handed to runOnMainThread.
	 */
	private AtomicBoolean done;

	static {
		Initializer.init(ClientModule.class);
		ClassInitializer.ensureInitialized(AbstractRequest.class);
	}

	/**
	 * Creates instance with specified request implementation and listener.
	 *
	 * @param request  request implementation.
	 * @param listener response listener.
	 */
	protected UrbanRequest(int routeId, UMReqType request,
	                       RequestManager.ResponseListener<SDKType> listener) {
		this(new int[] {routeId}, request, listener);
	}

	/**
	 * Creates instance with specified request implementation and listener.
	 *
	 * @param routeIds array of route IDs.
	 * @param request  request implementation.
	 * @param listener response listener.
	 */
	protected UrbanRequest(int[] routeIds, UMReqType request,
	                       RequestManager.ResponseListener<SDKType> listener) {
		// A null request is rejected at once because every later step, from start to the setters,
		// calls through it.
		if (request == null)
			throw new IllegalArgumentException("Request implementation can't be null.");

		this.routeIds = routeIds;
		this.request = request;
		this.listener = listener;
		this.done = new AtomicBoolean(false);
		transports = new ArrayList<>(TransportType.values().length);
		Collections.addAll(transports, TransportType.values());
	}

	/**
	 * Starts a async request.
	 */
	public void start() {
		// When every check passes, onComplete starts the request; a failed check reports
		// OPERATION_NOT_ALLOWED. checkNext starts the chain.
		new ChainedCheck(routeIds) {

			@Override
			protected void onComplete() {
				// A request that already carries a local response skips both the online check and
				// the network and is parsed directly.
				if (request.hasLocalResponse()) {
					processResponse();
				} else if (MapEngine.isOnlineEnabled()) {
					// performRequest runs before getUrl is read, so the URL reflects whatever the
					// subclass puts into the request there.
					performRequest();
					String params = request.getUrl();

					// From Honeycomb on, plain AsyncTask.execute runs tasks one at a time, so the
					// thread pool executor is chosen to let requests run in parallel.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
					} else {
						execute(params);
					}
				} else {
					// Offline with no local response, the request fails with NETWORK_REQUIRED,
					// which mapErrorCode turns into NETWORK_COMMUNICATION.
					handleError(ErrorCode.NETWORK_REQUIRED);
				}
			}

			@Override
			protected void onError() {
				notifyError(com.here.android.mpa.urbanmobility.ErrorCode.OPERATION_NOT_ALLOWED,
						null);
			}
		}.checkNext();
	}

	@Override
	protected Object parse(byte[] data) throws DataParseException {
		return parseResponse(data);
	}

	/**
	 * The cast assumes the result is the Response<UMType> returned by parse above.
	 */
	@Override
	protected void handleResult(Object result) {
		dispatchResponse((Response<UMType>) result);
	}

	private void processResponse() {
		Response<UMType> response;
		try {
			// The local string is encoded as UTF-8 only to be decoded as UTF-8 again inside
			// parseResponse, so it reaches the parser unchanged.
			response = parseResponse(request.getLocalResponse()
						                .getBytes(Charset.forName("UTF-8")));
		} catch (DataParseException e) {
			// Parse failures become NO_CONTENT, which is reported as INVALID_RESPONSE, and any
			// other exception is logged and reported as UNKNOWN. Both paths return so that
			// dispatchResponse is not reached.
			handleError(ErrorCode.NO_CONTENT);
			return;
		} catch (Exception e) {
			Logger.error(logTag, Logger.getStackTraceString(e));
			handleError(ErrorCode.UNKNOWN);
			return;
		}
		dispatchResponse(response);
	}

	/**
	 * Decodes the bytes as UTF-8 and hands them, with the request, to the subclass's parser.
	 * ResponseParseException and ServiceException are logged and rethrown as DataParseException
	 * carrying the same message, so callers deal with one exception type.
	 */
	protected Response<UMType> parseResponse(byte[] data) throws DataParseException {
		try {
			return createService().parse(new String(data, Charset.forName("UTF-8")), request);
		} catch (ResponseParseException e) {
			Logger.error(logTag, Logger.getStackTraceString(e));
			throw new DataParseException(e.getMessage());
		} catch (ServiceException e) {
			Logger.error(logTag, Logger.getStackTraceString(e));
			throw new DataParseException(e.getMessage());
		}
	}

	/**
	 * The Runnable checks the reply in a fixed order: a service error wins even if a result is
	 * also present, then a result is converted and passed to onSuccess, and a reply with neither
	 * is reported as INVALID_RESPONSE.
	 */
	protected void dispatchResponse(final Response<UMType> response) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {

				if(response.hasError()){
					com.here.android.mpa.urbanmobility.ErrorCode errorCode =
							mapResponseError(response.error.get());
					String errorMessage = response.error.get().message.orElse("");
					notifyError(errorCode, errorMessage);
					return;
				}

				if(response.result.isPresent()) {
					SDKType result = convertResponse(response.result.get());
					listener.onSuccess(result);
					return;
				}

				notifyError(com.here.android.mpa.urbanmobility.ErrorCode.INVALID_RESPONSE, null);

			}
		});
		// done is set after posting, not after delivery, so with main-thread callbacks enabled it
		// can be true before the listener has run.
		done.set(true);
	}

	@Override
	protected void handleError(final ErrorCode cause) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				com.here.android.mpa.urbanmobility.ErrorCode errorCode = mapErrorCode(cause);
				notifyError(errorCode, null);
			}
		});
		done.set(true);
	}

	/**
	 * Set application ID.
	 *
	 * @param applicationId application ID.
	 */
	public void setAppId(String applicationId) {
		request.setAppId(applicationId);
	}

	/**
	 * Sets a preferred request language.
	 *
	 * @param language language code.
	 */
	public void setLanguage(String language) {
		request.setLanguage(language);
	}

	/**
	 * Sets array of transit types that should be included in result.
	 *
	 * @param transitTypes array of transit types.
	 */
	public void setTransitTypes(List<TransitType> transitTypes) {
		// The stored filter is cleared first, so a null or empty list leaves no transports and
		// sends an empty mode array.
		transports.clear();
		BaseRequest.TransportMode[] result;

		if (transitTypes == null || transitTypes.isEmpty()) {
			result = new BaseRequest.TransportMode[0];
		} else {
			result = new BaseRequest.TransportMode[transitTypes.size()];

			for (int i = 0; i < transitTypes.size(); i++) {
					// Each transit type goes through TransportType to TransportMode. For example,
					// BUS_INTERCITY is stored as BUS_RAPID and sent as TransportMode.BUS_RAPID, so
					// getTransitTypes later reports BUS_EXPRESS.
					TransportType transportType = TransportTypeMapper.fromTransitType(
							transitTypes.get(i));
					result[i] = TransportTypeMapper.toInternalType(transportType);
					transports.add(transportType);
			}
		}

		request.setTransportModes(result);
	}


	/**
	 * Sets array of transports types that should be included in result.
	 *
	 * @param transportTypes array of transport types.
	 */
	public void setTransports(List<TransportType> transportTypes) {
		// Same as setTransitTypes but without the TransitType step, so the given TransportType
		// values are kept exactly, in order and with any duplicates.
		transports.clear();
		BaseRequest.TransportMode[] result;

		if (transportTypes == null || transportTypes.isEmpty()) {
			result = new BaseRequest.TransportMode[0];
		} else {
			result = new BaseRequest.TransportMode[transportTypes.size()];

			for (int i = 0; i < transportTypes.size(); i++) {
				result[i] = TransportTypeMapper.toInternalType(transportTypes.get(i));
				transports.add(transportTypes.get(i));
			}
		}

		request.setTransportModes(result);
	}

	/**
	 * Sets region ID.
	 *
	 * @param regionId region ID.
	 */
	public void setRegion(String regionId) {
		request.setRegion(regionId);
	}

	/**
	 * Gets the request query string.
	 *
	 * @return query string.
	 */
	public String getQuery() {
		return request.getQuery();
	}

	/**
	 * Gets the request response format.
	 *
	 * @return response format.
	 */
	public String getFormat() {
		return request.getFormat();
	}

	/**
	 * Gets the request sorting orders.
	 *
	 * @return sorting orders.
	 */
	public String getSort() {
		return request.getSort();
	}

	/**
	 * Gets array of transit types that should be included in result.
	 *
	 * @return array of transit types.
	 */
	public List<TransitType> getTransitTypes() {
		// Builds a new list on each call by mapping the stored transports back through
		// toTransitType, so changing that list does not touch the filter.
		List<TransitType> transitTypes = new ArrayList<>(transports.size());

		for (TransportType t : transports) {
			transitTypes.add(TransportTypeMapper.toTransitType(t));
		}

		return transitTypes;
	}

	private void notifyError(com.here.android.mpa.urbanmobility.ErrorCode errorCode,
	                         String errorDetails) {
		listener.onError(errorCode, errorDetails);
	}

	/**
	 * With main-thread callbacks disabled in MapSettings, the Runnable runs synchronously on the
	 * calling thread before this method returns.
	 */
	private static void runOnMainThread(Runnable runnable) {
		if (MapSettings.isMainThreadCallbackEnabled())
			MainThreadUtils.post(runnable);
		else
			runnable.run();
	}

	private com.here.android.mpa.urbanmobility.ErrorCode mapResponseError(ResponseError error) {
		com.here.android.mpa.urbanmobility.ErrorCode errorCode;
		switch (error.code) {
			case UNAUTHORIZED:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.INVALID_CREDENTIALS;
				break;

			case INVALID_PARAMETERS:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.INVALID_PARAMETERS;
				break;

			case NOT_FOUND:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.NOT_FOUND;
				break;

			// ROUTING_NOT_POSSIBLE is refined by the optional reason. Start and destination too
			// close, no coverage and no station nearby each get their own code, and any other or
			// missing reason stays ROUTING_NOT_POSSIBLE.
			case ROUTING_NOT_POSSIBLE:
				if (error.reason.isPresent()) {
					switch (error.reason.get()) {
						case DEP_ARR_TOO_CLOSE:
							errorCode = com.here.android.mpa.urbanmobility.ErrorCode
									            .START_DESTINATION_TOO_CLOSE;
							break;

						case NO_COVERAGE:
							errorCode = com.here.android.mpa.urbanmobility.ErrorCode.NO_COVERAGE;
							break;

						case NO_STATION_NEARBY:
							errorCode = com.here.android.mpa.urbanmobility.ErrorCode.NO_STATION_NEARBY;
							break;

						default:
							errorCode = com.here.android.mpa.urbanmobility.ErrorCode.ROUTING_NOT_POSSIBLE;
							break;
					}
				} else {
					errorCode = com.here.android.mpa.urbanmobility.ErrorCode.ROUTING_NOT_POSSIBLE;
				}
				break;

			case UNAVAILABLE_API:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.UNAVAILABLE_API;
				break;

			case INVALID_PERIOD:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.INVALID_PERIOD;
				break;

			default:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.UNKNOWN;
				break;
		}
		return errorCode;
	}

	/**
	 * Maps the search ErrorCode used by the HTTP task to the urban-mobility ErrorCode, grouping
	 * related causes; anything unlisted becomes UNKNOWN.
	 */
	private com.here.android.mpa.urbanmobility.ErrorCode mapErrorCode(ErrorCode error) {
		com.here.android.mpa.urbanmobility.ErrorCode errorCode;
		switch (error) {
			case NO_CONTENT:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.INVALID_RESPONSE;
				break;

			case CANCELLED:
			case CANCEL:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.CANCELLED;
				break;

			case OUT_OF_MEMORY:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.OUT_OF_MEMORY;
				break;

			case SERVICE_UNAVAILABLE:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.SERVICE_UNAVAILABLE;
				break;

			case NOT_FOUND:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.NOT_FOUND;
				break;

			// Every network-layer failure, including the NETWORK_REQUIRED raised by start when
			// offline, collapses to NETWORK_COMMUNICATION.
			case NETWORK_REQUIRED:
			case SERVER_CONNECTION:
			case NETWORK_COMMUNICATION:
			case NETWORK_SERVER:
			case HTTP:
			case NETWORK_UNKNOWN:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.NETWORK_COMMUNICATION;
				break;

			case UNAUTHORIZED:
			case INVALID_CREDENTIALS:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.INVALID_CREDENTIALS;
				break;

			case FORBIDDEN:
			case OPERATION_NOT_ALLOWED:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.OPERATION_NOT_ALLOWED;
				break;

			case NOT_ACCEPTABLE:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.INVALID_RESPONSE;
				break;

			case INVALID_PARAMETER:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.INVALID_PARAMETERS;
				break;

			default:
				errorCode = com.here.android.mpa.urbanmobility.ErrorCode.UNKNOWN;
				break;
		}
		return errorCode;
	}

	/**
	 * Supplies the parser that parseResponse calls for each reply, whether local or fetched.
	 */
	protected abstract ResponseParser<UMType, UMReqType> createService();

	protected abstract SDKType convertResponse(UMType response);

	protected abstract void performRequest();

	public static void setFactories(Accessor<AbstractRequest,UrbanRequest> requestFactory,
	                                Creator<AbstractRequest, UrbanRequest> sdkFactory) {
		UrbanRequest.requestFactory = requestFactory;
		UrbanRequest.sdkFactory = sdkFactory;
	}
}
