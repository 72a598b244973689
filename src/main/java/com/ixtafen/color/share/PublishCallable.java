/*
 * Uploads a shared artwork to the cloud publish endpoint as a multipart form and returns the raw
 * okhttp Response for the caller to inspect. It classifies the pattern and adds metadata, the
 * session's user details and the share fragment's description. It sends exportFile and cacheFile
 * as snapshot and thumbnail. For some user-made patterns it also sends the source art and index
 * images and sets replaceExisting on the presenter. The call blocks its thread until the response
 * arrives.
 */
package com.ixtafen.color.share;

import logging.Logger2;

import app.share.SharePresenter;

import app.util.AppConfig;

import android.net.Uri;
import android.text.TextUtils;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PublishCallable implements Callable {

    public final SharePresenter shareTask;
    public final String patternName;
    public final Pattern pattern;

    public PublishCallable(SharePresenter shareTask, Pattern pattern, String patternName) {
        this.shareTask = shareTask;
        this.pattern = pattern;
        this.patternName = patternName;
    }

    @Override
    public Object call() throws IOException {
        okhttp3.Response resp;
        String prompt = pattern.getPrompt();
        String type;
        // A prompt or AI flag makes the type "ai". Otherwise the item's name prefix scan-, draw-,
        // paint- or pixel- marks "ugc", an art URI containing "page" marks "page", and anything
        // else is "book".
        if (TextUtils.isEmpty(prompt) && !pattern.isAi()) {
            if (shareTask.item.getName().startsWith("scan-")
                    || shareTask.item.getName().startsWith("draw-")
                    || shareTask.item.getName().startsWith("paint-")
                    || shareTask.item.getName().startsWith("pixel-")) {
                type = "ugc";
            } else if (pattern.getArtUri().contains("page")) {
                type = "page";
            } else {
                type = "book";
            }
        } else {
            type = "ai";
        }

        UserSession userSession = UserSession.getInstance(App.instance);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("imageName", patternName)
                .addFormDataPart("patternName", pattern.getName())
                .addFormDataPart("userName", userSession.getUserName())
                .addFormDataPart("userUid", userSession.getUserUid())
                .addFormDataPart("subscribe", String.valueOf(userSession.isSubscribed()))
                .addFormDataPart("type", type)
                .addFormDataPart("galleryVersion", String.valueOf(AppConfig.galleryVersion))
                .addFormDataPart("description", shareTask.fragment.prompt.getText().toString().replaceAll("\\n+", "\n"))
                .addFormDataPart("snapshot", patternName + ".webp",
                        RequestBody.create(MediaType.parse("image/webp"), shareTask.exportFile))
                .addFormDataPart("thumb", patternName + ".webp",
                        RequestBody.create(MediaType.parse("image/webp"), shareTask.cacheFile));

        // Ratio is sent only when not exactly 1, with two decimals in US locale so the separator
        // is a dot, e.g. 1.3333 becomes "1.33".
        if (pattern.getRatio() != 1.0F) {
            builder.addFormDataPart("ratio", String.format(Locale.US, "%.02f", pattern.getRatio()));
        }
        if (!TextUtils.isEmpty(prompt)) {
            builder.addFormDataPart("prompt", prompt);
        }

        // Source files go up only for ugc patterns not yet uploaded, not named paint- or pixel-,
        // and having an index URI; both URIs are read as local file paths.
        boolean uploadArt = "ugc".equals(type) && !pattern.isUpload() && !pattern.getName().startsWith("paint-") && !pattern.getName().startsWith("pixel-") && !TextUtils.isEmpty(pattern.getIndexUri());
        if (uploadArt) {
            builder.addFormDataPart("art", pattern.getName() + ".png",
                            RequestBody.create(MediaType.parse("image/png"), new File(Uri.parse(pattern.getArtUri()).getPath())))
                    .addFormDataPart("index", pattern.getName() + ".png",
                            RequestBody.create(MediaType.parse("image/png"), new File(Uri.parse(pattern.getIndexUri()).getPath())));
            // Records on the shared presenter that source files were sent with this request.
            shareTask.replaceExisting = true;
        }
        Logger2.log(uploadArt ? "upload art " + pattern.getName() : "art already uploaded");
        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(AppConfig.cloudFunctionsUrl + "app/publish")
                .post(body)
                .build();
        // The response is returned unclosed, so the caller owns it and must consume or close its
        // body.
        resp = SharePresenter.httpClient.newCall(request).execute();

        return resp;
    }
}
