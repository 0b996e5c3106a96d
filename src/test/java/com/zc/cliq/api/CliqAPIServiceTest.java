package com.zc.cliq.api;

import com.zc.api.APIResponse;
import com.zc.cliq.constants.ZCCliqConstants;
import com.zc.exception.ZCClientException;

import java.io.File;
import java.net.InetAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Each send against MockWebServer on the port of INTEG_CLIQ_DOMAIN, which surefire sets.
 */
class CliqAPIServiceTest {

    @TempDir
    Path dir;
    MockWebServer server = new MockWebServer();
    CliqAPIService service;
    File file;

    @BeforeEach
    void start() throws Exception {
        // The service builds its URLs from DOMAIN, so the server must listen on that URL's port
        // for any send to reach it.
        server.start(InetAddress.getByName("127.0.0.1"), URI.create(ZCCliqConstants.DOMAIN).getPort());
        // The token written here is what every send must carry in its Authorization header.
        Path connections = Files.writeString(dir.resolve("connections.json"), "{\"cliq\": {\"access_token\": \"tok-1\"}}");
        service = CliqAPIService.getInstance(connections.toString(), "cliq");
        file = Files.writeString(dir.resolve("report.txt"), "file body").toFile();
    }

    @AfterEach
    void stop() throws Exception {
        server.shutdown();
    }

    /** Runs one send, checks it was a POST with the connector's token, and returns it. */
    RecordedRequest sent(Send send) throws Exception {
        // Exactly one reply is queued per call, so each call of sent covers one request and one
        // recorded request.
        server.enqueue(new MockResponse().setResponseCode(204));
        assertEquals(204, send.run().getStatusCode());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("Zoho-oauthtoken tok-1", request.getHeader("Authorization"));
        return request;
    }

    /**
     * Lets a test pass a send as a lambda that may throw a checked exception.
     */
    interface Send {
        APIResponse run() throws Exception;
    }

    /** Checks a text send and a file send to base + "/message" and base + "/files", each + query. */
    void assertTextAndFile(String base, String query, Send text, Send upload) throws Exception {
        RecordedRequest message = sent(text);
        assertEquals(base + "/message" + query, message.getPath());
        // Compared as a string, so this compact JSON must match exactly, spacing and all.
        assertEquals("{\"text\":\"hello\"}", message.getBody().readUtf8());

        RecordedRequest file = sent(upload);
        assertEquals(base + "/files" + query, file.getPath());
        assertTrue(file.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = file.getBody().readUtf8();
        // The multipart part must be named file and carry the local file's name and contents.
        assertTrue(body.contains("name=\"file\"; filename=\"report.txt\""), body);
        assertTrue(body.contains("file body"), body);
    }

    @Test
    void missingConnectionFailsOnFirstSend() throws Exception {
        // The file holds only a connection named other, so cliq finds no connector; getInstance
        // still succeeds, and the send fails before any request reaches the server.
        Path connections = Files.writeString(dir.resolve("other.json"), "{\"other\": {\"access_token\": \"x\"}}");
        CliqAPIService missing = CliqAPIService.getInstance(connections.toString(), "cliq");
        ZCClientException e = assertThrows(ZCClientException.class, () -> missing.postToChat("c1", "hi"));
        assertEquals("Connector object cannot be null.", e.getMessage());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    void postToChannel() throws Exception {
        assertTextAndFile("/api/v2/channelsbyname/general", "",
                () -> service.postToChannel("general", "hello"), () -> service.postToChannel("general", file));
    }

    @Test
    void postToChannelAsBotSendsBotNameOnTextAndFile() throws Exception {
        // The bot's unique name goes as a query parameter on both the text URL and the file URL.
        assertTextAndFile("/api/v2/channelsbyname/general", "?bot_unique_name=helper",
                () -> service.postToChannelAsBot("general", "helper", "hello"),
                () -> service.postToChannelAsBot("general", "helper", file));
    }

    @Test
    void postToBot() throws Exception {
        RecordedRequest plain = sent(() -> service.postToBot("helper", "hello"));
        assertEquals("/api/v2/bots/helper/message", plain.getPath());
        // Compared as maps so key order does not matter; a plain send carries broadcast false.
        assertEquals(new JSONObject("{\"text\": \"hello\", \"broadcast\": false}").toMap(),
                new JSONObject(plain.getBody().readUtf8()).toMap());

        RecordedRequest broadcast = sent(() -> service.postToBot("helper", true, "all"));
        assertEquals(true, new JSONObject(broadcast.getBody().readUtf8()).get("broadcast"));

        // The user list goes as one comma-joined string: ["u1", "u2"] becomes "u1,u2", not a JSON
        // array.
        RecordedRequest some = sent(() -> service.postToBot("helper", List.of("u1", "u2"), "some"));
        assertEquals(new JSONObject("{\"text\": \"some\", \"broadcast\": false, \"userids\": \"u1,u2\"}").toMap(),
                new JSONObject(some.getBody().readUtf8()).toMap());

        assertEquals("/api/v2/bots/helper/files", sent(() -> service.postToBot("helper", file)).getPath());
    }

    @Test
    void postToChat() throws Exception {
        assertTextAndFile("/api/v2/chats/CT_1", "",
                () -> service.postToChat("CT_1", "hello"), () -> service.postToChat("CT_1", file));
    }

    @Test
    void postToUser() throws Exception {
        // The address goes into the path as given, with @ unescaped in the recorded path.
        assertTextAndFile("/api/v2/buddies/ada@example.com", "",
                () -> service.postToUser("ada@example.com", "hello"), () -> service.postToUser("ada@example.com", file));
    }
}
