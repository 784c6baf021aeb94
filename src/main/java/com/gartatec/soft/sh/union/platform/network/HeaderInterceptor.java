/*
 * Adds a timestamp header, a token header when a user is logged in, and a signature header to
 * every outgoing OkHttp request. getSign collects the request's parameters according to its method
 * and body type and sorts them by lower-cased name. It joins their values with "-", appends a
 * fixed constant string and the timestamp, and returns the upper-case MD5 of that text.
 * getParamContent serializes a body to UTF-8 so multipart values and JSON bodies can be read.
 */
package com.gartatec.soft.sh.union.platform.network;

import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.util.MD5Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // Read once and used both for the header and for the hash; two clock reads could differ
        // and the server would no longer match the signature.
        String timestamp = String.valueOf(System.currentTimeMillis());
        requestBuilder.addHeader("timestamp", timestamp);
        // Before login there is no user info, so the request goes out without a token but is still
        // signed.
        if (UnionPlatformApp.getInstance().getUserInfo() != null)
            requestBuilder.addHeader("token", UnionPlatformApp.getInstance().getUserInfo().getToken()); //添加统一请求头
        // The signature is computed from the original request, so none of the headers added here
        // are part of it.
        requestBuilder.addHeader("signature",getSign(request,timestamp));
        // Rebuilding with the same method and body leaves the request unchanged apart from the
        // added headers.
        Request newRequest = requestBuilder
                .method(request.method(), request.body())
                .build();
        return chain.proceed(newRequest);
    }

    /**
     * GET uses query parameters; POST and PUT use form fields, multipart form-data parts or JSON
     * keys. Any other method contributes no parameters, so its signature covers only the constant
     * and the timestamp.
     */
    private String getSign(Request request, String timestamp) throws IOException {
        StringBuilder builder = new StringBuilder();
        String method = request.method();
        ArrayList<String> key = new ArrayList<>();
        HashMap<String, String> keyValue = new HashMap<>();
        if ("GET".equals(method)) {
            // Query names are deduplicated by queryParameterNames; values are read by position
            // over every parameter, so a repeated name is signed once, with its last value.
            for (String s : request.url().queryParameterNames()) {
                key.add(s.toLowerCase());
            }
            for (int i = 0; i < request.url().querySize(); i++) {
                keyValue.put(request.url().queryParameterName(i).toLowerCase(), request.url().queryParameterValue(i));
            }
        } else if ("POST".equals(method)) {
            RequestBody requestBody = request.body();
            // Names are taken encoded (percent escapes stay) and lower-cased, while values are
            // decoded.
            if (requestBody instanceof FormBody) {
                for (int i = 0; i < ((FormBody) requestBody).size(); i++) {
                    key.add(((FormBody) requestBody).encodedName(i).toLowerCase());
                    keyValue.put(((FormBody) requestBody).encodedName(i).toLowerCase(), ((FormBody) requestBody).value(i));
                }
            } else if (requestBody instanceof MultipartBody) {
                List<MultipartBody.Part> parts = ((MultipartBody) requestBody).parts();
                for (MultipartBody.Part part : parts) {
                    Headers headers = part.headers();
                    for (int i = 0; i < headers.names().size(); i++) {
                        String value = headers.value(i);
                        // Only headers with a form-data disposition that nowhere contain "file"
                        // are signed. For uploadHead, 'form-data; name="type"' is signed as type
                        // with the part's body text as its value. The file part, whose header
                        // carries filename=, is skipped, as is any field whose own name contains
                        // "file".
                        if (!value.contains("file") && value.contains("form-data; name=")) {
                            String fieldName = value.replace("form-data; name=", "");
                            fieldName = fieldName.replaceAll("\"", "");
                            key.add(fieldName.toLowerCase());
                            keyValue.put(fieldName.toLowerCase(), getParamContent(part.body()));
                        }
                    }
                }
            } else {
                // Any other body is parsed as a JSON object. key is then rebuilt from the map's
                // key set, so names that differ only in case collapse to one entry. A body that is
                // not a JSON object prints the exception and adds nothing.
                String paramContent = getParamContent(request.body());
                try {
                    JSONObject jsonObject = new JSONObject(paramContent);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        key.add(iterator.next());
                    }
                    for (String s : key) {
                        keyValue.put(s.toLowerCase(), jsonObject.optString(s));
                    }
                    key.clear();
                    key.addAll(keyValue.keySet());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if ("PUT".equals(method)) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                for (int i = 0; i < ((FormBody) requestBody).size(); i++) {
                    key.add(((FormBody) requestBody).encodedName(i).toLowerCase());
                    keyValue.put(((FormBody) requestBody).encodedName(i).toLowerCase(), ((FormBody) requestBody).value(i));
                }
            } else if (requestBody instanceof MultipartBody) {
                List<MultipartBody.Part> parts = ((MultipartBody) requestBody).parts();
                for (MultipartBody.Part part : parts) {
                    Headers headers = part.headers();
                    for (int i = 0; i < headers.names().size(); i++) {
                        String value = headers.value(i);
                        if (!value.contains("file") && value.contains("form-data; name=")) {
                            String fieldName = value.replace("form-data; name=", "");
                            fieldName = fieldName.replaceAll("\"", "");
                            key.add(fieldName.toLowerCase());
                            keyValue.put(fieldName.toLowerCase(), getParamContent(part.body()));
                        }
                    }
                }
            } else {
                String paramContent = getParamContent(request.body());
                try {
                    JSONObject jsonObject = new JSONObject(paramContent);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        key.add(iterator.next());
                    }
                    for (String s : key) {
                        // Unlike the POST branch, PUT JSON keys keep their original case in the
                        // map and in the sort.
                        keyValue.put(s, jsonObject.optString(s));
                    }
                    key.clear();
                    key.addAll(keyValue.keySet());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        //按字典顺序排序
        Collections.sort(key);
        // Example: GET ?b=2&a=1 sorts to a, b and joins to "1-2"; the steps below then append "-",
        // the constant, "-" and the timestamp.
        for (int i = 0; i < key.size(); i++) {
            builder.append(keyValue.get(key.get(i)));
            if (i != key.size() - 1) {
                builder.append("-");
            }
        }
        // With no parameters, or only empty values, the leading "-" is left out, giving
        // constant-timestamp.
        if (builder.length() == 0) {
            builder.append("SIGN_SECRET_PLACEHOLDER");
            builder.append("-");
            builder.append(timestamp);
        } else {
            builder.append("-");
            builder.append("SIGN_SECRET_PLACEHOLDER");
            builder.append("-");
            builder.append(timestamp);
        }
        // A fixed locale keeps the upper-casing of the hex digest independent of the device
        // locale.
        return MD5Utils.encodeMD5(builder.toString()).toUpperCase(Locale.CHINA);
    }

    /**
     * Reads the entire body into memory as UTF-8.
     */
    private String getParamContent(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }

}
