package com.google.android.santatracker;

import com.google.android.santatracker.data.ContactSantaTask;

/**
 * Chooses the address the app contacts Santa at.
 */
public class EndpointConfig {

    /** Name of the system property that overrides the address. */
    private static final String ENDPOINT_PROPERTY = "santa.endpoint";

    /**
     * Fills ContactSantaTask.decodedText with the built-in address, or with the value of the
     * system property santa.endpoint where it is set.
     */
    public static void initEndpoint() {
        TextDecoder.decode();
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        if (endpoint != null) {
            ContactSantaTask.decodedText = endpoint;
        }
    }
}
