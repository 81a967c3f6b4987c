/*
 * Builds the final URL in two steps, an optional server override and then appended query pairs,
 * and sends a GET with 15 s connect and read limits. The whole body is read as UTF-8. Any
 * exception or non-2xx status yields null, and the finally block disconnects whatever connection
 * was opened.
 */
package com.brarilia.yakrugamev2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

// Calls the game's server and returns the answer's body, or null when the call fails.
// When the system property yakru.server is set (e.g. http://127.0.0.1:8765) it takes the place
// of each URL's scheme and host; the path and query stay.
public class ServiceHandler {

	public String makeServiceCall(String url, int method) {
		return makeServiceCall(url, method, null);
	}

	// Every caller passes method 1: a GET with the pairs URL-encoded into the query string.
	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		HttpURLConnection con = null;
		try {
			String server = System.getProperty("yakru.server");
			if (server != null && server.length() > 0) {
				url = server.replaceAll("/+$", "") + new URL(url).getFile();
			}
			if (params != null) {
				StringBuilder q = new StringBuilder(url);
				for (NameValuePair p : params) {
					// The first pair adds '?' only when the URL has no query yet, and later ones
					// add '&'. For example, ".../x?a=1" with the pair b=2 gives ".../x?a=1&b=2".
					q.append(q.indexOf("?") < 0 ? '?' : '&');
					q.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(p.getValue(), "UTF-8"));
				}
				url = q.toString();
			}
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			// Integer division maps every code from 200 to 299 to 2, so a 304 or 404 returns null
			// without reading the body.
			if (con.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end of the stream, and the loop stops at any count that is
			// not above zero.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
