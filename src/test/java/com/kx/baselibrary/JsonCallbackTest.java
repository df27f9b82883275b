/*
 * Checks JsonCallback's error handling. A failed Response reaches onError as a code and a message,
 * and a reply with no body converts to null. The anonymous callback stores what onError receives
 * in two fields, which each test reads after calling the callback directly.
 */
package com.kx.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kx.baselibrary.net.callback.JsonCallback;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.UnknownHostException;

import okhttp3.Protocol;
import okhttp3.Request;

/**
 * Replies become beans of the callback's type argument; failures become the message the screens
 * toast.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {
    /**
     * Bean for the callback's type argument, never filled in these tests.
     */
    public static class Reply {
        int code;
        String msg;
    }

    private int errorCode;
    private String errorMessage;

    private final JsonCallback<Reply> callback = new JsonCallback<Reply>() {
        @Override
        public void onSuccess(Response<Reply> response) {
        }

        @Override
        public void onError(int code, String error) {
            errorCode = code;
            errorMessage = error;
        }
    };

    @Test
    public void unresolvedHostBecomesNetworkError() {
        // An unresolved host gives the network error message; the okhttp call passed is null.
        callback.onError(Response.<Reply>error(null, new UnknownHostException("Unable to resolve host \"api.service.example\"")));
        assertEquals("网络错误", errorMessage);
    }

    @Test
    public void errorWithoutExceptionIsUnknownServerError() {
        // A failure with no exception gives code -1 and the unknown server error text.
        callback.onError(Response.<Reply>error(null, null));
        assertEquals(-1, errorCode);
        assertEquals("服务器未知错误", errorMessage);
        // A 204 reply built without a body converts to null rather than to a Reply.
        assertNull(callback.convertResponse(new okhttp3.Response.Builder()
                .request(new Request.Builder().url("https://api.service.example/").build())
                .protocol(Protocol.HTTP_1_1).code(204).message("No Content").build()));
    }
}
