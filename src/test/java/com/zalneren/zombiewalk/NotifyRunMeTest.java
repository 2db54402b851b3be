/*
 * Starts a local HTTP server on a free port, calls ZombieWalkActivity.NotifyRunMe with its /run
 * URL and checks the form the game posts. The handler runs on the server's own thread. It hands
 * each request, as method and body, to a blocking queue that the test waits on.
 */
package com.zalneren.zombiewalk;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.zalneren.zombiewalk.xf.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifyRunMeTest {
	private HttpServer server;
	private final BlockingQueue<String> posts = new LinkedBlockingQueue<String>();

	@Before
	public void startServer() throws Exception {
		Robolectric.setupActivity(MainActivity.class);
		// Port 0 lets the system choose a free port; getAddress().getPort() reads the chosen one
		// when the URL is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/run", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1;) {
				body.write(b);
			}
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			posts.add(exchange.getRequestMethod() + " " + body.toString("UTF-8"));
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void runNoticePostsJsonPlatformAndSaltedMd5() throws Exception {
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/run";
		ZombieWalkActivity.NotifyRunMe(url, "{\"uid\":7}", "android");

		// poll gives null if no post arrives within ten seconds, and the substring call below then
		// throws.
		String post = posts.poll(10, TimeUnit.SECONDS);
		assertEquals("POST", post.substring(0, 4));
		// The post reads "POST " followed by the body, so the body starts at index 5. Prefixing
		// "?" lets Uri parse it as a query string and decode each field.
		Uri form = Uri.parse("?" + post.substring(5));
		assertEquals("{\"uid\":7}", form.getQueryParameter("json"));
		assertEquals("android", form.getQueryParameter("platform"));
		assertEquals("81ccd6fafa546fc759f67204eb996d68", form.getQueryParameter("coding"));
	}
}
