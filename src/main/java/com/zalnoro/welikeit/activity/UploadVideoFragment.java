/*
 * A button opens the system content picker for any video, and the picked URI comes back in
 * onActivityResult. The whole stream is then read into memory and posted as a raw octet-stream
 * body. The category and title travel in the query string, and the category is taken from the
 * hosting MainActivity, so the fragment must sit inside that activity. Success and failure are
 * reported only by toast.
 */
package com.zalnoro.welikeit.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.utils.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picks a video with the system picker and uploads it to the current category of MainActivity.
 */
public class UploadVideoFragment extends Fragment {
    /**
     * Request code that ties the picker's result to this fragment's handler.
     */
    public static final int PICK_VIDEO = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_upload, container, false);
        rootView.findViewById(R.id.btn_upload_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                // Started from the fragment, so the result is routed back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, PICK_VIDEO);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back as RESULT_CANCELED or without data, and then nothing is
        // uploaded.
        if (requestCode == PICK_VIDEO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            uploadVideo(data.getData());
        }
    }

    /**
     * Sends the picked video as the body of a POST; the file's name becomes the video's title.
     */
    public void uploadVideo(Uri uri) {
        final byte[] body;
        // If openInputStream returns null, try-with-resources skips closing it and in.read throws
        // NullPointerException, which the catch turns into the failure toast.
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports end of stream (-1); n is the count actually
            // read, so a short last chunk is written exactly. For example, a 20000-byte file gives
            // reads of 8192, 8192 and 3616.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // body is final so the anonymous request below can return it from getBody.
            body = out.toByteArray();
        } catch (IOException | NullPointerException e) {
            Toast.makeText(getActivity(), "Upload failed.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The title is the URI's last path segment, encoded for the query; a file URI ending in
        // my_upload.mp4 gives video_title=my_upload.mp4. The cast requires the host to be
        // MainActivity.
        String url = "http://videoapp.example//api.php?upload_video&cat_id=" + ((MainActivity) getActivity()).categoryId
                + "&video_title=" + Uri.encode(uri.getLastPathSegment());
        Request request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getActivity(), "Video uploaded.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(), "Upload failed.", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Overriding both methods sends the bytes unchanged; without them a StringRequest POST
            // would carry no body and the form content type.
            @Override
            public String getBodyContentType() {
                return "application/octet-stream";
            }

            @Override
            public byte[] getBody() {
                return body;
            }
        };
        App.getInstance().addToRequestQueue(request);
    }
}
