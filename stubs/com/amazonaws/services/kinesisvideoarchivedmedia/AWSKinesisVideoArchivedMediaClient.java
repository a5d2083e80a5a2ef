// Stand-in for the AWS Kinesis Video clients (not served): AWSKinesisVideoArchivedMediaClient — asks the endpoint it was given for a stored clip, as plain JSON over HTTP (StreamName, ClipFragmentSelector {FragmentSelectorType, TimestampRange {StartTimestamp, EndTimestamp} in epoch seconds}); the answer's body is the clip.
package com.amazonaws.services.kinesisvideoarchivedmedia;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.ClipFragmentSelector;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.ClipTimestampRange;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.GetClipRequest;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.GetClipResult;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.ResourceNotFoundException;
import com.amazonaws.standin.JsonHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Builds a GetClip JSON body from the request, posts it through JsonHttp and returns the content
 * type with the open body stream; the credentials provider is ignored and requests go unsigned,
 * unlike the AWS SDK client, which signs each request.
 */
public class AWSKinesisVideoArchivedMediaClient extends AmazonWebServiceClient {
    public AWSKinesisVideoArchivedMediaClient(AWSCredentialsProvider credentialsProvider) {
        super(new ClientConfiguration()); // requests here go unsigned
    }

    public GetClipResult getClip(GetClipRequest request) {
        try {
            JSONObject body = new JSONObject().put("StreamName", request.getStreamName());
            ClipFragmentSelector selector = request.getClipFragmentSelector();
            if (selector != null) {
                JSONObject selectorJson = new JSONObject().put("FragmentSelectorType", selector.getFragmentSelectorType());
                ClipTimestampRange range = selector.getTimestampRange();
                if (range != null) {
                    selectorJson.put("TimestampRange", new JSONObject()
                            .put("StartTimestamp", range.getStartTimestamp().getTime() / 1000.0)
                            .put("EndTimestamp", range.getEndTimestamp().getTime() / 1000.0));
                }
                body.put("ClipFragmentSelector", selectorJson);
            }
            HttpURLConnection connection;
            try {
                connection = JsonHttp.post(endpoint, "/getClip", body);
            } catch (AmazonServiceException e) {
                if (e.getStatusCode() == 404) throw new ResourceNotFoundException(e.getErrorMessage());
                throw e;
            }
            GetClipResult result = new GetClipResult();
            result.setContentType(connection.getContentType());
            result.setPayload(connection.getInputStream());
            return result;
        } catch (JSONException | IOException e) {
            throw new AmazonClientException("getClip failed at " + endpoint, e);
        }
    }
}
