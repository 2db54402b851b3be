/*
 * Sends a fire-and-forget form POST on a new thread with the fields json, platform and coding,
 * where coding is an MD5 of a salt followed by the parameters and the platform. The response is
 * ignored, and any failure is only printed.
 */
package edu.zalneren.zombiewalk.common;

import edu.zalneren.zombiewalk.tools.XFMD5;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class XFCommonFunc {
	public static void notifyRunMe(final String sUrl, final String sParames, final String sPlatform) {
		// A new thread is started for each call, so the network request never runs on the caller's
		// thread, which Android forbids on the main thread.
		Thread th = new Thread() {
			@Override
			public void run() {
				try {
					HttpPost post = new HttpPost(sUrl);
					
					List<NameValuePair> nvPairs = new ArrayList<NameValuePair>();
					nvPairs.add(new BasicNameValuePair("json", sParames));
					nvPairs.add(new BasicNameValuePair("platform", sPlatform));
					
					final String sSalt = "YOUR_NOTIFY_SALT";
					// The receiver must concatenate in the same order: salt, then params, then
					// platform. A null argument is concatenated as "null".
					String sCoding = XFMD5.GetMD5Code(sSalt + sParames + sPlatform);
					nvPairs.add(new BasicNameValuePair("coding", sCoding));
					
					// UTF-8 keeps non-ASCII characters in the json field intact when it is
					// form-encoded.
					HttpEntity reqEntity = new UrlEncodedFormEntity(nvPairs, "UTF-8");
					post.setEntity(reqEntity);
					
					HttpClient client = new DefaultHttpClient();
					try {
						client.execute(post);
					} finally {
						// Shutting down in finally releases the connection even when execute
						// throws.
						client.getConnectionManager().shutdown();
					}
										
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		th.start();
	}
}
