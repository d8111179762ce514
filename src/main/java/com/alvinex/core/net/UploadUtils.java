package com.alvinex.core.net;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request bodies for file uploads.
 */
public class UploadUtils {

    /**
     * A multipart/form-data body holding the file as the part called name.
     */
    public static RequestBody getBody(String name, File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(name, file.getName(), fileBody)
                .build();
    }
}
