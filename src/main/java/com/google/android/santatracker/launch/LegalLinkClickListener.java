/*
 * Opens one of three legal pages as a VIEW intent when a dialog list item is chosen, reading each
 * URL from string resources through the activity held by the outer listener.
 */
package com.google.android.santatracker.launch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.santatracker.R;

/** Click listener that opens the corresponding app legal headings. */
class LegalLinkClickListener implements DialogInterface.OnClickListener {
    final LegalClickListener legalClickListener;

    LegalLinkClickListener(LegalClickListener listener) {
        this.legalClickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url;
        // Index 1 maps to the privacy URL and 2 to the terms URL; index 0 and any other value,
        // including negative button ids, fall to the general legal URL.
        switch (which) {
            case 1:
                url = legalClickListener.activity.getResources()
                        .getString(R.string.url_privacy);
                break;
            case 2:
                url = legalClickListener.activity.getResources().getString(R.string.url_tos);
                break;
            default:
                url = legalClickListener.activity.getResources().getString(R.string.url_legal);
                break;
        }
        final Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        legalClickListener.activity.startActivity(viewIntent);
    }
}
