// Stand-in for the AWS Kinesis Video clients (not served): ResourceNotFoundException.
package com.amazonaws.services.kinesisvideoarchivedmedia.model;

import com.amazonaws.AmazonServiceException;

public class ResourceNotFoundException extends AmazonServiceException {
    public ResourceNotFoundException(String message) {
        super(message);
    }
}
