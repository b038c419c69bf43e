// A stand-in for Google Places (com.google.android.libraries.places), which no registry serves at a version with these calls; written from the app's calls.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.pellavel.pellavel.utils.NativeUtils;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A search field and button. The typed address is looked up with a Google-style geocode request
 * (/maps/api/geocode/json?address=...) to the host of the app's API (NativeUtils.appDomainURL);
 * the first result is returned as the place: its first address component as the name, the
 * formatted address and the location.
 */
public class AutocompleteActivity extends Activity {
    private EditText query;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        query = new EditText(this);
        query.setHint("Search");
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        Button button = new Button(this);
        button.setText("Search");
        button.setOnClickListener(v -> search());
        status = new TextView(this);
        layout.addView(query);
        layout.addView(button);
        layout.addView(status);
        setContentView(layout);
    }

    /**
     * The lookup runs only on the search action or button and takes the first geocode result. The
     * Places widget instead lists predictions as the user types and returns the one that is
     * picked.
     */
    private void search() {
        String text = query.getText().toString().trim();
        if (text.isEmpty()) return;
        status.setText("Searching...");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent result = null;
            String error = null;
            try {
                result = lookUp(text);
            } catch (Exception e) {
                error = e.getMessage();
            }
            Intent found = result;
            String message = error;
            main.post(() -> {
                if (found != null) {
                    setResult(RESULT_OK, found);
                    finish();
                } else {
                    // A failed or empty lookup keeps this activity open and shows a message. The
                    // Places activity would instead finish with AutocompleteActivity.RESULT_ERROR
                    // and a Status.
                    status.setText(message != null ? message : "No place found");
                }
            });
        }).start();
    }

    private static Intent lookUp(String address) throws Exception {
        URL api = new URL(NativeUtils.INSTANCE.getAppDomainURL());
        URL url = new URL(api.getProtocol(), api.getHost(), api.getPort(),
            "/maps/api/geocode/json?address=" + URLEncoder.encode(address, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        } finally {
            connection.disconnect();
        }
        JSONArray results = new JSONObject(body.toString("UTF-8")).optJSONArray("results");
        if (results == null || results.length() == 0) return null;
        JSONObject first = results.getJSONObject(0);
        JSONObject location = first.getJSONObject("geometry").getJSONObject("location");
        String formatted = first.optString("formatted_address", address);
        JSONArray components = first.optJSONArray("address_components");
        String name = components != null && components.length() > 0
            ? components.getJSONObject(0).optString("long_name", formatted) : formatted;
        return new Intent()
            .putExtra(Autocomplete.EXTRA_NAME, name)
            .putExtra(Autocomplete.EXTRA_ADDRESS, formatted)
            .putExtra(Autocomplete.EXTRA_LATITUDE, location.getDouble("lat"))
            .putExtra(Autocomplete.EXTRA_LONGITUDE, location.getDouble("lng"));
    }
}
