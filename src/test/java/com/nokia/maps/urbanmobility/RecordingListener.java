package com.nokia.maps.urbanmobility;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.urban.mobility.client.BaseRequest;

/**
 * Records what a request's listener hears. run begins a request behind the licence check of start(),
 * with what start() runs once its checks pass, and await runs the main looper until the listener
 * has heard from it (the fetch runs on AsyncTask's background threads).
 */
class RecordingListener<T> implements RequestManager.ResponseListener<T> {

    T result;
    ErrorCode error;
    String message;
    private volatile boolean heard;

    /** Requests go to the JSON files under src/test/resources/urbanmobility (or the given address). */
    static void answerFrom(String address) {
        System.setProperty(BaseRequest.URL_PROPERTY, address != null ? address
                : RecordingListener.class.getResource("/urbanmobility/").toString());
    }

    @Override
    public void onSuccess(T result) {
        this.result = result;
        heard = true;
    }

    @Override
    public void onError(ErrorCode error, String message) {
        this.error = error;
        this.message = message;
        heard = true;
    }

    RecordingListener<T> run(UrbanRequest<?, ?, ?> request) throws InterruptedException {
        request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request.request.getUrl());
        return await();
    }

    RecordingListener<T> await() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!heard) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("The listener heard nothing");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return this;
    }
}
