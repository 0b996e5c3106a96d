/*
 * Stand-in for the outside com.zc.api package, which cannot be had here: only the members this
 * library calls. It sends the request for real with OkHttp.
 */
package com.zc.api;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.simple.JSONObject;

public class APIRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String url;
    private APIConstants.RequestMethod requestMethod;
    private HashMap<String, String> headers = new HashMap<>();
    private HashMap<String, String> params = new HashMap<>();
    private JSONObject requestBody;
    private HashMap<String, Object> postData;
    /**
     * The stand-in has no sign-in service of its own, so it adds no credential either way; the
     * caller's headers are all that is sent.
     */
    private boolean authNeeded = true;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestMethod(APIConstants.RequestMethod requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    /**
     * @param params sent as URL query parameters
     */
    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    /**
     * @param requestBody sent as a JSON body
     */
    public void setRequestBody(JSONObject requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * @param postData sent as multipart/form-data: a File value becomes a file part under its key
     *                 with the file's name, anything else a text field
     */
    public void setPostData(HashMap<String, Object> postData) {
        this.postData = postData;
    }

    public void setAuthNeeded(boolean authNeeded) {
        this.authNeeded = authNeeded;
    }

    /**
     * Sends the request and waits for the reply.
     */
    public APIResponse getResponse() throws Exception {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        params.forEach(urlBuilder::addQueryParameter);
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        headers.forEach(builder::header);
        builder.method(requestMethod.name(), buildBody());
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            return new APIResponse(response.code(), response.body().string());
        }
    }

    private RequestBody buildBody() {
        if (requestBody != null) {
            return RequestBody.create(requestBody.toJSONString(), MediaType.get("application/json"));
        }
        if (postData == null) {
            return RequestBody.create(new byte[0]);
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> field : postData.entrySet()) {
            if (field.getValue() instanceof File) {
                File file = (File) field.getValue();
                form.addFormDataPart(field.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.get("application/octet-stream")));
            } else {
                form.addFormDataPart(field.getKey(), String.valueOf(field.getValue()));
            }
        }
        return form.build();
    }
}
