/*
 * Builds ContactSantaTask.decodedText by Base64-decoding each fixed block in order and joining the
 * results with their newline characters removed. It writes a static field and returns nothing, so
 * it must run before that field is read.
 */
package com.google.android.santatracker;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import com.google.android.santatracker.data.ContactSantaTask;

public class TextDecoder {

	/**
	 * Decodes the Base64 parts and joins them into ContactSantaTask.decodedText.
	 */
	public static void decode() {
		final String[] text = { "aHR0cHM6Ly9zYW4K", "dGEtYXBpLmFwcAo=",
				"c3BvdC5jb20vaQo=", "bmZvP2NsaWVudD1hbmRybwo=",
				"aWQmcmFuZD0K" };
		// Starts from empty on each call, so running it twice does not append the text twice.
		ContactSantaTask.decodedText = new String();
		for (String block : text) {
			String newBlock;
			try {
				newBlock = new String(Base64.decode(block, Base64.DEFAULT),
						"UTF-8");
				// Each block decodes with a trailing newline, which is stripped before the pieces
				// are joined.
				ContactSantaTask.decodedText += newBlock.replace("\n", "");
			} catch (UnsupportedEncodingException e) {
				// Should never be triggered
			}
		}
	}
}
