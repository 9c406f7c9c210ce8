/*
 * Writes one board answer per test into a fresh temporary folder, points RecordingListener at that
 * folder's file URI and runs a departure board request past the licence check. Each test then
 * checks which ErrorCode and message reach the listener. The cases are an error code in the
 * answer, a reason that refines it, an empty object, text that is not JSON, and a connection
 * nobody accepts.
 */
package com.nokia.maps.urbanmobility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.ErrorCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** How a failed request reaches its listener: the answer's error, the network, the content. */
@RunWith(RobolectricTestRunner.class)
public class UrbanRequestErrorsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private RecordingListener<DepartureBoard> request() throws Exception {
        RecordingListener<DepartureBoard> listener = new RecordingListener<>();
        // run() returns the listener after the job has ended, so callers read error and message
        // directly.
        return listener.run(new DepartureBoardRequestImpl("app", "code", "en", new GeoCoordinate(1, 2), "A", listener));
    }

    private RecordingListener<DepartureBoard> answer(String json) throws Exception {
        // A new folder for every call keeps two answers in one test, as in the routing test, from
        // overwriting each other.
        File dir = folder.newFolder();
        Files.write(new File(dir, "board.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        RecordingListener.answerFrom(dir.toURI().toString());
        return request();
    }

    @Test
    public void errorCodeOfTheAnswer() throws Exception {
        RecordingListener<DepartureBoard> listener = answer("{\"error\": {\"code\": \"UNAUTHORIZED\", \"message\": \"bad app code\"}}");
        assertEquals(ErrorCode.INVALID_CREDENTIALS, listener.error);
        assertEquals("bad app code", listener.message);
    }

    @Test
    public void reasonRefinesRoutingNotPossible() throws Exception {
        assertEquals(ErrorCode.NO_COVERAGE,
                answer("{\"error\": {\"code\": \"ROUTING_NOT_POSSIBLE\", \"reason\": \"NO_COVERAGE\"}}").error);
        RecordingListener<DepartureBoard> noReason = answer("{\"error\": {\"code\": \"ROUTING_NOT_POSSIBLE\"}}");
        assertEquals(ErrorCode.ROUTING_NOT_POSSIBLE, noReason.error);
        // With no reason the code stays ROUTING_NOT_POSSIBLE and the message arrives as an empty
        // string. An answer with no error at all gives a null message instead, as the next test
        // shows.
        assertEquals("", noReason.message);
    }

    @Test
    public void answerWithoutErrorOrResult() throws Exception {
        RecordingListener<DepartureBoard> listener = answer("{}");
        assertEquals(ErrorCode.INVALID_RESPONSE, listener.error);
        assertNull(listener.message);
    }

    @Test
    public void unreadableAnswer() throws Exception {
        assertEquals(ErrorCode.INVALID_RESPONSE, answer("<html>busy</html>").error);
    }

    @Test
    public void networkFailure() throws Exception {
        int closedPort;
        // Binding port 0 lets the system choose a free port. Closing the socket at once leaves
        // that port with nothing listening, so the connection is refused and the request reports
        // NETWORK_COMMUNICATION.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RecordingListener.answerFrom("http://localhost:" + closedPort + "/transit/");
        assertEquals(ErrorCode.NETWORK_COMMUNICATION, request().error);
    }
}
