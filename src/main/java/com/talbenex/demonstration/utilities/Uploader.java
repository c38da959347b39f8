/*
 * Sends one blocking HTTP POST per uploadDate call, encoding the constructor's pairs as a UTF-8
 * form and joining the reply lines into one string.
 */
package com.talbenex.demonstration.utilities;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

/**
 * Posts the given form pairs to POST_URL and returns the reply text, or "" when the post fails.
 * Each call overwrites the instance fields, so one instance should not be shared between threads.
 */
public class Uploader {

    Context context;
    InputStream inputStream;
    HttpResponse response;
    HttpClient httpclient;
    HttpPost httpPost;
    StringBuilder builder;
    List<NameValuePair> nameValuePairs;
    String message;
    String result;
    InputStreamReader inputStreamReader;
    String action;

    public Uploader(Context context, List<NameValuePair> nameValuePairs) {
        this.context = context;
        this.nameValuePairs = nameValuePairs;
    }

    /**
     * Blocks on the network, so it must run off the main thread, where Android throws
     * NetworkOnMainThreadException. Each call creates a new client, post and builder.
     */
    public String uploadDate() {

        httpclient = new DefaultHttpClient();
        httpPost = new HttpPost(StaticData.POST_URL);
        builder = new StringBuilder();

        try {
            // UnsupportedEncodingException is an IOException, so an encoding failure also returns
            // "".
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            response = httpclient.execute(httpPost);
            inputStream = response.getEntity().getContent();
            inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            // readLine drops line terminators, so a reply of "a\nb" comes back as "ab".
            while ((result = reader.readLine()) != null) {

                builder.append(result);
            }
            reader.close();
            Log.e("message uploaded : ", builder.toString() + "");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        Log.e("message uploaded succssfully : ", builder.toString() + "");

        return builder.toString();
    }

}
