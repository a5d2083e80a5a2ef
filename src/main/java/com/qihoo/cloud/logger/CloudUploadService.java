/*
 * Uploads a log file or byte array to cloud object storage in three asynchronous steps: a
 * server-time check, then a dispatch API call that returns a storage target with temporary
 * credentials, then a direct PUT of the data to that bucket. The dispatch base URL is built from
 * the region and written to a static field, shared by all instances, before any network call. The
 * dispatch request carries the app key, the time, a random nonce and a digest over them. The
 * storage PUT is signed with AWS Signature Version 4 when the provider is "aws", and with OSS
 * header signing otherwise. Results reach the caller's IUploadListener through nested callbacks.
 */
package com.qihoo.cloud.logger;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.cloud.logger.api.ISdkFetchModel;
import com.qihoo.cloud.logger.api.SdkFetchModel;
import com.qihoo.cloud.logger.api.SdkFetchModelProxy;
import com.qihoo.cloud.logger.bean.CLogResponse;
import com.qihoo.cloud.logger.bean.FileRequest;
import com.qihoo.cloud.logger.bean.UploadResponse;
import com.qihoo.cloud.logger.net.CryptoUtil;
import com.qihoo.cloud.logger.net.HttpCallback2;
import com.qihoo.cloud.logger.utils.DeviceIdDigest;
import com.qihoo.middle.servertime.CheckServerTime;
import com.qihoo.middle.servertime.HttpCallback;
import com.qihoo.middle.servertime.net.ErrorBundle;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class CloudUploadService implements IUploadService {

    /**
     * Performs the dispatch call that returns the storage target and credentials; it is created
     * once for each service instance.
     */
    private ISdkFetchModel fetchModel;

    public CloudUploadService() {
        fetchModel = SdkFetchModelProxy.newInstance();
    }

    @Override
    public final void upload(final Context context, final Config2 config, final FileRequest request, final IUploadListener listener) {
        // A null config or request returns at once, and the listener is not called.
        if (config == null || request == null) {
            return;
        }
        String region = config.getRegionInfo().getRegion();
        int port = config.getRegionInfo().getPort();
        // A zero port adds no suffix, so the default HTTPS port is used; port 8443, for example,
        // gives ":8443".
        String portStr = port == 0 ? "" : ":" + port;
        // The region is normalized so that " EU " becomes "eu", while the server-time check below
        // gets the raw region value.
        region = region.trim().toLowerCase();
        String host;
        // Only "cn" maps to the fixed mainland host; any other region becomes a hyphenated prefix
        // of the global host.
        if (region.equalsIgnoreCase("cn")) {
            host = "https://logdispatch-api.iot.cloud.example" + portStr;
        } else {
            host = "https://" + region + "-logdispatch-api.global.example" + portStr;
        }
        HttpUrl.Api.BASE_DISPATCH_URL = host + "/v2/log/dispatch";

        // All later work runs inside this callback, so the times used for signing below are read
        // from CheckServerTime only after the check has succeeded.
        CheckServerTime.check(config.getRegionInfo().getRegion(), config.getRegionInfo().getPort(), new HttpCallback() {
            @Override
            public void success(Object o) {
                String appkey = config.getAppKey();
                String appSecret = config.getAppSecret();
                // These exceptions are thrown from inside the callback rather than from upload
                // itself, and the listener is not told about them.
                if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(appSecret)) {
                    throw new IllegalArgumentException("未设置APP业务线KEY，请设置！！");
                }
                if (request == null || !request.isValid()) {
                    throw new IllegalArgumentException("请设置上传文件的参数！！");
                }
                final File file = request.getUploadFile();
                byte[] fileData = request.getFileData();

                RequestPayload requestPayload = null;
                // A file takes priority over byte data; a missing or empty file yields no payload
                // even if byte data was also set.
                if (file != null) {
                    if (file.exists() && file.length() > 0) {
                        //自定义上传请求PutObject
                        requestPayload = new RequestPayload(file, listener);
                    }

                } else if (fileData != null && fileData.length > 0) {
                    requestPayload = new RequestPayload(fileData, listener);
                }
                // With nothing to send, the method returns without any listener call.
                if (requestPayload == null) {
                    return;
                }

                final RequestPayload finalRequestPayload = requestPayload;
                // The value t is in seconds, as the later multiplication by 1000 for date
                // formatting shows; ns is a random nonce from 0 to 999999.
                long t = CheckServerTime.getCurrentTime();
                int ns = (int) (Math.random() * 1000000);
                // The digest input is the four values joined with no separator; for example, key
                // "k", t 100, ns 5 and secret "s" give "k1005s". The secret itself is not put in
                // params2.
                String signString = DeviceIdDigest.digest(String.format("%s%d%d%s", appkey, t, ns, appSecret));
                final Map<String, String> params2 = new HashMap<>();
                params2.put("appkey", appkey);
                params2.put("time", String.valueOf(t));
                params2.put("ns", String.valueOf(ns));
                params2.put("sign", signString);
                params2.put("model", "android");

                // The package and ver entries identify the calling app and the SDK version.
                params2.put("package", context.getApplicationContext().getPackageName());
                params2.put("ver", QCloudLogger.getInstance().getVersion());

                // reqid is sent only when it is set, and the same value is echoed in the
                // CLogResponse built after a successful PUT.
                if (!TextUtils.isEmpty(request.getReqid())) {
                    params2.put("reqid", request.getReqid());
                }

                fetchModel.sdkUpLoadLog(params2, request, new SdkFetchModel.TaskCallback() {
                    @Override
                    public void success(Object result) {
                        // The dispatch result names the provider, bucket, endpoint and object
                        // path, and carries the temporary STS credentials used below.
                        UploadResponse data = (UploadResponse) result;
                        // Both provider branches use this callback to pass the PUT outcome on to
                        // the listener.
                        final SdkFetchModel.TaskCallback taskCallback = new SdkFetchModel.TaskCallback() {

                            @Override
                            public void success(Object o) {
                                CLogResponse response = (CLogResponse) o;
                                if (listener != null) {
                                    listener.onSuccess(response);
                                }
                            }

                            @Override
                            public void failure(com.qihoo.cloud.logger.net.ErrorBundle error) {
                                if (listener != null) {

                                    listener.onFailure(error);
                                }
                            }
                        };


                        // A null dispatch result is only logged; the listener receives neither
                        // success nor failure.
                        if (data != null) {
                            String provider = data.getProvider();

                            if (TextUtils.equals(provider, "aws")) {
                                String bucket = data.getBucket();
                                String endpoint = data.getEndpoint();
                                String path = data.getPath();
                                // The leading slash is removed so it is not doubled when "/" is
                                // prefixed later; for example, "/logs/a.txt" becomes "logs/a.txt".
                                if (path.startsWith("/")) {
                                    path = path.substring(1);
                                }

                                // amzDate is the full UTC timestamp in basic ISO 8601 form; date
                                // is its day part, used in the credential scope and the signing
                                // key.
                                SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
                                iso8601Format.setTimeZone(TimeZone.getTimeZone("GMT"));
                                String amzDate = iso8601Format.format(CheckServerTime.getCurrentTime() * 1000L);

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                                String date = simpleDateFormat.format(CheckServerTime.getCurrentTime() * 1000L);

                                String access_key_id = data.getSts().getAccesskey_id();
                                String access_key_secret = data.getSts().getAccesskey_secret();
                                String security_token = data.getSts().getSecurity_token();

                                // The signing region is the second dot-separated label of the
                                // endpoint, so "s3.ab-1.example" gives "ab-1"; an endpoint with no
                                // dot throws ArrayIndexOutOfBoundsException here.
                                String region = endpoint.split("\\.")[1];
                                String service = "s3";
                                // The credential scope is made of the key id, the day, the region,
                                // the service and the fixed terminator.
                                String credential = access_key_id + "/" + date + "/" + region + "/" + service + "/aws4_request";

                                // canonical_request
                                StringBuilder canonicalRequestBuilder = new StringBuilder();
                                // step 1
                                // http request method
                                canonicalRequestBuilder.append("PUT\n");
                                // /key
                                canonicalRequestBuilder.append("/");
                                canonicalRequestBuilder.append(path);
                                canonicalRequestBuilder.append("\n");

                                // query parameters (empty)
                                canonicalRequestBuilder.append("\n");

                                // canonical headers (只能小写)
                                canonicalRequestBuilder.append("host:");
                                // The host header is the bucket plus the endpoint, matching the
                                // virtual-hosted URL built below, because the signed host must
                                // equal the one actually requested.
                                canonicalRequestBuilder.append(bucket);
                                canonicalRequestBuilder.append(".");
                                canonicalRequestBuilder.append(endpoint);
                                canonicalRequestBuilder.append("\n");

                                // The body is not hashed, and UNSIGNED-PAYLOAD appears both in
                                // this header and as the final canonical line, so the server does
                                // not verify the payload.
                                String contentSha256 = "UNSIGNED-PAYLOAD";
                                canonicalRequestBuilder.append("x-amz-content-sha256:");
                                canonicalRequestBuilder.append(contentSha256);
                                canonicalRequestBuilder.append("\n");

                                canonicalRequestBuilder.append("x-amz-date:");
                                canonicalRequestBuilder.append(amzDate);
                                canonicalRequestBuilder.append("\n");

                                // The headers must appear in this sorted lowercase order and match
                                // the signed-header list exactly; Content-Type is sent but not
                                // signed.
                                canonicalRequestBuilder.append("x-amz-security-token:");
                                canonicalRequestBuilder.append(security_token);
                                canonicalRequestBuilder.append("\n");

                                // end of canonical headers
                                canonicalRequestBuilder.append("\n");

                                // signed headers + "\n"
                                canonicalRequestBuilder.append("host;x-amz-content-sha256;x-amz-date;x-amz-security-token");
                                canonicalRequestBuilder.append("\n");

                                // payload hash
                                canonicalRequestBuilder.append("UNSIGNED-PAYLOAD");

                                String canonicalRequest = canonicalRequestBuilder.toString();
                                LogPrinter.d("原始cononical_reuqest:" + canonicalRequest);


                                LogPrinter.d(String.format("date:%s,region:%s,service:%s", date, region, service));

                                // stringToSign
                                StringBuilder stringToSignBuilder = new StringBuilder();
                                // algo
                                stringToSignBuilder.append("AWS4-HMAC-SHA256\n");
                                // date
                                stringToSignBuilder.append(amzDate).append("\n");
                                // scope
                                stringToSignBuilder.append(date).append("/").append(region).append("/").append(service).append("/aws4_request\n");

                                // cononical_reuquest
                                String canonical_reuquest = SignUtils.hashHex(canonicalRequest);
                                LogPrinter.d("cononical_reuqest convert stringToSign:" + canonical_reuquest);

                                // The last line of the string to sign is the hex hash of the
                                // canonical request, computed by SignUtils.hashHex.
                                stringToSignBuilder.append(canonical_reuquest);

                                String stringToSign = stringToSignBuilder.toString();

                                String Signature;
                                try {
                                    // SignUtils derives the signing key from the secret, day,
                                    // region and service; if this fails, the signature is left
                                    // empty and the request is still sent.
                                    Signature = SignUtils.toHex(SignUtils.hmac(SignUtils.signingKey(access_key_secret, date, region, service), stringToSign));
                                } catch (Exception e1) {
                                    Signature = "";
                                    e1.printStackTrace();
                                }


                                // authorization
                                Map<String, String> headers = new HashMap<>();
                                // Authorization repeats the credential scope and the same
                                // signed-header list used in the canonical request.
                                headers.put("Authorization", "AWS4-HMAC-SHA256 Credential=" + credential + ",SignedHeaders=host;x-amz-content-sha256;x-amz-date;x-amz-security-token,Signature=" + Signature);
                                headers.put("x-amz-content-sha256", contentSha256);
                                headers.put("x-amz-date", amzDate);
                                headers.put("x-amz-security-token", security_token);
                                headers.put("Content-Type", "application/octet-stream");

                                // The key is URL-encoded and each %2F is turned back into "/", so
                                // "logs/a b.txt" becomes "logs/a+b.txt".
                                String urlStr = "https://" + bucket + "." + endpoint + "/" + URLEncoder.encode(path).replace("%2F", "/");
                                Request.Builder requestBuilder = new Request.Builder();
                                for (Map.Entry<String, String> h : headers.entrySet()) {
                                    requestBuilder.addHeader(h.getKey(), h.getValue());
                                }
                                // The body streams the payload through RequestPayload.writeTo,
                                // which reports progress to the listener.
                                RequestBody requestBody = new UploadRequestBody(finalRequestPayload, "application/octet-stream");
                                Request httpRequest = requestBuilder.url(urlStr).put(requestBody).build();
                                // The shared OkHttpClient is reused, and enqueue runs the PUT
                                // asynchronously.
                                OkHttpClient httpClient = CryptoUtil.Holder.getInstance().okHttpClient;
                                httpClient.newCall(httpRequest).enqueue(new HttpCallback2() {
                                    @Override
                                    public void onResponse(String data) {
                                        // The response text is not read; success is reported with
                                        // errcode 0 and the request's reqid.
                                        if (taskCallback != null) {
                                            CLogResponse response = new CLogResponse();
                                            response.errcode = 0;
                                            response.reqid = request.getReqid();
                                            taskCallback.success(response);
                                        }
                                    }

                                    @Override
                                    public void onFailure(com.qihoo.cloud.logger.net.ErrorBundle error) {
                                        if (taskCallback != null) {
                                            taskCallback.failure(error);
                                        }
                                    }
                                });


                            } else {
                                String path = data.getPath();
                                if (path.startsWith("/")) {
                                    path = path.substring(1);
                                }
                                String bucketName = data.getBucket();

                                String endpoint = data.getEndpoint();
                                String accessKeyId = data.getSts().getAccesskey_id();
                                String accessKeySecret = data.getSts().getAccesskey_secret();
                                String securityToken = data.getSts().getSecurity_token();

                                // OSS signing uses an RFC 1123 style GMT date, and the same string
                                // goes in the Date header.
                                SimpleDateFormat gmtDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                                gmtDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                                String date = gmtDateFormat.format(CheckServerTime.getCurrentTime() * 1000L);

                                // The resource for signing is "/bucket/path"; for example, bucket
                                // "b" and path "logs/a.txt" give "/b/logs/a.txt".
                                String resourceName = "/" + bucketName + "/" + path;
                                // The TreeMap gives a sorted iteration order for
                                // canonicalOssString, which picks only the x-oss headers from it.
                                TreeMap<String, String> mergeHeaders = new TreeMap<>();
                                mergeHeaders.put("Date", date);
                                mergeHeaders.put("X-Oss-Security-Token", securityToken);
                                // The content type, with its trailing semicolon, is reused
                                // unchanged in the signed string, the header and the body, so all
                                // three agree.
                                mergeHeaders.put("Content-Type", "application/octet-stream;");
                                try {
                                    // The MD5 argument is empty because no Content-MD5 header is
                                    // sent.
                                    String canonicalString = canonicalOssString("PUT", "", "application/octet-stream;", date, mergeHeaders, resourceName);
                                    String ossAuthorization = ossAuthorization(accessKeyId, accessKeySecret, canonicalString);
                                    Map<String, String> headers = new HashMap<>();
                                    headers.put("Authorization", ossAuthorization);
                                    headers.put("Date", date);
                                    headers.put("X-Oss-Security-Token", securityToken);
                                    headers.put("Content-Type", "application/octet-stream;");
                                    // Unlike the S3 branch, slashes in the key stay encoded as %2F
                                    // here.
                                    String urlStr = "https://" + bucketName + "." + endpoint + "/" + URLEncoder.encode(path);
                                    Request.Builder requestBuilder = new Request.Builder();
                                    for (Map.Entry<String, String> h : headers.entrySet()) {
                                        requestBuilder.addHeader(h.getKey(), h.getValue());
                                    }
                                    RequestBody requestBody = new UploadRequestBody(finalRequestPayload, "application/octet-stream;");
                                    Request httpRequest = requestBuilder.url(urlStr).put(requestBody).build();
                                    OkHttpClient httpClient = CryptoUtil.Holder.getInstance().okHttpClient;
                                    httpClient.newCall(httpRequest).enqueue(new HttpCallback2() {
                                        @Override
                                        public void onResponse(String data) {
                                            if (taskCallback != null) {
                                                CLogResponse response = new CLogResponse();
                                                response.errcode = 0;
                                                response.reqid = request.getReqid();
                                                taskCallback.success(response);
                                            }
                                        }

                                        @Override
                                        public void onFailure(com.qihoo.cloud.logger.net.ErrorBundle error) {
                                            if (taskCallback != null) {
                                                taskCallback.failure(error);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    // Any exception from signing or building the request is only
                                    // printed, and the listener gets no callback.
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            LogPrinter.e("UploadService", "日志Dispatch服务器异常 返回数据为空");
                        }

                    }

                    @Override
                    public void failure(com.qihoo.cloud.logger.net.ErrorBundle error) {
                        // A dispatch failure is forwarded to the listener held by the payload,
                        // which is the same listener passed to upload.
                        if (finalRequestPayload.getUploadListener() != null) {
                            finalRequestPayload.getUploadListener().onFailure(error);
                        }
                    }
                });

            }

            @Override
            public void failure(ErrorBundle error) {
                LogPrinter.e("ServerTimeApi", error.msg);
                // Server-time errors use a different ErrorBundle type, so they are copied into the
                // logger's own ErrorBundle before they reach the listener.
                com.qihoo.cloud.logger.net.ErrorBundle bundle = com.qihoo.cloud.logger.net.ErrorBundle.create(error.error, error.msg);
                if (listener != null) {
                    listener.onFailure(bundle);
                }
            }
        });


    }

    /**
     * Builds the header value "OSS <id>:<signature>" from the trimmed result of
     * SignUtils.ossSignature; any exception is rethrown as IllegalStateException.
     */
    static String ossAuthorization(String an, String ak, String canonicalString) {
        try {
            new SignUtils();
            String signature = SignUtils.ossSignature(ak, canonicalString).trim();
            return "OSS " + an + ":" + signature;
        } catch (Exception ex) {
            throw new IllegalStateException("Compute signature failed!", ex);
        }

    }

    /**
     * Builds the OSS string to sign: the method, MD5, content type and date each on its own line,
     * then the x-oss headers in map iteration order, then the resource. With the caller's values
     * the lines are PUT, an empty line, application/octet-stream;, the date,
     * x-oss-security-token:<token>, and finally /b/logs/a.txt with no trailing newline.
     */
    static String canonicalOssString(String method, String contentMd5, String contentType, String date, Map<String, String> headers, String resource) throws UnsupportedEncodingException {
        StringBuilder canonicalstr = new StringBuilder();
        canonicalstr.append(method).append("\n");
        canonicalstr.append(contentMd5).append("\n");
        canonicalstr.append(contentType).append("\n");
        canonicalstr.append(date).append("\n");

        // only x-oss headers take part in the signature
        for (Map.Entry<String, String> h : headers.entrySet()) {
            // Keys are lowercased before the prefix test, so "X-Oss-Security-Token" matches while
            // Date and Content-Type are skipped.
            String key = h.getKey().toLowerCase();
            String value = h.getValue();
            if (key.startsWith("x-oss")) {

                canonicalstr.append(key).append(":").append(value).append("\n");

            }
        }
        canonicalstr.append(resource);

        return canonicalstr.toString();
    }


}
