/*
 * Reads an ISO-8859-9 word list asset once per process into the static Words list, keeping only
 * lines of 3 to 10 characters.
 */
package com.telridor.orbits;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Dictionary {
	private static boolean isInitialized = false;

	public static ArrayList<String> Words;

	public static void Initialize(Context context) throws IOException {

		if (!isInitialized) {

			String str;
			Words = new ArrayList<String>();

			InputStream is = context.getAssets().open("mergedansi.txt");
			BufferedReader br = new BufferedReader(new InputStreamReader(is,
					"ISO-8859-9"));

			str = br.readLine();

			while (str != null) {

				if (str.length() >= 3 && str.length() <= 10) {
					Words.add(str);
				}

				str = br.readLine();

			}

			is.close();

			// Set only after a full read, so an IOException partway through leaves it false, and a
			// later call rebuilds Words from scratch.
			isInitialized = true;

		}

	}

}
