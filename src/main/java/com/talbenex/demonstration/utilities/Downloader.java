package com.talbenex.demonstration.utilities;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches the given URL with an HTTP GET and returns the reply text, or "" when the request fails.
 * Each call overwrites the instance fields, so one instance should not be shared between threads.
 */
public class Downloader {

    Context context;
    HttpResponse response;
    HttpClient httpclient;
    StringBuilder builder;
    String result;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Blocking network call; it must run off the main thread, where Android rejects network
     * access.
     */
    public String getDate(String url) {

        httpclient = new DefaultHttpClient();
        builder = new StringBuilder();

        try {
            response = httpclient.execute(new HttpGet(url));
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            while ((result = reader.readLine()) != null) {

                builder.append(result);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        return builder.toString();
    }

}
