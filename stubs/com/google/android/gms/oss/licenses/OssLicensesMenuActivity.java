// Stand-in for play-services-oss-licenses' licence list screen (library not served): a plain activity
// that the settings "licences" row opens. It lists the app's libraries, one "Name: Licence" line each,
// from res/raw/third_party_licenses, where the real library reads its list.
package com.google.android.gms.oss.licenses;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OssLicensesMenuActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        int list = getResources().getIdentifier("third_party_licenses", "raw", getPackageName());
        List<Map<String, String>> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(list), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split(": ", 2);
                Map<String, String> row = new HashMap<>();
                row.put("name", parts[0]);
                row.put("licence", parts[1]);
                rows.add(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        setListAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "licence"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
