// Stand-in for Google sign-in's sign-in screen.
// With no Google account to be had it answers at once with no account (RESULT_CANCELED). Needs a manifest entry
// (exported="false").
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
