// Stand-in for play-services-oss-licenses' licence list screen (library not served): a plain activity
// that the settings "licences" row opens; it only shows a title.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;

public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
    }
}
