/*
 * Drives the two screens the engine can open over the game. A text input's confirm button sends
 * the edited text back through a native InputOver call, while its cancel button sends nothing. A
 * forum page loads a given URL in a WebView and closes on its button. Each test starts
 * MainActivity first because the static ZombieWalkActivity entry points launch their activities
 * from it; the intent it started is then built into the real activity.
 */
package com.zalneren.zombiewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalneren.zombiewalk.xf.MainActivity;
import com.zalneren.zombiewalk.xf.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputAndForumTest {
	@Rule
	public NativeOutput nativeOutput = new NativeOutput();

	private MainActivity game;

	@Before
	public void startGame() {
		game = Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * Asks for input with id 3 and text "hello", then builds InputActivity from the intent
	 * MainActivity started. The id and the text reach the input screen only through that intent,
	 * and the id comes back in InputOver(3, ...).
	 */
	private InputActivity openInput() {
		ZombieWalkActivity.ShowInput(3, "hello");
		Intent intent = shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(InputActivity.class, intent).setup().get();
	}

	@Test
	public void inputHandsTheEditedTextBackToTheGame() {
		InputActivity input = openInput();
		EditText text = (EditText) input.findViewById(R.id.editText1);
		assertEquals("hello", text.getText().toString());

		text.setText("hello world");
		input.findViewById(R.id.button1).performClick();

		assertTrue(nativeOutput.text().contains("InputOver(3, \"hello world\")"));
		assertTrue(input.isFinishing());
	}

	@Test
	public void cancelClosesTheInputWithoutHandingItBack() {
		InputActivity input = openInput();
		input.findViewById(R.id.button2).performClick();

		assertTrue(input.isFinishing());
		assertFalse(nativeOutput.text().contains("InputOver"));
	}

	@Test
	public void forumPageShowsTheUrlAndCloses() {
		ZombieWalkActivity.ShowAppBBS("http://127.0.0.1:8080/bbs");
		Intent intent = shadowOf(game).getNextStartedActivity();
		UserCenterActivity forum = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();

		WebView page = (WebView) forum.findViewById(R.id.webView01);
		assertEquals("http://127.0.0.1:8080/bbs", shadowOf(page).getLastLoadedUrl());
		forum.findViewById(R.id.buttonClose).performClick();
		assertTrue(forum.isFinishing());

		// An empty URL must open nothing, so after it no further started activity is expected.
		ZombieWalkActivity.ShowAppBBS("");
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
