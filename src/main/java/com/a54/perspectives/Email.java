/*
 * Opens a chooser for writing mail to the address in the email_address string, then finishes
 * straight away, so this activity never shows a screen of its own.
 */
package com.a54.perspectives;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Starts an email to the studio's address and closes.
 */
public class Email extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.email_address)));
        startActivity(Intent.createChooser(intent, getText(R.string.send_to)));
        finish();
    }
}
