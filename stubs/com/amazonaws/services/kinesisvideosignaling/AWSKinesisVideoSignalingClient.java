// Stand-in for the AWS Kinesis Video clients (not served): AWSKinesisVideoSignalingClient — asks the endpoint it was given for a channel's ICE servers, as plain JSON over HTTP (ChannelARN, ClientId in; IceServerList of Uris, Username, Password, Ttl out).
package com.amazonaws.services.kinesisvideosignaling;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.kinesisvideosignaling.model.GetIceServerConfigRequest;
import com.amazonaws.services.kinesisvideosignaling.model.GetIceServerConfigResult;
import com.amazonaws.services.kinesisvideosignaling.model.IceServer;
import com.amazonaws.standin.JsonHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts the channel ARN and client id through JsonHttp and maps IceServerList into IceServer
 * objects, an absent list giving an empty one; the credentials provider is ignored and requests go
 * unsigned, unlike the AWS SDK client, which signs each request.
 */
public class AWSKinesisVideoSignalingClient extends AmazonWebServiceClient {
    public AWSKinesisVideoSignalingClient(AWSCredentialsProvider credentialsProvider) {
        super(new ClientConfiguration()); // requests here go unsigned
    }

    public GetIceServerConfigResult getIceServerConfig(GetIceServerConfigRequest request) {
        try {
            JSONObject body = new JSONObject().put("ChannelARN", request.getChannelARN()).put("ClientId", request.getClientId());
            HttpURLConnection connection = JsonHttp.post(endpoint, "/v1/get-ice-server-config", body);
            JSONArray servers = new JSONObject(JsonHttp.readText(connection.getInputStream())).optJSONArray("IceServerList");
            List<IceServer> list = new ArrayList<>();
            for (int i = 0; servers != null && i < servers.length(); i++) {
                JSONObject json = servers.getJSONObject(i);
                IceServer server = new IceServer();
                List<String> uris = new ArrayList<>();
                JSONArray uriArray = json.optJSONArray("Uris");
                for (int j = 0; uriArray != null && j < uriArray.length(); j++) uris.add(uriArray.getString(j));
                server.setUris(uris);
                server.setUsername(json.optString("Username", null));
                server.setPassword(json.optString("Password", null));
                server.setTtl(json.has("Ttl") ? json.getInt("Ttl") : null);
                list.add(server);
            }
            GetIceServerConfigResult result = new GetIceServerConfigResult();
            result.setIceServerList(list);
            return result;
        } catch (JSONException | IOException e) {
            throw new AmazonClientException("unreadable answer from " + endpoint, e);
        }
    }
}
