// Plain stand-in for the map SDK, written for this project: the task that fetches a request's URL
// in the background, parses the answer there and reports the result or an error code on the main
// thread. A cancelled task reports nothing.
package com.nokia.maps;

import android.os.AsyncTask;

import com.here.android.mpa.search.ErrorCode;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

public abstract class HttpRequestTask extends AsyncTask<String, Void, Object> {

    private static final int TIMEOUT_MS = 30000;

    private ErrorCode error;

    protected abstract Object parse(byte[] data) throws DataParseException;

    protected abstract void handleResult(Object result);

    protected abstract void handleError(ErrorCode error);

    @Override
    protected Object doInBackground(String... urls) {
        try {
            URLConnection connection = new URL(urls[0]).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection instanceof HttpURLConnection) {
                int status = ((HttpURLConnection) connection).getResponseCode();
                if (status / 100 != 2) {
                    error = toErrorCode(status);
                    return null;
                }
            }
            byte[] data;
            try (InputStream in = connection.getInputStream()) {
                data = in.readAllBytes();
            }
            return parse(data);
        } catch (DataParseException e) {
            error = ErrorCode.NO_CONTENT;
        } catch (FileNotFoundException e) {
            error = ErrorCode.NOT_FOUND;
        } catch (ConnectException | UnknownHostException e) {
            error = ErrorCode.SERVER_CONNECTION;
        } catch (SocketTimeoutException e) {
            error = ErrorCode.NETWORK_COMMUNICATION;
        } catch (IOException e) {
            error = ErrorCode.NETWORK_UNKNOWN;
        } catch (OutOfMemoryError e) {
            error = ErrorCode.OUT_OF_MEMORY;
        } catch (RuntimeException e) {
            Logger.error("HttpRequestTask", Logger.getStackTraceString(e));
            error = ErrorCode.UNKNOWN;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (error != null) {
            handleError(error);
        } else {
            handleResult(result);
        }
    }

    private static ErrorCode toErrorCode(int status) {
        switch (status) {
            case HttpURLConnection.HTTP_BAD_REQUEST:
                return ErrorCode.INVALID_PARAMETER;
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                return ErrorCode.UNAUTHORIZED;
            case HttpURLConnection.HTTP_FORBIDDEN:
                return ErrorCode.FORBIDDEN;
            case HttpURLConnection.HTTP_NOT_FOUND:
                return ErrorCode.NOT_FOUND;
            case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                return ErrorCode.NOT_ACCEPTABLE;
            case HttpURLConnection.HTTP_UNAVAILABLE:
                return ErrorCode.SERVICE_UNAVAILABLE;
            default:
                return status >= 500 ? ErrorCode.NETWORK_SERVER : ErrorCode.HTTP;
        }
    }
}
