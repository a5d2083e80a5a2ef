// Stand-in for the Tuya SDK (not served): DecryptImageRequest — an image request that carries the picture's decryption key; only Tuya's network fetcher, which is not here, decrypts with it.
package com.tuya.imagepipeline.okhttp3;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class DecryptImageRequest extends ImageRequest {
    private final String keyAlgorithm;
    private final String transformation;
    private final byte[] key;

    public DecryptImageRequest(ImageRequestBuilder builder, String keyAlgorithm, String transformation, byte[] key) {
        super(builder);
        this.keyAlgorithm = keyAlgorithm;
        this.transformation = transformation;
        this.key = key;
    }

    public String getKeyAlgorithm() {
        return keyAlgorithm;
    }

    public String getTransformation() {
        return transformation;
    }

    public byte[] getKey() {
        return key;
    }
}
